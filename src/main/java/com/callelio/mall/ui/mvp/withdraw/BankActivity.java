/*
 * Shows the user's bound bank cards in a pull-to-refresh list that pages ten records at a time,
 * and lets the user add or remove cards. initView wires the adapter and starts the first load.
 * getData fetches one page, and its callback decides whether to replace or append rows, when
 * paging ends and when to show the empty view. The menu item opens BindBankActivity for a result,
 * and a successful bind reloads from page 1. A long press asks for confirmation before unbind
 * removes the card on the server and then from the adapter.
 */
package com.callelio.mall.ui.mvp.withdraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.BankInfo;
import com.callelio.mall.http.entity.BankResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.ui.adapter.BankAdapter;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class BankActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {
    /**
     * current is the next page number that load-more will ask for: each successful page stores the
     * server's current page here and then adds one. page holds the server's total page count and
     * is only used to detect the last page.
     */
    private int current = 1, page = 1;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BankAdapter adapter;

    @Override
    protected void initView() {
        setBarTitle(R.string.wallet_withdraw_bank2);
        initMenu();
        adapter = new BankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(this);
        // Scrolling near the end makes the adapter call onLoadMoreRequested, which fetches page
        // current.
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        autoRefresh();
    }

    private void initMenu() {
        AppCompatTextView tv = getCustomActionBar().findViewById(R.id.menu);
        getCustomActionBar().findViewById(R.id.back).setOnClickListener(this);
        tv.setVisibility(View.VISIBLE);
        tv.setText(getString(R.string.wallet_withdraw_add_bank));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is what onActivityResult checks, and BindBankActivity returns
                // RESULT_OK after a successful bind.
                startActivityForResult(new Intent(BankActivity.this, BindBankActivity.class), 1);
                ZhugeUtil.event("我的银行卡-添加银行卡");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the caller, under the extra key "boolean", whether at least one card is listed.
        // The action-bar back view also routes here, so both ways out set the result.
        if (adapter != null) this.setResult(RESULT_OK, new Intent()
                .putExtra("boolean", adapter.getData().size() > 0));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    private void autoRefresh() {
        // setRefreshing only shows the spinner and does not call the refresh listener, so the load
        // is started directly below. Posting puts the spinner change on the view's message queue.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        mOnRefreshListener.onRefresh();
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getData(1);
        }
    };

    /**
     * The parameter is the page requested and shadows the field of the same name; the callback
     * writes the field through BankActivity.this.
     */
    private void getData(final int current) {
        requestApi(Api.bankList(current, 10), new ApiCallBack<HttpResponse<BankResult>>() {
            @Override
            public void onSuccess(HttpResponse<BankResult> response) {
                super.onSuccess(response);
                refreshLayout.setRefreshing(false);
                BankResult result = response.getData();
                if (result != null) {
                    ArrayList<BankInfo> list = result.getRecords();
                    // An empty page after page 1 means there is nothing more to load, while an
                    // empty first page shows the empty view instead.
                    if (list == null || result.getRecords().isEmpty()) {
                        if (current > 1) adapter.loadMoreEnd(true);
                        else setEmptyView();
                        return;
                    }
                    BankActivity.this.current = result.getCurrent();
                    BankActivity.this.page = result.getPages();
                    if (BankActivity.this.current == 1) adapter.setNewData(list);
                    else adapter.addData(list);
                    // Paging ends on a short page or once the server's current page equals its
                    // page count. Example: current 2 of pages 3 with 10 records keeps load-more on
                    // and moves the field to 3; the next reply, current 3 of 3, ends it.
                    if (list.size() < 10 || BankActivity.this.current == BankActivity.this.page) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    BankActivity.this.current++;
                } else {
                    setEmptyView();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
                refreshLayout.setRefreshing(false);
                Utils.showToast(errorMsg);
                // current is left unchanged, so a retry from the adapter asks for the same page
                // again.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Clears the adapter's rows so that the list shows the inflated empty view with the bank icon
     * and the empty_bank text.
     */
    private void setEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.page_empty_view,
                (ViewGroup) recyclerView.getParent(), false);
        AppCompatTextView title = view.findViewById(R.id.view);
        title.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_bank, 0, 0);
        title.setText(R.string.empty_bank);
        adapter.setNewData(null);
        adapter.setEmptyView(view);
    }

    private void unbind(String id, final int position) {
        requestApi(Api.unbindBank(new Gson().toJson(new UniversalRequestBody.Id(id))), new ApiCallBack<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                ZhugeUtil.event("我的银行卡-删除银行卡-成功");
                // Removes the row pressed at the long press and animates its removal; once no
                // cards remain, the empty view is shown.
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                if (adapter.getData().size() == 0) {
                    setEmptyView();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getData(current);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The negative button carries the confirm label and starts the unbind, and the positive
        // one is labelled cancel and only closes the dialog. Returning true consumes the long
        // click.
        new AlertDialog.Builder(this)
                .setMessage(R.string.sure_to_delete)
                .setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbind(Objects.requireNonNull(BankActivity.this.adapter.getItem(position)).getId(), position);
                    }
                })
                .setPositiveButton(R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }
}
