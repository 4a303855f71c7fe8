/*
 * Shows wallet transactions in a pull-to-refresh list, grouped under date headers and loaded ten
 * per request. Refreshing always fetches page 1 and replaces the list. Load-more fetches the page
 * held in current and appends it. The server's current and pages values, together with the size of
 * each response, decide whether more can be loaded.
 */
package com.callelio.mall.ui.mvp.wallet;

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
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.SectionTradeData;
import com.callelio.mall.http.entity.TradeInfo;
import com.callelio.mall.http.entity.TradeResult;
import com.callelio.mall.http.entity.WalletResult;
import com.callelio.mall.ui.adapter.TradeAdapter;
import com.callelio.mall.ui.callback.OnPwdCallback;
import com.callelio.mall.ui.view.DialogConfirmOnly;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class WalletTradeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnPwdCallback {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TradeAdapter adapter;
    /**
     * Page number requested on the next load-more; set from the server's reply and then
     * incremented.
     */
    private int current = 1;
    /**
     * Total page count from the last reply, used to detect the final page.
     */
    private int page = 1;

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
        setBarTitle(R.string.wallet_account);
        adapter = new TradeAdapter(new ArrayList<>()).setOnOperateCallback(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        autoRefresh();
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Posted so the spinner is shown once the layout is ready.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // Calls the listener directly, because setRefreshing alone does not start a load.
        mOnRefreshListener.onRefresh();
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getData(1);
        }
    };

    /**
     * 接口请求数据
     */
    private void getData(int pageIndex) {
        // Requests ten items per page.
        requestApi(Api.walletTrade(pageIndex, 10), new ApiCallBack<HttpResponse<TradeResult>>() {
            @Override
            public void onSuccess(HttpResponse<TradeResult> data) {
                super.onSuccess(data);
                refreshLayout.setRefreshing(false);
                ArrayList<TradeInfo> tradeInfos = data.getData().getRecords();
                // Counts the entries across all date groups, not the groups themselves.
                int realSize = 0;
                for (TradeInfo tradeInfo : tradeInfos) {
                    realSize += tradeInfo.getList().size();
                }

                current = data.getData().getCurrent();
                page = data.getData().getPages();
                // The first page replaces the list; an empty first page clears the data and shows
                // the empty view instead.
                if (current == 1) {
                    if (tradeInfos.isEmpty()) {
                        View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        adapter.setNewData(generate(tradeInfos));
                    }

                } else {
                    adapter.addData(generate(tradeInfos));
                }
                // Loading stops if fewer than ten entries came back or this is the last page. For
                // example, 7 entries, or current 3 of 3 pages, ends loading.
                if (realSize < 10 || current == page) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                // If the server reports page 2, the next load-more asks for page 3.
                current++;
            }

            @Override
            public void onFailure(Throwable throwable, String brief) {
                super.onFailure(throwable, brief);
                refreshLayout.setRefreshing(false);
                Utils.showToast(brief);
                // Marks the load-more footer as failed.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Flattens the groups into one list: a header item carrying the date, followed by one item per
     * transaction of that date.
     */
    private List<SectionTradeData> generate(ArrayList<TradeInfo> tradeInfos) {
        List<SectionTradeData> sectionTradeData = new ArrayList<>();
        for (TradeInfo tradeInfo : tradeInfos) {
            sectionTradeData.add(new SectionTradeData(true, tradeInfo.getDate()));
            for (WalletResult tradeData : tradeInfo.getList()) {
                sectionTradeData.add(new SectionTradeData(tradeData));
            }
        }
        return sectionTradeData;
    }

    @Override
    public void onLoadMoreRequested() {
        getData(current);
    }

    @Override
    public void onFinish(String cause) {
        // Shows the cause in a dialog; commitAllowingStateLoss avoids an exception if this runs
        // after the state is saved.
        getSupportFragmentManager().beginTransaction().add(DialogConfirmOnly.newInstance(getString(R.string.explain), cause), "tip").commitAllowingStateLoss();
    }
}
