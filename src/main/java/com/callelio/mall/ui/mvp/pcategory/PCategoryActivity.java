/*
 * Shows a paged grid of SKUs from one of four list sources, chosen by the launching intent, with
 * pull-to-refresh and load-more. initView reads the intent extras, wires the adapter and starts a
 * refresh. The refresh listener and onLoadMoreRequested pick the presenter call from pageType, and
 * the presenter reports back through success or error. success replaces or appends adapter data
 * and updates the paging fields that later load-more requests read. Tapping an item opens the
 * product screen for that SKU.
 */
package com.callelio.mall.ui.mvp.pcategory;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.decoration.ItemDecoration;

import java.util.ArrayList;

public class PCategoryActivity extends BaseMvpActivity<PCategoryPresenter> implements PCategoryContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ListProductGridAdapter adapter;
    private String title;
    private String id;
    private String subId;
    private int pageType;
    private int category;

    /**
     * current is the next page number to request and page is the total page count from the last
     * response; each success overwrites both.
     */
    private int current = 1;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_category;
    }

    @Override
    protected PCategoryPresenter createPresenter() {
        return new PCategoryPresenter();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent nothing is set up, including the adapter, and no request is made.
        if (intent == null)
            return;
        title = intent.getStringExtra("text");
        setBarTitle(title);
        // pageType selects the data source in both switches; a missing extra gives -1, which
        // matches no case, so no request is sent.
        pageType = intent.getIntExtra("pre_class", -1);
        id = intent.getStringExtra("id");
        subId = intent.getStringExtra("data");
        category = intent.getIntExtra("type", 0);
        adapter = new ListProductGridAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration(this));
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        autoRefresh();
    }

    private void autoRefresh() {
        // The spinner is switched on through post so it runs after the layout pass. setRefreshing
        // does not notify the listener, so the next line starts the refresh directly.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    /**
     * Refresh the content
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {
        // A refresh always asks for page 1 with 10 items, whereas load-more passes current; case 2
        // takes no page arguments.
        switch (pageType) {
            case 0:
                getPresenter().getModuleList(id, category, 1, 10);
                break;
            case 1:
                getPresenter().getTypeList(category, 1, 10);
                break;
            case 2:
                getPresenter().getGroupRecommend(id, subId);
                break;
            case 3:
                getPresenter().getCategoryModuleList(id, 1, 10);
                break;
        }
    };

    /**
     * onError
     *
     * @param message error string
     */
    @Override
    public void error(String message) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(message);
        adapter.loadMoreFail();
    }

    @Override
    public void success(SkuList skuList) {
        refreshLayout.setRefreshing(false);
        // Example: a response with current 1, pages 3 and 10 records replaces the list, keeps
        // load-more enabled and leaves current at 2 for the next request.
        page = skuList.getPages();
        current = skuList.getCurrent();
        // Page 1 replaces the list, showing the empty view when there are no records, while any
        // later page is appended.
        if (current == 1) {
            if (skuList.getRecords().isEmpty()) {
                View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(skuList.getRecords());
            }
        } else {
            adapter.addData(skuList.getRecords());
        }
        // More pages are offered only when this page was full (10 or more records), was not the
        // last page, and the total is nonzero; otherwise load-more is ended.
        if (skuList.getRecords().size() >= 10 && current != page && page != 0) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
        // Moves to the page after the one just received, which onLoadMoreRequested then asks for.
        current++;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The adapter parameter shadows the field. Its item at position i is cast to Sku and
        // passed on, with the screen title as pre_class.
        Sku sku = (Sku) adapter.getData().get(i);
        startActivity(new Intent(this, ProductActivity.class).putExtra("data", sku)
                .putExtra("pre_class", title));
    }

    @Override
    public void onLoadMoreRequested() {
        switch (pageType) {
            case 0:
                getPresenter().getModuleList(id, category, current, 10);
                break;
            case 1:
                getPresenter().getTypeList(category, current, 10);
                break;
            case 2:
                getPresenter().getGroupRecommend(id, subId);
                break;
            case 3:
                getPresenter().getCategoryModuleList(id, current, 10);
                break;
        }
    }
}
