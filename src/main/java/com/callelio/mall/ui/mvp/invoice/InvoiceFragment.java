/*
 * Shows one paged list of invoices, chosen by the type argument: type 0 loads through
 * getWaitInvoiceList, any other type through getInvoiceList. Pull-to-refresh requests page 1,
 * reaching the list end requests page current, and both paths return through success or error,
 * which update the adapter and the paging state. Tapping an item opens InvoicingActivity, and a
 * RESULT_OK return reloads the list from page 1.
 */
package com.callelio.mall.ui.mvp.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpFragment;
import com.callelio.mall.http.entity.InvoiceList;
import com.callelio.mall.http.entity.InvoiceResult;
import com.callelio.mall.ui.adapter.InvoiceAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

/**
 * 发票列表
 */
public class InvoiceFragment extends BaseMvpFragment<InvoicePresenter> implements InvoiceContract.View,
        OnOperateCallback, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InvoiceAdapter adapter;
    private int type = 0; // 0: 待开票 1: 已开票
    /**
     * Next page to request when loading more; success sets it from the response and then adds one.
     */
    private int current = 1;
    /**
     * Total page count reported by the last response.
     */
    private int page = 1;

    public static Fragment getInstance(int type) {
        Bundle bundle = new Bundle();
        InvoiceFragment fragment = new InvoiceFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments the fragment stays on type 0.
        if (bundle != null)
            type = bundle.getInt("type", 0);

        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        adapter = new InvoiceAdapter(new ArrayList<>());
        adapter.setOnOperateCallback(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        autoRefresh();
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (type == 0)
                getPresenter().getWaitInvoiceList(1, 10);
            else
                getPresenter().getInvoiceList(1, 10);
        }
    };

    @Override
    protected void onInVisible() {
    }

    @Override
    protected void onVisible() {
    }

    private void autoRefresh() {
        // setRefreshing is posted so it runs once the layout is ready, and onRefresh is called
        // directly because setting the spinner from code does not invoke the listener.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        mOnRefreshListener.onRefresh();
    }

    @Override
    public void success(InvoiceList result) {
        refreshLayout.setRefreshing(false);

        current = result.getCurrent();
        page = result.getPages();
        ArrayList<InvoiceResult> list = result.getRecords();
        if (current == 1) {
            // On page 1 the list is replaced; an empty first page clears the data and shows the
            // empty view instead.
            if (list.isEmpty()) {
                View view = getLayoutInflater().inflate(R.layout.page_empty_view,
                        (ViewGroup) recyclerView.getParent(), false);
                adapter.setNewData(null);
                adapter.setEmptyView(view);
            } else {
                adapter.setNewData(list);
            }
        } else {
            adapter.addData(list);
        }

        // Example: current 1, pages 3 and ten records keep load-more open and leave current at 2;
        // a page under ten records or current equal to pages ends load-more, with true asking the
        // adapter to hide the end footer.
        if (list.size() >= 10 && current != page)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd(true);
        current += 1;
    }

    @Override
    public void error(String errorMsg) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(errorMsg);
        // A failed refresh and a failed load-more both land here, so the load-more footer is put
        // in its failed state in either case.
        adapter.loadMoreFail();
    }

    @Override
    public void onClick(int position) {
        InvoiceResult result = adapter.getData().get(position);
        Intent intent = new Intent(requireActivity(), InvoicingActivity.class).putExtra("data", result);
        // Request code 1 ties the result in onActivityResult back to this launch.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK)
                autoRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (type == 0)
            getPresenter().getWaitInvoiceList(current, 10);
        else
            getPresenter().getInvoiceList(current, 10);
    }
}
