/*
 * Loads the unloading points when the screen opens and again on each pull-to-refresh, showing them
 * through a TextAddressAdapter. Each load stops the spinner whether it succeeds or fails. An empty
 * result clears the rows and shows the empty page; a failure only shows a toast and leaves the
 * earlier rows in place. Picking a row ends the screen at once.
 */
package com.callelio.mall.ui.mvp.address;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.AvailableAddress;
import com.callelio.mall.http.entity.AvailableAddressResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.adapter.TextAddressAdapter;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

/**
 * Lists the unloading points of the district in the "id" extra. A tap returns the point's id as
 * "id" and its address as "text" with RESULT_OK.
 */
public class AvailableAddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TextAddressAdapter adapter;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.unload_address);
        adapter = new TextAddressAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::getData);
        // Turned on by hand for the first load; on a pull the layout shows the spinner itself
        // before calling getData().
        refreshLayout.setRefreshing(true);
        getData();
    }

    private void getData() {
        // The extra is read on every call, so a refresh asks for the same district again.
        requestApi(Api.availableAddress(getIntent().getStringExtra("id")), new ApiCallBack<HttpResponse<AvailableAddressResult>>() {
            @Override
            public void onSuccess(HttpResponse<AvailableAddressResult> response) {
                super.onSuccess(response);
                refreshLayout.setRefreshing(false);
                ArrayList<AvailableAddress> list = response.getData().getRecords();
                // With no records the rows are cleared and the empty page is set as the adapter's
                // empty view.
                if (list.isEmpty()) {
                    adapter.setNewData(null);
                    // Inflated against the list's parent without attaching, so it takes that
                    // parent's layout params.
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false));
                } else {
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);
                refreshLayout.setRefreshing(false);
                // Only a toast; rows from an earlier load stay on screen.
                Utils.showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which holds only AvailableAddress items.
        AvailableAddress item = (AvailableAddress) adapter.getData().get(position);
        setResult(RESULT_OK, new Intent().putExtra("id", item.getId()).putExtra("text", item.getAddress()));
        finish();
    }
}
