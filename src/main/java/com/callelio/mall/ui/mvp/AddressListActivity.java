/*
 * Lists the user's saved addresses with pull-to-refresh and opens an editor to add or edit one,
 * reloading the list when the editor returns RESULT_OK. If the caller sets the boolean extra,
 * tapping an address requests a CityKeyResult for it and then hands the address back. When the
 * address's city differs from the stored one, the stored city is switched first. Every load goes
 * through mOnRefreshListener, whether it starts from a swipe, at startup or after an edit, and
 * updateView shows an empty view when no addresses come back.
 */
package com.callelio.mall.ui.mvp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.CityKeyResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.adapter.ListAddressAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.mvp.address.AddressActivity;
import com.callelio.mall.ui.mvp.address.AddressNewActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceCityUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnOperateCallback {


  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;


  private ListAddressAdapter adapter;

  /**
   * Read from the data extra and sent with the address id in the city key request, so it is null
   * when the caller gave no such extra.
   */
  private String[] skuIds;

  /**
   * Read from the wareroom_id extra and only passed on to the editor as its text extra.
   */
  private String wareroomIds;

  /**
   * Shared by the swipe gesture and autoRefresh. Both the success and the failure branch turn the
   * spinner off, so a finished request never leaves it spinning.
   */
  SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      requestApi(Api.addressList(), new ApiCallBack<HttpResponse<ArrayList<Address>>>() {
        @Override
        public void onSuccess(HttpResponse<ArrayList<Address>> result) {
          super.onSuccess(result);
          refreshLayout.setRefreshing(false);
          // updateView calls isEmpty on this list, so it expects a non-null list here.
          updateView(result.getData());
        }

        @Override
        public void onFailure(Throwable e, String msg) {
          super.onFailure(e, msg);
          refreshLayout.setRefreshing(false);
          Utils.showToast(msg);
        }
      });
    }
  };

  @Override
  protected void initView() {
    setBarTitle(R.string.mine_address);
    AppCompatTextView goOrder = getCustomActionBar().findViewById(R.id.menu);
    goOrder.setVisibility(View.VISIBLE);
    goOrder.setText(getString(R.string.mine_address_add));
    goOrder.setOnClickListener(this);
    refreshLayout.setOnRefreshListener(mOnRefreshListener);
    // Without an Intent, setup stops here: adapter stays null and nothing is loaded.
    if (getIntent() == null) {
      return;
    }
    adapter = new ListAddressAdapter(new ArrayList<>());
    adapter.setOnOperateCallback(this);
    recyclerView.setAdapter(adapter);
    // Item taps are handled only when the caller passes boolean true; the edit callback on each
    // row works either way.
    boolean showCity = getIntent().getBooleanExtra("boolean", false);
    skuIds = getIntent().getStringArrayExtra("data");
    wareroomIds = getIntent().getStringExtra("wareroom_id");
    if (showCity) {
      adapter.setOnItemClickListener(this);
    }
    autoRefresh();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Both the add and the edit launch use request code 1, so either one reloads the list when it
    // returns RESULT_OK. super runs only in this branch.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      ZhugeUtil.event("店铺资料-更多地址-添加新地址-保存");
      autoRefresh();
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void updateView(ArrayList<Address> addresses) {
    if (addresses.isEmpty()) {
      // Inflating against the RecyclerView's parent with attach false gives the empty view proper
      // layout params without adding it to the tree; the adapter then takes it as its empty view.
      View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
      adapter.setNewData(null);
      adapter.setEmptyView(emptyView);
    } else {
      adapter.setNewData(addresses);
    }
  }

  private void autoRefresh() {
    // setRefreshing(true) is posted to run after pending layout so the spinner shows even during
    // startup, while the request itself starts right away below.
    refreshLayout.post(new Runnable() {
      @Override
      public void run() {
        refreshLayout.setRefreshing(true);
      }
    });
    mOnRefreshListener.onRefresh();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
    Address data = (Address) adapter1.getData().get(i);
    // Sends the tapped address id with skuIds as JSON. UIApiCallBack takes this activity, unlike
    // the plain ApiCallBack used for loading the list.
    requestApi(Api.cityKey(new Gson().toJson(new UniversalRequestBody.City(data.getId(), skuIds))), new UIApiCallBack<HttpResponse<CityKeyResult>>(this) {
      @Override
      public void onSuccess(HttpResponse<CityKeyResult> result) {
        super.onSuccess(result);
        PreferenceCityUtil preferenceCityUtil = PreferenceCityUtil.getInstance();
        // The stored city id is turned into a String to compare it with the address's String city
        // id. When they match, the address goes back with boolean false and the city is left
        // alone.
        if (TextUtils.equals(String.valueOf(preferenceCityUtil.getCityId()), data.getCityId())) {
          setResult(RESULT_OK, new Intent().putExtra("boolean", false).putExtra("data", data));
          finish();
          return;
        }

        // When the cities differ, the city is switched to the id and area name from the response.
        // Once Utils.cityChange runs the callback, a city_change broadcast goes out and the
        // address goes back with boolean true, so the caller can tell the city changed.
        Utils.cityChange(preferenceCityUtil, result.getData().getId(), result.getData().getAreaName(), () -> {
          LocalBroadcastUtil.sendBroadcast("android.intent.action.city_change");
          setResult(RESULT_OK, new Intent().putExtra("boolean", true).putExtra("data", data));
          finish();
        });
      }
    });
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.menu) {
      // Which editor class opens depends on Utils.isDummyProgram(), and request code 1 makes
      // onActivityResult reload the list after a save.
      startActivityForResult(new Intent(this, Utils.isDummyProgram()?AddressNewActivity.class: AddressActivity.class).putExtra("text", wareroomIds), 1);
      ZhugeUtil.event("店铺资料-更多地址-添加新地址");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.page_refresh_list;
  }

  @Override
  protected int getCustomActionBarId() {
    return R.layout.action_bar_default;
  }

  /**
   * Called through the adapter's operate callback for the row at position. It opens the same
   * editor as the add button, with the row's Address added as the data extra.
   */
  @Override
  public void onClick(int position) {
    // The cast to Serializable throws ClassCastException at runtime if Address does not implement
    // it.
    startActivityForResult(new Intent(this, Utils.isDummyProgram()?AddressNewActivity.class: AddressActivity.class).putExtra("text", wareroomIds).putExtra("data", (Serializable) adapter.getData().get(position)), 1);
    ZhugeUtil.event("店铺资料-更多地址-编辑");
  }

}
