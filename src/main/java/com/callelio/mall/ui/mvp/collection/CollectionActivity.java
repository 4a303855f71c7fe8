/*
 * Shows the user's favorites as pages of product groups, with two sort tabs, an edit mode for
 * deleting several items at once, and long-press deletion of a single item. autoRefresh and the
 * refresh listener request page 1 for the current `sort` through CollectionPresenter, which calls
 * back into setData. setData either fills the grouped ChooseAdapter or, when there are no records,
 * switches to a two-column recommendation grid. Scrolling to the end requests the page held in
 * `current`. A successful delete, a tab change or the local broadcast each trigger another page-1
 * refresh. The fields `sort`, `current`, `pages` and `editable` are shared between these
 * callbacks, and the RecyclerView's adapter and layout manager change depending on which branch of
 * setData ran last.
 */
package com.callelio.mall.ui.mvp.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CollectionList;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.http.entity.SkuResult;
import com.callelio.mall.ui.adapter.ChooseAdapter;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.callback.OnItemLongClickCallback;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.decoration.ItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity
        extends BaseMvpActivity<CollectionPresenter>
        implements CollectionContract.View,
        TabLayout.OnTabSelectedListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnItemClickCallback,
        BaseQuickAdapter.OnItemClickListener,
        OnItemLongClickCallback,
        View.OnClickListener {
    /**
     * Action of the local broadcast that mReceiver listens for; receiving it reloads the list from
     * page 1.
     */
    private static final String LOCAL_BROADCAST_FILTER_COLLECTION_NOTIFY = "android.intent.action.collect_notify";

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.collection_edit)
    RelativeLayout edit;
    @BindView(R.id.checkboxAll)
    CheckableTextView checkBox;
    /**
     * Action bar menu text, looked up in initView rather than bound. Its label also holds the edit
     * state: the "manager" string means normal mode and the "done" string means edit mode. Both
     * onClick and setData read this label.
     */
    AppCompatTextView manager;

    private int[] tab = {R.string.order_by_date, R.string.order_by_category};
    //2=按日期，1=按品类
    private int sort = 2;
    /**
     * Follows the manager label and is passed to adapter.setEdit after every mode change and every
     * data load.
     */
    private boolean editable = false;
    /**
     * Next page to request. setData overwrites it with the server's page and then advances it by
     * one. `pages` holds the server's total page count.
     */
    private int current = 1;
    /**
     * Total page count from the last non-empty response; setData compares it with `current` to
     * decide whether more pages exist.
     */
    private int pages = 1;
    private ChooseAdapter adapter;
    /**
     * Recommendation grid adapter, created the first time a response has no records and reused
     * after that.
     */
    private ListProductGridAdapter recommend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_collection);
        manager = getCustomActionBar().findViewById(R.id.menu);
        manager.setText(getString(R.string.manager));
        manager.setOnClickListener(this);

        // Turning off change animations makes items redraw in place, without a cross-fade, when
        // their checked state changes.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
        refreshLayout.setOnRefreshListener(mOnRefreshListener);

        // Holds SkuResult groups, each with a list of Sku; its click callbacks report a group
        // index and a child index.
        adapter = new ChooseAdapter(new ArrayList<>())
                .setOnItemClickCallback(this)
                .setOnItemLongClickCallback(this);

        // The listener is attached before the tabs are added, so adding the date tab as selected
        // runs onTabSelected. That call styles the tab and starts a refresh.
        tabLayout.addOnTabSelectedListener(this);
        for (int stringId : tab) {
            TabLayout.Tab newTab = tabLayout.newTab()
                    .setCustomView(R.layout.tab_item_common);
            View customView = newTab.getCustomView();
            if (customView != null) {
                ((AppCompatTextView) customView.findViewById(R.id.tv)).setText(stringId);
            }
            // Only the date tab starts selected, which matches the initial sort value of 2.
            tabLayout.addTab(newTab, stringId == R.string.order_by_date);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDecoration(this));
        // From here on, reaching the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        LocalBroadcastUtil.registerReceiver(this, mReceiver, LOCAL_BROADCAST_FILTER_COLLECTION_NOTIFY);
        autoRefresh();
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    public void onClick(View v) {
        // Swaps the label between "manager" and "done". The new label then decides which mode is
        // entered: "done" shows the edit bar and hides the tabs.
        manager.setText(getString(manager.getText().toString().equals(getString(R.string.manager)) ? R.string.done : R.string.manager));
        if (manager.getText().toString().equals(getString(R.string.manager))) {
            edit.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            this.editable = false;

            ZhugeUtil.event("收藏-管理-完成");
        } else {
            edit.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            editable = true;

            ZhugeUtil.event("收藏-点击管理");
        }
        adapter.setEdit(editable);
    }

    /**
     * The spinner change is posted so it runs on the view's message queue. The page-1 request is
     * sent at once and is not delayed by the post.
     */
    private void autoRefresh() {
        //请求刷新
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        mOnRefreshListener.onRefresh();
    }

    @OnClick(R.id.checkboxAll)
    protected void checked() {
        ZhugeUtil.event("收藏-全选");

        // The box is toggled first, and every group and its products then receive the new state.
        checkBox.setChecked(!checkBox.isChecked());
        // The new state reaches both levels: each group's checked flag, and selectedStatus on
        // every Sku (1 when checked, 0 when not).
        List<SkuResult> list = adapter.getData();
        for (SkuResult item : list) {
            item.setChecked(checkBox.isChecked());
            for (Sku sku : item.getList()) {
                sku.setSelectedStatus(checkBox.isChecked() ? 1 : 0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.delete)
    protected void delete() {
        // Gathers every Sku whose selectedStatus is 1 across all groups into {id, warehouseId, 0}
        // entries. If nothing is selected, it shows a toast and sends no request.
        List<UniversalRequestBody.Sku> delete = new ArrayList<>();
        for (SkuResult skuResult : adapter.getData()) {
            for (Sku sku : skuResult.getList()) {
                if (sku.getSelectedStatus() == 1) {
                    delete.add(new UniversalRequestBody.Sku(sku.getId(),
                            sku.getWarehouseId(),
                            0));
                }
            }
        }
        if (delete.size() > 0) {
            String json = new Gson().toJson(delete);
            getPresenter().delete(json);

            ZhugeUtil.event("收藏-管理-删除");
        } else
            Utils.showToast(getString(R.string.summary_none_hint));
    }

    /**
     * The response sets the paging state, the visible controls and which adapter and layout
     * manager the RecyclerView uses.
     */
    @Override
    public void setData(CollectionList data) {
        refreshLayout.setRefreshing(false);
        checkBox.setChecked(false);

        List<SkuResult> list = data.getRecords();
        // No records: the manager label, tabs and edit bar are hidden and the label goes back to
        // "manager", so the next non-empty load starts in normal mode.
        if (list.isEmpty()) {
            manager.setVisibility(View.GONE);
            manager.setText(getString(R.string.manager));
            tabLayout.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            View view = getLayoutInflater().inflate(R.layout.page_empty_view_collection, (ViewGroup) recyclerView.getParent(), false);
            if (recommend == null)
                recommend = new ListProductGridAdapter(new ArrayList<>());

            // The grid replaces the list layout only once; later empty responses find it already
            // in place.
            if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager))
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

            if (!(recyclerView.getAdapter() instanceof ListProductGridAdapter))
                recyclerView.setAdapter(recommend);

            recommend.setOnItemClickListener(this);

            // recommend is reused, so the empty-state header is added on the first empty response
            // only.
            if (recommend.getHeaderLayoutCount() == 0)
                recommend.addHeaderView(view);

            // Always asks for the first 10 recommendations; the result arrives in setRecommend.
            getPresenter().getRecommend(1, 10);
        } else {
            // The page numbers come from the server, so a page-1 refresh also resets paging.
            pages = data.getPages();
            current = data.getCurrent();

            manager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

            // Edit mode is restored from the label, so a refresh made while editing keeps the edit
            // bar shown.
            if (manager.getText().toString().equals(getString(R.string.manager))) {
                edit.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                editable = false;
            } else {
                edit.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                editable = true;
            }

            // Returns to a vertical list if an earlier empty response had switched to the grid.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                recyclerView.setLayoutManager(new LinearLayoutManager(this));

            if (!(recyclerView.getAdapter() instanceof ChooseAdapter))
                recyclerView.setAdapter(adapter);

            // Page 1 replaces the data and later pages are appended.
            if (current == 1)
                adapter.setNewData(data.getRecords());
            else
                adapter.addData(data.getRecords());
            adapter.setEdit(editable);

            // Example: 10 records, current 2, pages 3 gives loadMoreComplete, and current becomes
            // 3 for the next request. With 7 records, or with current equal to pages,
            // loadMoreEnd(true) stops further loading.
            if (list.size() < 10 || current == pages) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }

            // After this, `current` holds the next page to request.
            current++;
        }
    }

    /**
     * The presenter reports every getFavorite failure here, including page-1 refreshes. error
     * clears the spinner and shows the message, and the adapter marks load-more as failed.
     */
    @Override
    public void loadMoreFail(String message) {
        error(message);
        adapter.loadMoreFail();
    }

    @Override
    public void setRecommend(SkuList data) {
        // Reached only after getRecommend, which setData calls just after creating `recommend`.
        recommend.setNewData(data.getRecords());
    }

    @Override
    public void deleteSuccess() {
        // Clears select-all and reloads page 1, so deleted items drop out of the list.
        checkBox.setChecked(false);
        autoRefresh();
    }

    @Override
    public void error(String message) {
        refreshLayout.setRefreshing(false);
        Utils.showToast(message);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position 0 (date) maps to sort 2 and position 1 (category) maps to sort 1. Each
        // selection reloads from page 1.
        sort = tabLayout.getSelectedTabPosition() == 0 ? 2 : 1;
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatTextView tv = customView.findViewById(R.id.tv);
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            customView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        }
        autoRefresh();
        ZhugeUtil.event("收藏-切换收藏分类",
                "切换至",
                sort == 2 ? "按日期" : "按品类");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatTextView tv = customView.findViewById(R.id.tv);
            tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            customView.findViewById(R.id.indicator).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onLoadMoreRequested() {
        // setData has already advanced `current`, so this requests the page after the last one
        // shown.
        getPresenter().getFavorite(sort, current, 10);
    }

    /**
     * Clicks on the recommendation grid. The `adapter` parameter shadows the field, so this reads
     * the recommendation data, not the favorites.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Sku sku = (Sku) adapter.getData().get(position);
        if (sku != null) {
            startActivity(new Intent(this, ProductActivity.class)
                    .putExtra("data", sku)
                    .putExtra("pre_class", "收藏-推荐"));

            ZhugeUtil.event("收藏-查看商品详情", "商品名称【型/工】", sku.getTitle());
        }
    }

    @Override
    public void onItemClick(int groupPosition, final int childPosition) {
        SkuResult group = adapter.getData().get(groupPosition);
        Sku sku = group.getList().get(childPosition);
        // A status of -1 is checked before a warehouse status of -1. Either one blocks opening the
        // product page and shows its own hint instead.
        boolean disable = sku.getStatus() == -1;
        boolean statusError = sku.getWarehouseStatus() == -1;

        if (disable || statusError) {
            if (disable)
                Utils.showToast(R.string.sold_out_click_hint);
            else if (statusError)
                Utils.showToast(R.string.sold_status_click_hint);
        } else {
            startActivity(new Intent(this, ProductActivity.class)
                    .putExtra("data", sku)
                    .putExtra("pre_class", "收藏-记录"));

            ZhugeUtil.event("收藏-查看商品详情", "商品名称【型/工】", sku.getTitle());
        }
    }

    @Override
    public void onItemLongClick(int groupPosition, final int childPosition) {
        ZhugeUtil.event("收藏-长按");

        SkuResult group = adapter.getData().get(groupPosition);
        Sku sku = group.getList().get(childPosition);

        // The dialog has a single "delete" entry, so `which` 0 is that entry. It sends a
        // one-element array in the same format as the bulk delete.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.delete)}, (dialog, which) -> {
                    if (which == 0) {
                        List<UniversalRequestBody.Sku> delete = new ArrayList<>();
                        delete.add(new UniversalRequestBody.Sku(sku.getId(),
                                sku.getWarehouseId(),
                                0));

                        String json = new Gson().toJson(delete);
                        getPresenter().delete(json);

                        ZhugeUtil.event("收藏-长按-删除");
                    }
                }).show();
    }

    /**
     * Always loads page 1 with the current sort, 10 items per page.
     */
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () ->
            getPresenter().getFavorite(sort, 1, 10);

    /**
     * Registered in initView. Intents with a null or empty action are ignored.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case LOCAL_BROADCAST_FILTER_COLLECTION_NOTIFY:
                    autoRefresh();
                    break;
            }
        }
    };
}
