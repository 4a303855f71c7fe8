/*
 * Shows the user's collected products as a flat list of category sections, with tabs that switch
 * between two collection types and a manage mode for selecting and deleting several items. Loading
 * goes through the presenter: refresh() and the swipe gesture request page 1 for the current
 * tabType, load-more requests the next page, and the presenter answers with showCollection,
 * showHotProducts or showError. showCollection turns each CategoryGroup into one header SectionSku
 * followed by one row per Sku. The select-all box, propagateChecked and updateSelection keep
 * header and item check states consistent across that flat list. When a response has no groups,
 * the list is replaced by a two-column grid of hot products under an empty-state header.
 */
package com.callelio.mall.ui.mvp.collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.http.entity.SectionSku;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.ChooseAdapter;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.google.android.material.tabs.TabLayout;

import app.mall.lib.data.model.CategoryGroup;
import app.mall.lib.data.model.CollectionPageResponse;
import app.mall.lib.data.model.HotProductResponse;
import app.mall.lib.ui.listener.ItemCheckListener;
import app.mall.lib.ui.listener.PageLoadListener;
import app.mall.lib.ui.mvp.collection.CollectionPresenter;
import app.mall.lib.ui.mvp.collection.CollectionPresenterImpl;
import app.mall.lib.ui.mvp.collection.CollectionView;
import app.mall.lib.util.ImmersiveUtils;
import app.mall.lib.util.LoginUtils;
import app.mall.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏管理
 */
public class CollectionFragment extends BaseFragment implements CollectionView, PageLoadListener, ItemCheckListener,
        BaseQuickAdapter.OnItemClickListener, TabLayout.BaseOnTabSelectedListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    //管理按钮
    @BindView(R.id.manager)
    public AppCompatTextView manager;

    //编辑区
    @BindView(R.id.edit)
    public RelativeLayout edit;

    //全选按钮
    @BindView(R.id.check_box)
    public AppCompatCheckBox checkBox;

    public ChooseAdapter chooseAdapter;
    public ListProductGridAdapter gridAdapter;

    /**
     * Only assigned in setPresenter; initViews passes this view to a new CollectionPresenterImpl
     * and keeps no reference to it.
     */
    public CollectionPresenter presenter;
    /**
     * Type sent to loadCollection: 2 for the tab at position 0 and 1 for any other tab; it starts
     * at 2 so the first load matches the first tab.
     */
    public int tabType = 2;
    /**
     * Mirrors the manager button label: true while the label reads cancel, the edit bar is shown
     * and the tabs are hidden.
     */
    public boolean editing = false;
    /**
     * currentPage and totalPages are copied from the last non-empty response; onLoadMoreRequested
     * compares them to decide whether to ask for currentPage + 1.
     */
    public int currentPage = 1;
    public int totalPages = 1;

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies the select-all box to every loaded row: headers take the boolean, item rows take 1
     * or 0, and each row is refreshed on its own.
     */
    @OnClick(R.id.check_box)
    public void checked() {
        List<SectionSku> data = chooseAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isHeader) {
                data.get(i).setChecked(checkBox.isChecked());
            } else {
                data.get(i).t.setChecked(checkBox.isChecked() ? 1 : 0);
            }
            chooseAdapter.refreshItem(i);
        }
    }

    @Override
    public void refreshData() {
        refresh();
    }

    /**
     * Collects the sku id of every non-header row whose checked flag is 1 and sends one delete
     * request with the ids joined by ToastUtils.joinIds. For example, checked rows with ids 5 and
     * 9 give ["5", "9"] and a single call. With nothing checked, only the please-choose toast is
     * shown.
     */
    @OnClick(R.id.delete)
    public void delete() {
        List<SectionSku> data = chooseAdapter.getData();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isHeader && data.get(i).t.getChecked() == 1) {
                ids.add(String.valueOf(data.get(i).t.getSku_id()));
            }
        }
        if (ids.size() > 0) {
            //这里拼接收藏id
            presenter.deleteCollection(ToastUtils.joinIds(ids));
        } else {
            ToastUtils.showToast(getString(R.string.please_choose));
        }
    }

    @Override
    public void initViews() {
        new CollectionPresenterImpl((BaseActivity) getActivity(), this);
        ImmersiveUtils.fitStatusBar(getActivity());
        ImmersiveUtils.fitToolbar(getActivity(), toolbar);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        chooseAdapter = new ChooseAdapter(new ArrayList<>());
        tabLayout.addOnTabSelectedListener(this);
        recyclerView.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemClickListener(this);
        chooseAdapter.setOnItemLongClickListener(this);
        // Ties the adapter's load-more trigger to onLoadMoreRequested for this RecyclerView.
        chooseAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResumeRefresh() {
        // No request is made when the user is not logged in.
        if (LoginUtils.isLogin()) {
            refresh();
        }
    }

    /**
     * The spinner is posted so it is set after the pending layout pass, while the request goes out
     * at once through the same listener a swipe gesture uses.
     */
    public final void refresh() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshListener.onRefresh();
    }

    @OnClick(R.id.manager)
    public void manager() {
        if (getActivity() == null) {
            return;
        }
        // Flips the label between manager and cancel; the check below reads the new label, so the
        // label decides the mode. For example, a label of manager becomes cancel, which shows the
        // edit bar, hides the tabs and sets editing to true.
        manager.setText(getString(manager.getText().toString().equals(getString(R.string.manager)) ? R.string.cancel : R.string.manager));
        if (manager.getText().toString().equals(getString(R.string.manager))) {
            //切换为取消模式
            edit.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            editing = false;
        } else {
            //切换为管理模式
            edit.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            editing = true;
        }
        chooseAdapter.setEditMode(editing);
    }

    /**
     * Handles clicks from both adapters because the RecyclerView switches between them. A section
     * row with status -1 counts as disabled, and grid rows are never disabled. An allowed Sku
     * opens ProductActivity with the Sku as the "data" extra and a shared-element transition from
     * the row's cover view named "share". Header rows do nothing; every other case shows the
     * product-disabled toast.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean disabled = false;
        Sku sku = null;
        if (adapter instanceof ChooseAdapter) {
            SectionSku item = (SectionSku) adapter.getData().get(position);
            if (item.isHeader) {
                //点击分类标题不执行操作
                return;
            }
            sku = item.t;
            //判断是否下架
            disabled = sku.getStatus() == -1;
        } else if (adapter instanceof ListProductGridAdapter) {
            sku = (Sku) adapter.getData().get(position);
        }
        //这里要判断下是否禁用
        if (sku != null && !disabled) {
            startActivity(new Intent(getActivity(), ProductActivity.class)
                    .putExtra("data", sku), ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.cover), "share").toBundle());
        } else {
            ToastUtils.showToast(R.string.product_disabled);
        }
    }

    /**
     * Only item rows in the section list respond: a one-entry dialog deletes that single
     * collection by its sku id. The method returns true to consume the long press, and false for
     * headers and grid rows.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ChooseAdapter) {
            SectionSku item = (SectionSku) adapter.getData().get(position);
            if (item.isHeader) {
                //点击分类标题不执行操作
                return false;
            }
            Sku sku = (Sku) item.t;
            new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{getString(R.string.delete_collection)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                presenter.deleteCollection(String.valueOf(sku.getSku_id()));
                            }
                        }
                    }).show();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        //未到最后一页时加载下一页
        if (currentPage < totalPages) {
            presenter.loadCollection(tabType, currentPage + 1, 10);
        } else {
            chooseAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any tab change reloads from page 1 with the new type through refresh().
        tabType = tabLayout.getSelectedTabPosition() == 0 ? 2 : 1;
        refresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Recomputes the header checkbox for the section that contains position after an item is
     * toggled. It walks backward to the nearest header and forward to the next header, and checks
     * the header only if every item in between has checked == 1. For example, with a header at 3
     * and items 4 to 6 where 4 and 6 are checked, checking 5 makes the header at 3 checked.
     */
    @Override
    public void updateSelection(int position) {
        List<SectionSku> data = chooseAdapter.getData();
        boolean hasUnchecked = false;
        //分别向前向后寻找
        int i;
        for (i = position; i >= 0; i--) {
            SectionSku v = data.get(i);
            if (v.isHeader) {
                break;
            }
            if (!hasUnchecked) {
                hasUnchecked = v.t.getChecked() != 1;
            }
        }
        //这里是标头的位置
        int headerIndex = Math.max(i, 0);
        for (i = position; i < data.size(); i++) {
            SectionSku v = data.get(i);
            if (v.isHeader) {
                break;
            }
            if (!hasUnchecked) {
                hasUnchecked = v.t.getChecked() != 1;
            }
        }
        //更新标头和当前项
        chooseAdapter.getData().get(headerIndex).setChecked(!hasUnchecked);
        chooseAdapter.refreshItem(headerIndex);
        chooseAdapter.refreshItem(position);
    }

    @Override
    public void setPresenter(CollectionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The spinner is stopped on both paths, the empty one and the one with data.
     */
    @Override
    public void showCollection(CollectionPageResponse response) {
        refreshLayout.setRefreshing(false);
        ArrayList<CategoryGroup> categoryGroups = response.getRecords();
        // Empty result: manager, tabs and edit bar are hidden and the view switches to the
        // hot-products grid.
        if (categoryGroups.isEmpty()) {
            manager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            View view = getLayoutInflater().inflate(R.layout.empty_collection, (ViewGroup) recyclerView.getParent(), false);
            if (gridAdapter == null) {
                gridAdapter = new ListProductGridAdapter(new ArrayList<>());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(this);
            // Clearing the headers first keeps repeated empty responses from stacking empty views.
            gridAdapter.removeAllHeaderView();
            gridAdapter.addHeaderView(view);
            // Hot products are fetched only while the grid has no data, so later empty responses
            // reuse the list already loaded.
            if (gridAdapter.getData().size() == 0) {
                presenter.loadHotProducts(1, 10);
            }
        } else {
            totalPages = response.getPages();
            currentPage = response.getCurrent();
            manager.setVisibility(View.VISIBLE);
            // Reapplies the mode from the label, because an earlier empty response may have hidden
            // the tabs or the edit bar.
            if (manager.getText().toString().equals(getString(R.string.manager))) {
                //切换为取消模式
                edit.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                editing = false;
            } else {
                //切换为管理模式
                edit.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                editing = true;
            }
            // The layout manager and adapter are set again because an earlier empty response may
            // have switched to the grid.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(chooseAdapter);
            List<SectionSku> sectionSkus = new ArrayList<>();
            for (int i = 0; i < categoryGroups.size(); i++) {
                CategoryGroup group = categoryGroups.get(i);
                sectionSkus.add(new SectionSku(true, group.getCategoryName(), false));
                for (Sku sku : group.getFavoritesProductSkuList()) {
                    sectionSkus.add(new SectionSku(sku));
                }
            }
            // Page 1 replaces the list and later pages append to it.
            if (currentPage == 1) {
                chooseAdapter.setNewData(sectionSkus);
            } else {
                chooseAdapter.addData(sectionSkus);
            }
            chooseAdapter.setPageLoadListener(this);
            chooseAdapter.setItemCheckListener(this);
            // The end of the list is judged by the number of groups on the page, not by the number
            // of rows. For example, 4 groups against a page size of 10 ends load-more.
            if (categoryGroups.size() < 10) {
                chooseAdapter.loadMoreEnd(true);
            } else {
                chooseAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showHotProducts(HotProductResponse response) {
        // gridAdapter exists here because it is created in the empty branch before hot products
        // are requested.
        gridAdapter.setNewData(response.getRecords());
    }

    /**
     * Always requests page 1, size 10, for the current tabType; it is shared by the swipe gesture
     * and refresh().
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.loadCollection(tabType, 1, 10);
        }
    };

    /**
     * Copies the checked state of the header at position to each following item until the next
     * header or the end of the list, refreshing each row. The walk stops early at a row with no
     * Sku.
     */
    @Override
    public void propagateChecked(int position) {
        List<SectionSku> data = chooseAdapter.getData();
        //通过遍历传播选中状态
        int checked = data.get(position).isChecked() ? 1 : 0;
        for (int i = position + 1; i < data.size(); i++) {
            SectionSku item = data.get(i);
            if (item.isHeader) {
                break;
            }
            Sku sku = item.t;
            if (sku == null) {
                return;
            }
            sku.setChecked(checked);
            chooseAdapter.refreshItem(i);
        }
    }


    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        // The pending page load is marked as failed only if one was in progress; the toast appears
        // in every case.
        if (chooseAdapter.isLoading()) {
            chooseAdapter.loadMoreFail();
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_v1;
    }
}
