/*
 * One product tab of the home screen: a grid of products for the tab passed in the arguments,
 * loaded ten per request. Page 1 is requested the first time the tab becomes visible and later
 * pages come from the load-more footer. dealData merges each page and sets the footer's
 * no-more-data state from the page counters. Pull-to-refresh is switched off, and the refresh
 * listener only serves as the first-page loader. Tapping a product opens its detail screen and
 * records an analytics event.
 */
package com.callelio.mall.ui.mvp.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.http.entity.TabResult;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.view.RefreshCustomFooter;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.decoration.ItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class HomeListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ListProductGridAdapter adapter;
    /**
     * current is the next page to request and page is the total page count from the last response.
     * Both start at 1, and dealData moves current one past each non-empty page it receives.
     */
    private int current = 1, page = 1;
    /**
     * Set on every successful response, even an empty one, so becoming visible again does not
     * reload page 1.
     */
    private boolean isLoaded;
    private TabResult result;

    @Override
    protected int getLayoutId() {
        return R.layout.page_refresh_grid_list_smart;
    }

    @Override
    protected void onVisible() {
        if (!isLoaded) {
            // The listener is called directly with the layout; it requests page 1 whatever its
            // argument.
            mOnRefreshListener.onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onInVisible() {
    }

    public static Fragment getInstance(TabResult tag) {
        Bundle bundle = new Bundle();
        HomeListFragment fragment = new HomeListFragment();
        bundle.putSerializable("data", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    OnRefreshListener mOnRefreshListener = layout -> {
        // first page
        getData(1);
    };

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.result = (TabResult) arguments.getSerializable("data");
        }
        if (result == null) {
            return;
        }
        // The footer's callback asks the parent home fragment to switch to the next tab; when
        // there is no parent it does nothing.
        refreshLayout.setRefreshFooter(new RefreshCustomFooter(requireContext(), () -> {
            HomeFragment parentFragment = (HomeFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.switchNextTab();
            }
        }));
        // Refresh is disabled so the user cannot pull to reload; page 1 is loaded from onVisible
        // instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new ListProductGridAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration(requireContext()));
    }

    private void getData(int current) {
        // The tab id picks the source. "supply" uses the plain product list and "checklist" uses
        // the product type list with type 7; any other id is used as the category id. Every branch
        // asks for 10 items at the page given.
        requestApi(TextUtils.equals("supply", result.getId()) ?
                        Api.productList(null, current, 10)
                        : TextUtils.equals("checklist", result.getId()) ?
                        Api.productTypeList(7, current, 10)
                        : Api.productCategoryList(result.getId(), current, 10), new ApiCallBack<HttpResponse<SkuList>>() {
                    @Override
                    public void onSuccess(HttpResponse<SkuList> response) {
                        // This ends the refresh state started for page 1; the load-more state is
                        // finished inside dealData.
                        refreshLayout.finishRefresh(true);
                        dealData(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable thr, String msg) {
                        // Both states are finished because a failure can come from either the
                        // first-page load or a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        Utils.showToast(msg);
                    }
                }
        );
    }

    private void dealData(SkuList data) {
        isLoaded = true;
        ArrayList<Sku> list = data.getRecords();
        // The empty view shows when nothing is listed yet or page 1 came back, and the page is empty.
        if ((adapter.getData().isEmpty() || data.getCurrent() == 1) && list.isEmpty()) {
            // Reached when the first result, or any page 1, is empty. The list is cleared, the
            // empty view is shown and the footer is set to no more data.
            View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view,
                    (ViewGroup) recyclerView.getParent(), false);
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Worked example: pages = 3 and page 1 returns 10 items, so the list is replaced,
            // loading stays open and current becomes 2. Page 3 later matches current == page, so
            // loading ends and current becomes 4.
            current = data.getCurrent();
            page = data.getPages();
            if (current == 1) {
                adapter.setNewData(list);
            } else {
                // An empty later page also comes here when items are already shown: addData adds
                // nothing, and the size check below ends loading.
                adapter.addData(list);
            }
            // A short page also ends loading; for example, 7 items on page 1 of 2 is treated as
            // the last page.
            if (list.size() < 10 || current == page) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // resetNoMoreData clears a no-more-data state left from an earlier result before
                // this load is finished as normal.
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
            }
            current++;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the data size, such as rows the adapter adds beyond its items, are
        // ignored.
        if (position >= this.adapter.getData()
                .size()) {
            return;
        }
        Sku sku = this.adapter.getData()
                .get(position);
        // The product is passed under "data", and "pre_class" carries a fixed prefix followed by
        // this tab's category name.
        startActivity(new Intent(requireActivity(), ProductActivity.class)
                .putExtra("data", sku)
                .putExtra("pre_class", "首页-" + result.getCategoryName()));

        // Records an analytics event that carries the product title.
        ZhugeUtil.event("首页-查看商品详情", "商品名称【型/工】", sku.getTitle());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page held in current, which dealData set one past the last page received.
        getData(current);
    }
}
