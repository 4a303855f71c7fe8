/*
 * Lists reviews ten per request in a RecyclerView. Pull-to-refresh restarts at page 1, and the
 * adapter's load-more asks for the next page. `current` holds the next page number to request and
 * `page` the total page count from the server; showList updates both from each response. Tapping
 * an item of category 1 or 2 opens ArticleActivity or VideoActivity and remembers its position.
 * When those screens broadcast refresh_review_count, the receiver adds one to that row's reading
 * count and redraws the row.
 */
package com.callelio.mall.ui.mvp.review;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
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
import com.callelio.mall.http.entity.ReviewInfo;
import com.callelio.mall.http.entity.ReviewResult;
import com.callelio.mall.ui.adapter.ReviewAdapter;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceIconUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class ReviewFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Creates the fragment with an empty argument bundle, since nothing is passed in.
     */
    public static Fragment getInstance() {
        Bundle bundle = new Bundle();
        ReviewFragment fragment = new ReviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReviewAdapter adapter;

    /**
     * current is the next page number to request, and page is the server's total page count. Both
     * start at 1 and are updated only by non-empty responses in showList.
     */
    private int current = 1, page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review;
    }

    @Override
    protected void initView() {
        if (requireActivity() == null) {
            return;
        }
        StatusBarUtil.darkMode(requireActivity(), -1, 1.0F);
        StatusBarUtil.setPaddingSmart(requireActivity(), toolbar);

        refreshLayout.setOnRefreshListener(mOnRefreshListener);

        adapter = new ReviewAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.refresh_review_count");

        autoRefresh();
    }

    private void autoRefresh() {
        // Setting refreshing in code does not fire onRefresh, so the listener is invoked directly
        // after the spinner is queued to show once the layout is ready.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    /**
     * A refresh always restarts at page 1, which makes showList replace the list rather than
     * append to it.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {
        current = 1;
        getData(current);
    };

    private void getData(int pageNum) {
        // The page size of 10 must match the size check in showList, which treats a shorter page
        // as the last one.
        requestApi(Api.reviewList(pageNum, 10), new ApiCallBack<HttpResponse<ReviewResult>>() {
            @Override
            public void onSuccess(HttpResponse<ReviewResult> response) {
                super.onSuccess(response);
                // The spinner stops on both success and failure. A null body leaves the current
                // list as it is.
                refreshLayout.setRefreshing(false);
                if (response == null || response.getData() == null) {
                    return;
                }
                showList(response.getData());
            }

            @Override
            public void onFailure(Throwable tr, String message) {
                super.onFailure(tr, message);
                refreshLayout.setRefreshing(false);
                Utils.showToast(message);
                // Marks the load-more footer as failed, so the same page, still held in current,
                // can be requested again.
                adapter.loadMoreFail();
            }
        });
    }

    private void showList(ReviewResult data) {
        ArrayList<ReviewInfo> list = data.getRecords();
        // Null or empty records for page 1 replace the whole list with the empty view; an empty
        // later page ends load-more. current and page are left unchanged.
        if (list == null || data.getRecords().isEmpty()) {
            // An empty page after the first only ends load-more, and the rows already shown stay.
            if (data.getCurrent() > 1) {
                adapter.loadMoreEnd(true);
                return;
            }
            View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            return;
        }
        // Example: a response with current 2, pages 3 and 10 records is appended, load-more stays
        // open, and current becomes 3. With pages 2, current equals page, so load-more ends
        // instead.
        current = data.getCurrent();
        page = data.getPages();
        if (current == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A short page also ends paging, for example 7 records on page 1 of 5. Passing true hides
        // the end footer.
        if (list.size() < 10 || current == page) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // Advances to the page that onLoadMoreRequested will ask for next.
        current += 1;
    }

    @Override
    protected void onVisible() {
        MainActivity activity = (MainActivity) requireActivity();
        String result = PreferenceIconUtil.getInstance().getName("review");
        // A saved custom name for "review" replaces the default title. An empty or null name falls
        // back to R.string.review.
        title.setText(TextUtils.isEmpty(result) ? getString(R.string.review) : result);
    }

    @Override
    protected void onInVisible() {
    }

    /**
     * Index of the last tapped row, read by mReceiver when a detail screen reports a view. It
     * defaults to 0.
     */
    private int position;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is recorded before the category check, so a tap on another category still
        // changes which row the receiver updates.
        this.position = position;
        ReviewInfo info = this.adapter.getData().get(position);
        // Category 2 opens the video screen and category 1 the article screen. Any other category
        // is ignored.
        if (!Arrays.asList(1, 2).contains(info.getCategory())) {
            return;
        }
        startActivity(new Intent(requireActivity(), info.getCategory() == 2 ? VideoActivity.class : ArticleActivity.class)
                .putExtra("data", info));
    }

    @Override
    public void onLoadMoreRequested() {
        getData(current);
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "android.intent.action.refresh_review_count":
                    // The check covers only that the index still exists. After a refresh, the row
                    // at that index is the one that gets updated.
                    if (adapter != null && position < adapter.getData().size()) {
                        ReviewInfo info = adapter.getData().get(position);
                        // The reading count is stored as a string. It is turned into a BigDecimal
                        // by Utils.numberFormat, increased by one and written back as text.
                        String toString = Utils.numberFormat(info.getReadingCount()).add(BigDecimal.ONE).toString();
                        info.setReadingCount(toString);
                        adapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    };
}
