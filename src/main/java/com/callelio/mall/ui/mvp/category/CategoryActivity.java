/*
 * Shows a paged product grid for one category, whose id comes from the launching intent, with
 * three sort tabs: all, price and sales. Selecting a tab sets type to the tab position plus one
 * and reloads page 1. Pull-to-refresh and autoRefresh also request page 1, while scrolling to the
 * end requests the page held in current. All three paths go through getData, whose callback
 * replaces or appends the adapter data, decides whether more pages exist and advances current.
 * Tapping an item opens ProductActivity with that Sku.
 */
package com.callelio.mall.ui.mvp.category;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.view.CheckableLinearLayout;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.decoration.ItemDecoration;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Category id read from the "id" extra and sent with every page request.
     */
    private String id;

    private ListProductGridAdapter adapter;

    /**
     * Next page to request; after a successful load it holds the server's page number plus one.
     */
    private int current = 1;
    /**
     * Sort type sent to the API, always the selected tab's position plus one (1, 2 or 3).
     */
    private int type = 1;
    /**
     * Either "ASC" or "DESC"; one value shared by the price and sales tabs, so the last toggle
     * stays in effect after switching tabs.
     */
    private String sort = "DESC";

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent nothing is wired up and no request is made.
        if (intent == null) {
            return;
        }
        setBarTitle(intent.getStringExtra("text"));

        id = intent.getStringExtra("id");

        adapter = new ListProductGridAdapter(new ArrayList<Sku>());
        adapter.setOnItemClickListener(this);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration(this));
        refreshLayout.setOnRefreshListener(mOnRefreshListener);

        initSort();

        // The first tab is selected before any tab listener exists, so this call makes the initial
        // page 1 request with type 1.
        autoRefresh();
    }

    private void initSort() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sort_all));
        // The custom layout holds a title and a CheckableLinearLayout that shows the sort
        // direction.
        final TabLayout.Tab price = tabLayout.newTab().setCustomView(R.layout.tab_item_category_with_sort);
        View priceTabView = price.getCustomView();
        if (priceTabView != null) {
            AppCompatTextView priceTitle = priceTabView.findViewById(R.id.tv);
            priceTitle.setText(R.string.sort_price);
            final CheckableLinearLayout view = priceTabView.findViewById(R.id.sort);
            // Clicking toggles ascending/descending order, then selects the tab or refreshes if already selected
            priceTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setChecked(!view.isChecked());
                    sort = view.isChecked() ? "ASC" : "DESC";
                    // Reselecting a tab does not reach onTabSelected, so an already selected tab
                    // refreshes here, while select() lets onTabSelected do it; this gives one
                    // request per click.
                    if (price.isSelected()) {
                        autoRefresh();
                    } else {
                        price.select();
                    }
                }
            });
        }
        tabLayout.addTab(price);
        final TabLayout.Tab sale = tabLayout.newTab().setCustomView(R.layout.tab_item_category_with_sort);
        View saleTabView = sale.getCustomView();
        if (saleTabView != null) {
            AppCompatTextView saleTitle = saleTabView.findViewById(R.id.tv);
            saleTitle.setText(R.string.sort_sale);
            // Each tab has its own indicator: after price is set to ascending, the first click on
            // sales checks its own indicator and also sends "ASC".
            final CheckableLinearLayout view = saleTabView.findViewById(R.id.sort);
            saleTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setChecked(!view.isChecked());
                    sort = view.isChecked() ? "ASC" : "DESC";
                    if (sale.isSelected()) {
                        autoRefresh();
                    } else {
                        sale.select();
                    }
                }
            });
        }
        tabLayout.addTab(sale);
        // Registered after all tabs are added, so the automatic selection of the first tab in
        // addTab starts no request.
        tabLayout.addOnTabSelectedListener(this);
    }

    private void autoRefresh() {
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, hence
        // the direct onRefresh call afterwards.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        mOnRefreshListener.onRefresh();
    }

    private void getData(int type, String sort, final int current) {
        // Logs type and sort joined as one string, e.g. type 2 with "ASC" gives "2ASC".
        ZhugeUtil.event("分类列表-排序", "排序", type + sort);
        // Page size is fixed at 10, the same number the end-of-data check below compares against.
        requestApi(Api.categorySkus(id, type, sort, current, 10), new ApiCallBack<HttpResponse<SkuList>>() {
            @Override
            public void onSuccess(HttpResponse<SkuList> data) {
                super.onSuccess(data);
                refreshLayout.setRefreshing(false);
                SkuList skuList = data.getData();
                // Takes the page number the server reports, not the requested one.
                CategoryActivity.this.current = skuList.getCurrent();
                if (CategoryActivity.this.current == 1) {
                    if (skuList.getRecords().isEmpty()) {
                        // Inflated against the list's parent without attaching it, so the adapter
                        // can show it in place of the cleared data.
                        View empty = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                        adapter.setNewData(null);
                        adapter.setEmptyView(empty);
                    } else {
                        adapter.setNewData(skuList.getRecords());
                    }
                } else {
                    adapter.addData(skuList.getRecords());
                }
                // Paging stops when a page holds fewer than 10 records or the server returns
                // another page than asked for (requested 3, got 2); loadMoreEnd(true) also hides
                // the end footer.
                if (skuList.getRecords().size() < 10 || CategoryActivity.this.current != current) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
                // A full page 1 leaves current at 2, so the next load-more asks for page 2.
                CategoryActivity.this.current++;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
                refreshLayout.setRefreshing(false);
                Utils.showToast(errorMsg);
                // current is left unchanged, so a retry asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Always reloads page 1 with the current type and sort; both pull-to-refresh and autoRefresh
     * use it.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getData(type, sort, 1);
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        @SuppressWarnings("unchecked")
        Sku sku = ((List<Sku>) adapter.getData()).get(position);
        startActivity(new Intent(this, ProductActivity.class)
                .putExtra("data", sku)
                .putExtra("pre_class", "分类列表")
        );
        ZhugeUtil.event("分类列表-查看商详", "商品名称【型/工】", sku.getTitle());
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses current as the last successful load left it.
        getData(type, sort, current);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 gives type 1, price gives 2, sales gives 3.
        type = tab.getPosition() + 1;
        autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting price or sales is handled by their view click listeners, so the all tab does
     * nothing when reselected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
