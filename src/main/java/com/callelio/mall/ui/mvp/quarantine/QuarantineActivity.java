/*
 * Shows a paged, pull-to-refresh list of quarantine records. The activity asks QuarantinePresenter
 * for pages of 10, and the presenter calls back success or error. A refresh, including the
 * automatic first load, always requests page 1, while scroll-triggered loads request the page held
 * in current, which success moves forward after each page. success replaces the adapter data on
 * page 1, or shows an empty view, and appends on later pages, then either ends or reopens paging.
 */
package com.callelio.mall.ui.mvp.quarantine;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.QuarantineList;
import com.callelio.mall.http.entity.QuarantineResult;
import com.callelio.mall.ui.adapter.QuarantineAdapter;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class QuarantineActivity extends BaseMvpActivity<QuarantinePresenter> implements QuarantineContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;

    /**
     * current is the next page to request once success has run; page holds the total page count
     * reported by the server.
     */
    private int                 current = 1, page = 1;
    private QuarantineAdapter   adapter;

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_quarantine);

        //下拉刷新
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        //添加适配器
        adapter = new QuarantineAdapter(new ArrayList<>());
        //添加分页
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        //自动刷新
        autoRefresh();
    }

    /**
     * Both the pull gesture and autoRefresh arrive here, so every refresh starts again at page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getPresenter().getList(1, 10);
        }
    };

    private void autoRefresh() {
        // The spinner is switched on through post so it shows once the layout is ready, while the
        // request itself starts at once by calling the listener directly.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    @Override
    public void error(String msg) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
        // Also resets the adapter's loading footer; current is left unchanged, so a later scroll
        // asks for the same page again.
        adapter.loadMoreFail();
    }

    @Override
    public void success(QuarantineList result) {
        refreshLayout.setRefreshing(false);
        current = result.getCurrent();
        page = result.getPages();
        ArrayList<QuarantineResult> records = result.getRecords();
        if (current == 1) {
            if (records.isEmpty()) {
                View empty = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                AppCompatTextView view = empty.findViewById(R.id.view);
                view.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_quarantine, 0, 0);
                view.setText(R.string.quarantine_none_hint);
                // Clearing the data first leaves no old rows, so the adapter shows the empty view.
                adapter.setNewData(null);
                adapter.setEmptyView(empty);
            } else {
                adapter.setNewData(records);
            }
        } else {
            adapter.addData(records);
        }
        //可能存在刚好10只的时候，第二页就没数据了，但是总页数刚好是2 所以这里两个条件都要检查一下
        if (records.size() < 10 || current == page) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // Counts up from the server's page number, so after page 1 arrives the next load-more asks
        // for page 2.
        current++;
    }

    @Override
    public void onLoadMoreRequested() {
        getPresenter().getList(current, 10);
    }

    @Override
    protected QuarantinePresenter createPresenter() {
        return new QuarantinePresenter();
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
