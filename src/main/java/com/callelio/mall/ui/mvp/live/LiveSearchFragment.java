/*
 * Shows one group's search results as a paged, refreshable list. The group type comes from the
 * arguments set in getInstance, while the keyword arrives later through the live_search local
 * broadcast, which reloads page 1. getData requests pages of 10 rows, and dealData replaces the
 * list for page 1, appends later pages or shows the empty view. Along the way, current and page
 * track the loaded page and the total for load-more. Tapping a row opens a different screen
 * depending on the row's status.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.LiveList;
import com.callelio.mall.ui.adapter.LiveSearchAdapter;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class LiveSearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LiveSearchAdapter adapter;
    /**
     * Read from the arguments in initView, and 0 when no type was stored.
     */
    private int type;
    /**
     * Null until the first live_search broadcast arrives; every request sends it.
     */
    private String key;

    public static Fragment getInstance(int type) {
        Bundle bundle = new Bundle();
        Fragment fragment = new LiveSearchFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_list;
    }

    @Override
    protected void initView() {
        // Registered before the first refresh so that a keyword broadcast from LiveSearchActivity
        // reaches this page.
        LocalBroadcastUtil.registerReceiver(this, receiver, "android.intent.action.live_search");
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        adapter = new LiveSearchAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        autoRefresh(refreshLayout);
        loadMore(adapter, recyclerView);
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "android.intent.action.live_search": {
                    // Stores the keyword and reloads from page 1, replacing whatever an earlier
                    // keyword listed.
                    key = intent.getStringExtra("data");
                    pullToRefresh();
                }
                break;
            }
        }
    };

    @Override
    protected void onInVisible() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * current is the last page loaded and page is the total page count from the response; both
     * start at 1 and dealData updates them on each non-empty response.
     */
    private int current = 1;
    private int page = 1;


    @Override
    protected void pullToRefresh() {
        getData(1);
    }

    @Override
    protected void loadMore() {
        // Advances current before the request: at current 2 of 5 it requests page 3, and a failure
        // sets current back to 2.
        if (current < page) {
            current++;
            getData(current);
        }
    }

    private void getData(int page) {
        // The page size of 10 must match the size check in dealData that ends load-more.
        requestApi(Api.liveSearchByType(key, type, page, 10), new ApiCallBack<HttpResponse<LiveList>>() {
            @Override
            public void onSuccess(HttpResponse<LiveList> response) {
                refreshLayout.setRefreshing(false);
                dealData(response.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String err) {
                refreshLayout.setRefreshing(false);
                // Here page is the parameter, not the field, so a failed page 3 restores current
                // to 2; a failed page 1 only stops the spinner and shows the error.
                if (page > 1) {
                    current = page - 1;
                    adapter.loadMoreFail();
                }
                Utils.showToast(err);
            }
        });
    }

    private void dealData(LiveList data) {
        ArrayList<LiveInfo> content = data.getRecords();
        // The empty view shows when nothing is listed yet or page 1 was reloaded, and nothing came
        // back; an empty later page goes to the else branch.
        if ((adapter.getData().isEmpty() || data.getCurrent() == 1) && content.isEmpty()) {
            View hint = getLayoutInflater().inflate(R.layout.page_empty_view,
                    (ViewGroup) recyclerView.getParent(), false);
            // The list is cleared before the empty view is set so rows from an earlier keyword do
            // not stay.
            adapter.setNewData(null);
            adapter.setEmptyView(hint);
        } else {
            current = data.getCurrent();
            page = data.getPages();
            // For example, current 1 of 4 with 10 rows replaces the list and calls
            // loadMoreComplete, while current 4 of 4 appends and calls loadMoreEnd.
            if (current == 1) {
                adapter.setNewData(content);
            } else {
                adapter.addData(content);
            }

            // Fewer than 10 items means the last page, so load-more stops. A full last page also
            // ends it once current reaches page.
            if (content.size() < 10 || current >= page) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the loaded data are ignored before the list lookup.
        if (position >= this.adapter.getData().size()) {
            return;
        }
        LiveInfo info = this.adapter.getData().get(position);
        // status: 1 opens the detail page, 2 enters the live room, 3 plays the replay
        if (info.getStatus() == 1) {
            startActivity(new Intent(requireActivity(), LiveDetailActivity.class).putExtra("id", info.getId()));
        } else if (info.getStatus() == 2) {
            Utils.liveEntry(requireActivity(), info);
        } else if (info.getStatus() == 3) {
            Utils.liveReplay(requireContext(), info);
        }

    }
}
