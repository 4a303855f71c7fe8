/*
 * Lists upcoming live sessions ten per page and lets the user open one or reserve it. A refresh
 * asks for page 1, and loadMore asks for the page after current while current is below page.
 * dealData then replaces or appends the rows and either ends or completes the load-more footer.
 * Tapping a row opens LiveDetailActivity with that session's id. The adapter's appointment
 * callback goes through a login check and a confirmation dialog before it sends the reservation
 * request.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.common.DialogAppointment;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.ui.adapter.LivePreviewAdapter;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 直播预告列表
 */
public class LivePreviewActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnOperateCallback {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LivePreviewAdapter adapter;
    /**
     * current is the last page received and page is the server's page count. Both start at 1, so
     * loadMore requests nothing before the first response.
     */
    private int current = 1, page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void pullToRefresh() {
        // A refresh always asks for page 1 whatever current is. dealData then resets current and
        // page from the reply.
        getData(1);

    }

    @Override
    protected void loadMore() {
        // current is raised before the request is sent. For example, after page 1 of a three-page
        // result, current goes 1 to 2 and page 2 is requested. Once current equals 3, the footer
        // is ended instead.
        if (current < page) getData(++current);
        else adapter.loadMoreEnd(true);
    }

    /**
     * The parameter shadows the field. The field changes only in the failure rollback below and in
     * dealData.
     */
    private void getData(int current) {
        requestApi(Api.liveList(1, current, 10), new ApiCallBack<HttpResponse<LiveList>>() {
            @Override
            public void onSuccess(HttpResponse<LiveList> response) {
                refreshLayout.setRefreshing(false);
                dealData(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                refreshLayout.setRefreshing(false);
                // A failed later page puts the field back. For example, if loadMore raised it to 3
                // and page 3 failed, it returns to 2 so the next loadMore retries page 3. A page-1
                // failure changes neither field nor footer.
                if (current > 1) {
                    LivePreviewActivity.this.current = current - 1;
                    adapter.loadMoreFail();
                }
                Utils.showToast(msg);
            }
        });
    }

    private void dealData(LiveList liveList) {
        ArrayList<LiveInfo> dataList = liveList.getRecords();
        // The empty view appears when nothing is listed yet or page 1 came back, and the response is
        // empty. Paging values are left unchanged in that case.
        if ((adapter.getData().isEmpty() || liveList.getCurrent() == 1) && dataList.isEmpty()) {
            View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view,
                    (ViewGroup) recyclerView.getParent(), false);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            // current and page are taken from the response, not from the requested number.
            current = liveList.getCurrent();
            page = liveList.getPages();
            if (current == 1) adapter.setNewData(dataList);
            else adapter.addData(dataList);
            // A short page ends paging even if page says more pages remain. For 23 rows in total,
            // pages 1 and 2 bring 10 rows each and call loadMoreComplete. Page 3 brings 3 rows and
            // calls loadMoreEnd.
            if (dataList.size() < 10) adapter.loadMoreEnd(true);
            else adapter.loadMoreComplete();
        }
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.live_preview);
        // setOnAppointmentCallback returns the adapter, so the assignment keeps the configured
        // instance.
        adapter = new LivePreviewAdapter(new ArrayList<>()).setOnAppointmentCallback(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The adapter is created and attached before autoRefresh and loadMore are given the views,
        // because dealData writes into it.
        autoRefresh(refreshLayout);
        loadMore(adapter, recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= this.adapter.getData().size()) return;
        // Only the session id is passed, and the detail screen loads the full session itself.
        startActivity(new Intent(this, LiveDetailActivity.class)
                .putExtra("id", this.adapter.getData().get(position).getId()));
    }

    @Override
    public void onClick(int mPosition) {
        // The dialog is built inside the callback handed to Utils.needLogin together with a fixed
        // label.
        Utils.needLogin(this, "直播预约", () -> {
            // The position is checked against the list as it stands when this callback runs.
            if (mPosition >= adapter.getData().size()) return;
            LiveInfo info = adapter.getData().get(mPosition);
            DialogAppointment.newInstance(
                    getString(info.isAppointment() ?
                            R.string.live_un_appointment : R.string.live_appointment),
                    getString(info.isAppointment() ?
                            R.string.live_un_appointment_describe : R.string.live_appointment_describe),
                    info.isAppointment()
            ).setOnFollowCallback((result, content) -> {
                // info is the object read at tap time. The request and the later flip both use it,
                // and only result 1 proceeds.
                if (result == 1) operateAppointment(mPosition, info, content);
            }).show(getSupportFragmentManager(), "confirm");
        });
    }

    private void operateAppointment(final int mPosition, LiveInfo entity, String reason) {
        requestApi(Api.liveAppointment(new Gson().toJson(new UniversalRequestBody.LiveReserve(entity.getId(), reason))),
                new UIApiCallBack<HttpResponse<String>>(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // The captured entity's flag is flipped and row mPosition is redrawn. A
                        // failed request leaves both untouched, since only onSuccess is
                        // overridden.
                        entity.setAppointment(!entity.isAppointment());
                        adapter.notifyItemChanged(mPosition);
                    }
                });
    }
}
