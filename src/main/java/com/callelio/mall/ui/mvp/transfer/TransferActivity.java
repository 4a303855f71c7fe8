/*
 * Shows a paged, pull-to-refresh list of transfer records, with a menu button that opens the
 * upload screen. Both refresh and load-more call the presenter's getData with a page size of 10,
 * and the presenter answers through success or error. success replaces the rows for page 1 and
 * appends rows for later pages, then decides whether more pages remain. current holds the next
 * page to request. Coming back from the upload screen with RESULT_OK reloads from page 1.
 */
package com.callelio.mall.ui.mvp.transfer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.TransferList;
import com.callelio.mall.http.entity.TransferResult;
import com.callelio.mall.ui.adapter.TransferAdapter;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class TransferActivity extends BaseMvpActivity<TransferPresenter> implements View.OnClickListener, TransferContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Page number for the next load-more request; success sets it to the page just received plus
     * one.
     */
    private int current=1;
    /**
     * Total page count from the last response, compared with current to stop load-more.
     */
    private int page=1;
    private TransferAdapter adapter;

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
        setBarTitle(R.string.mine_transfer);
        AppCompatTextView menu = getCustomActionBar().findViewById(R.id.menu);
        menu.setVisibility(View.VISIBLE);
        menu.setText(getString(R.string.upload));
        menu.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(mOnRefreshListener);

        adapter = new TransferAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,recyclerView);

        autoRefresh();
    }

    //自动刷新
    private void autoRefresh(){
        // The spinner is turned on through post so it shows once the layout is ready; the request
        // below starts at once.
        refreshLayout.post(()->{
            refreshLayout.setRefreshing(true);
        });
        // The listener is called directly because setRefreshing(true) does not fire onRefresh.
        mOnRefreshListener.onRefresh();
    }

    @Override
    public void onClick(View view) {
        // Request code 1 is matched in onActivityResult to reload the list after an upload.
        startActivityForResult(new Intent(this,TransferUploadActivity.class),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==RESULT_OK){
            autoRefresh();
        }
    }

    @Override
    protected TransferPresenter createPresenter() {
        return new TransferPresenter();
    }

    @Override
    public void error(String msg) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(msg);
        // A failed load-more is marked as failed so the adapter can request that page again; a
        // failed refresh makes this call too.
        adapter.loadMoreFail();
    }

    @Override
    public void success(TransferList transferList) {
        refreshLayout.setRefreshing(false);
        current=transferList.getCurrent();
        page=transferList.getPages();
        ArrayList<TransferResult> records = transferList.getRecords();
        // A page-1 response comes from a refresh, so it replaces all rows; later pages are
        // appended.
        if (current==1){
            if (records.isEmpty()){
                View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                AppCompatTextView view = emptyView.findViewById(R.id.view);
                view.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.empty_transfer, 0, 0);
                view.setText(R.string.transfer_none_hint);
                // With the data cleared, the adapter shows the empty view set on the next line.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else {
                adapter.setNewData(records);
            }
        }else {
            adapter.addData(records);
        }

        // Loading ends when a page has fewer than 10 rows, the size every request uses, or when
        // the last page arrives. For example, page 1 with 7 rows stops, and so does page 3 of 3.
        // The true argument hides the end footer.
        if (records.size()<10||current==page){
            adapter.loadMoreEnd(true);
        }else {
            adapter.loadMoreComplete();
        }
        // After page 2 arrives, current becomes 3, which is the page onLoadMoreRequested asks for
        // next.
        current++;
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always starts again from page 1 with page size 10.
            getPresenter().getData(1,10);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        getPresenter().getData(current,10);
    }
}
