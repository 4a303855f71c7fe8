/*
 * Lets the user pick products for a live broadcast by browsing a two-level category tree and
 * ticking SKUs, then returns the picks to the caller. Categories load once into top tabs.
 * Selecting a tab fills the left level list, and clicking a level or sub-level requests page 1 of
 * its SKUs, with load-more continuing from the shared current counter. A keyword search reuses the
 * same list and pagination, and isSearchOperate decides which request load-more repeats. The
 * selection arrives and leaves under the intent extra "data", and check marks are restored by
 * matching SKU id and warehouse id.
 */
package com.callelio.mall.ui.mvp.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuChoose;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.ui.adapter.CategoryCheckAdapter;
import com.callelio.mall.ui.adapter.CategoryLevelAdapter;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.view.CircleImageView;
import com.callelio.mall.ui.view.RefreshCustomFooter;
import com.callelio.mall.ui.view.RefreshCustomHeader;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 直播商品选择
 */
public class LiveCategoryActivity extends BaseActivity implements OnItemClickCallback, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchContent)
    AppCompatEditText content;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.tabSub)
    RecyclerView tabLayoutSub;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.summary)
    AppCompatTextView summary;

    /**
     * Left column of level categories; the click handlers change its items' select flags and
     * sub-lists in place.
     */
    private CategoryLevelAdapter leftAdapter;
    /**
     * SKU rows for the current category or search; each row's check flag mirrors whether a
     * matching entry is in selected.
     */
    private CategoryCheckAdapter adapter;

    /**
     * Top-level categories from the last categoryList response; null until it arrives, which
     * dragToPreOrNext uses as the signal to retry loading.
     */
    private ArrayList<CategoryResult> data;
    /**
     * Id of the selected top tab, sent with every category SKU request; setData also uses it to
     * reselect the matching tab after a reload.
     */
    private String parentId;

    /**
     * 用于保存 选择的父级和子级位置
     */
    private int mPosition, mSubPosition;

    /**
     * Id of the category whose SKUs are shown: the clicked sub-level, or the level itself when it
     * has no children.
     */
    private String subId;
    /**
     * SKUs chosen so far, seeded from the caller's "data" extra and sent back by sure().
     */
    private ArrayList<SkuChoose> selected;
    /**
     * True after a search page loads and false after a category page loads; onLoadMore uses it to
     * pick which request to repeat.
     */
    private boolean isSearchOperate;
    /**
     * After a page loads, current is the next page to fetch (the server's page plus one); page is
     * the server's total page count.
     */
    private int current = 1, page = 1;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_category;
    }

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        // Without an intent or a "data" extra the selection starts empty; otherwise the extra is
        // cast to the list, edited in place by the toggles, and returned by sure().
        if (getIntent() == null) {
            selected = new ArrayList<>();
        } else {
            Serializable data = getIntent().getSerializableExtra("data");
            if (data == null) {
                selected = new ArrayList<>();
            } else {
                selected = (ArrayList<SkuChoose>) data;
            }
        }
        // Shows how many SKUs are selected; the same text is refreshed after each toggle.
        summary.setText(String.format(getString(R.string.live_product_check_hint), selected.size()));

        // Registered before any tabs exist, so the tab that setData selects while adding tabs
        // fires onTabSelected and starts the level list and SKU load.
        tabLayout.addOnTabSelectedListener(tab);

        // 取消刷新闪烁现象
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
        adapter = new CategoryCheckAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        leftAdapter = new CategoryLevelAdapter(new ArrayList<>()).setOnSubItemClickCallback(this);
        leftAdapter.setOnItemClickListener(this);
        tabLayoutSub.setAdapter(leftAdapter);

        refreshLayout.setOnLoadMoreListener(this);
        // Pulling past the top moves to the previous category and pulling past the bottom moves to
        // the next one, both through dragToPreOrNext.
        refreshLayout.setRefreshHeader(new RefreshCustomHeader(this, () -> {
            dragToPreOrNext(false);
        }));
        refreshLayout.setRefreshFooter(new RefreshCustomFooter(this, () -> {
            dragToPreOrNext(true);
        }));

        // Loads the category tree with parentId and subId still null; everything else follows from
        // setData selecting a tab.
        autoRefresh();
    }

    /**
     * Handles top tab changes: the selected tab gets a white avatar border and its indicator
     * background, and its subcategories become the left list.
     */
    TabLayout.OnTabSelectedListener tab = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            if (view != null) {
                CircleImageView imageView = view.findViewById(R.id.iv);
                imageView.setBorderColor(getResources().getColor(R.color.white));
                view.findViewById(R.id.positionIndicatorBg).setVisibility(View.VISIBLE);
            }

            // Without loaded categories only the tab styling changes.
            if (data == null) {
                return;
            }
            ZhugeUtil.event("随时播-查看一级分类", "分类名称", data.get(tab.getPosition()).getCategoryName());

            CategoryResult bean = data.get(tab.getPosition());
            parentId = bean.getId();
            // A newly selected tab always starts at its first level and first sub-level.
            mPosition = mSubPosition = 0;

            // 子级类目只有一个时，清空其子级类目
            ArrayList<CategoryResult> levels = new ArrayList<>();
            for (CategoryResult subCategory : data.get(tab.getPosition()).getSubCategory()) {
                if (subCategory.getSubCategory().size() == 1) {
                    subCategory.setSubCategory(new ArrayList<>());
                    levels.add(subCategory);

                } else {
                    levels.add(subCategory);
                }
            }
            leftAdapter.setNewData(levels);
            // 初始化底层分类，获取商品数据
            onItemClick(leftAdapter, tabLayoutSub, mPosition);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            if (view != null) {
                CircleImageView imageView = view.findViewById(R.id.iv);
                // A border color of 0 is fully transparent, which hides the ring on the unselected
                // tab.
                imageView.setBorderColor(0);

                view.findViewById(R.id.positionIndicatorBg).setVisibility(View.GONE);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Requests one page of SKUs for a top-level id and a second-level id with the given sort;
     * every caller here passes sort type 1, "DESC" and page size 10.
     */
    public void getSkuList(String categoryLv1, String categoryLv2, int sortType, String sort, int pageNum, int pageSize) {
        requestApi(Api.categorySkuList(categoryLv1, categoryLv2, sortType, sort, pageNum, pageSize), new UIApiCallBack<HttpResponse<SkuList>>(this) {
            @Override
            public void onSuccess(HttpResponse<SkuList> httpResponse) {
                super.onSuccess(httpResponse);
                // Marks category mode, so the next load-more fetches category pages again.
                isSearchOperate = false;
                setSkuList(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                super.onFailure(throwable, msg);
                // A failed page request ends the refresh layout's load-more as failed, so the user
                // can retry.
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Searches products by the search box text, ten per page; the text is read when each request
     * is made, so load-more uses whatever the box holds at that moment.
     */
    public void getSearchList(int page) {
        requestApi(Api.productList(content.getText().toString(), page, 10), new UIApiCallBack<HttpResponse<SkuList>>(this) {
            @Override
            public void onSuccess(HttpResponse<SkuList> httpResponse) {
                super.onSuccess(httpResponse);
                // After a successful search, load-more requests fetch search pages instead of
                // category pages until a category page arrives.
                isSearchOperate = true;
                setSkuList(httpResponse.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                super.onFailure(throwable, msg);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Fetches the category tree for parentId and subId; success hands it to setData.
     */
    private void autoRefresh() {
        requestApi(Api.categoryList(parentId, subId), new ApiCallBack<HttpResponse<ArrayList<CategoryResult>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<CategoryResult>> response) {
                super.onSuccess(response);
                setData(response.getData());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                super.onFailure(throwable, msg);
                // On failure data stays null, so a later drag gesture retries this request.
                error(msg);
            }
        });
    }

    @OnClick(R.id.searchButton)
    public void search() {
        // Blank keywords are ignored; a new search resets current so an empty first page shows the
        // empty view.
        if (TextUtils.isEmpty(content.getText().toString())) {
            return;
        }
        current = 1;
        getSearchList(1);
    }

    @OnClick(R.id.sure)
    public void sure() {
        Intent intent = new Intent();
        // Returns the selection under the same "data" key it was read from.
        intent.putExtra("data", selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Replaces the top tabs with one custom tab per category, showing its name and icon.
     */
    public void setData(ArrayList<CategoryResult> data) {
        // Assigned before tabs are added, because adding a selected tab fires onTabSelected, which
        // reads data immediately.
        this.data = data;

        tabLayout.removeAllTabs();
        if (data != null && !data.isEmpty()) {
            for (CategoryResult bean : data) {
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.tab_item_category_with_img);
                View view = tab.getCustomView();
                if (view != null) {
                    AppCompatTextView tv = view.findViewById(R.id.tv);
                    tv.setText(bean.getCategoryName());
                    AppCompatImageView imageView = view.findViewById(R.id.iv);
                    GlideApp
                            .with(this)
                            .load(bean.getIconUrl())
                            .error(R.mipmap.error)
                            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                            .into(imageView);
                }

                // With no remembered parentId, TabLayout selects the first tab added; otherwise
                // only the tab whose id equals parentId is added as selected.
                if (TextUtils.isEmpty(parentId)) {
                    tabLayout.addTab(tab);
                } else {
                    tabLayout.addTab(tab, TextUtils.equals(bean.getId(), parentId));
                }
            }
        } else {
            // A null or empty tree shows the empty page.
            setEmptyView();
        }
    }

    /**
     * Applies one SKU page: it restores check marks, replaces or appends rows, sets the footer
     * state, then advances current.
     */
    public void setSkuList(SkuList skus) {
        refreshLayout.finishRefresh();
        if (skus != null) {
            ArrayList<Sku> records = skus.getRecords();
            // An empty or null page 1 shows the empty view; a later one ends loading.
            if (records != null && !skus.getRecords().isEmpty()) {
                current = skus.getCurrent();
                page = skus.getPages();

                // Rows already in selected with the same SKU id and warehouse id are ticked, so
                // earlier picks stay visible when a list is loaded again.
                for (Sku sku : records) {
                    for (SkuChoose select : selected) {
                        if (TextUtils.equals(sku.getId(), select.getSkuId())
                                && TextUtils.equals(sku.getWarehouseId(), select.getWareroomId())) {
                            sku.setCheck(true);
                        }
                    }
                }

                // Page 1 replaces the rows and scrolls to the top; later pages are appended.
                if (current == 1) {
                    adapter.setNewData(records);
                    recyclerView.scrollToPosition(0);

                } else {
                    adapter.addData(records);
                }

                // Fewer than 10 rows, or a current page equal to the page count, means there is no
                // more data. Example: page 2 of 3 with 10 rows resets no-more, finishes load-more
                // successfully and moves current to 3.
                if (records.size() < 10 || current == page) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.finishLoadMore(true);
                }

                // current now names the page that onLoadMore will request.
                current = current + 1;
                return;
            }
        }
        if (current > 1) refreshLayout.finishLoadMoreWithNoMoreData();
        else setEmptyView();
    }

    public void error(String msg) {
        Utils.showToast(msg);
        refreshLayout.finishRefresh();
    }

    /**
     * Clears the rows, shows the empty page and disables further load-more.
     */
    private void setEmptyView() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        View view = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
        adapter.setNewData(null);
        adapter.setEmptyView(view);
    }

    /**
     * Walks the category tree for the pull gestures. Next picks the following sub-level of the
     * current level, or the next level when it has none left. Previous picks the prior sub-level,
     * or the previous level when at sub 0. Example: at level 1, sub 2 of 3 subs, next opens level
     * 2 and its first sub.
     */
    private void dragToPreOrNext(boolean isNext) {
        // Before categories have loaded, a drag retries loading them instead of moving.
        if (data == null) {
            autoRefresh();
            return;
        }
        try {
            if (isNext) {
                if (leftAdapter.getData().get(mPosition).getSubCategory() != null
                        && !leftAdapter.getData().get(mPosition).getSubCategory().isEmpty()
                        && mSubPosition != (leftAdapter.getData().get(mPosition).getSubCategory().size() - 1)) {
                    onItemClick(mPosition, mSubPosition + 1);
                } else {
                    // Moving past either end makes the list lookup in the click handlers throw,
                    // and they catch it before changing any state, so the selection stays where it
                    // was.
                    onItemClick(leftAdapter, tabLayoutSub, mPosition + 1);
                }
            } else {
                if (mSubPosition == 0) {
                    onItemClick(leftAdapter, tabLayoutSub, mPosition - 1);
                } else {
                    onItemClick(mPosition, mSubPosition - 1);
                }
            }
        } catch (Exception e) {

        }
    }

    //左侧 分级类目和 左侧子级类目点击
    @Override
    public void onItemClick(int position, int subPosition) {
        // Selects one sub-level under a level: clears its siblings' flags, marks it, redraws the
        // level row, and loads page 1 of that sub-level's SKUs.
        try {
            for (CategoryResult sub : leftAdapter.getData().get(position).getSubCategory()) {
                sub.setSelect(false);
            }
            leftAdapter.getData().get(position).getSubCategory().get(subPosition).setSelect(true);
            mPosition = position;
            mSubPosition = subPosition;

            leftAdapter.notifyItemChanged(position, 2);

            subId = leftAdapter.getData().get(position).getSubCategory().get(subPosition).getId();
            // Reset so that an empty first page shows the empty view instead of only ending
            // load-more.
            current = 1;
            getSkuList(parentId, subId, 1, "DESC", 1, 10);

        } catch (Exception e) {

        }
    }

    /**
     * Shared click handler for both adapters: a level row in the left list, or a SKU row in the
     * product list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        try {
            if (adapter instanceof CategoryLevelAdapter) {
                // The level's background picture is shown inside the selected top tab's custom
                // view.
                View view1 = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
                View positionIndicatorBg = view1.findViewById(R.id.positionIndicatorBg);
                if (leftAdapter.getData().isEmpty()) {
                    positionIndicatorBg.setVisibility(View.GONE);
                    setEmptyView();
                }
                CategoryResult bean = (CategoryResult) leftAdapter.getData().get(pos);

                mPosition = pos;
                mSubPosition = 0;

                // Clears every select flag at both levels, so only the clicked level and its first
                // child end up marked.
                for (CategoryResult leftSub : leftAdapter.getData()) {
                    leftSub.setSelect(false);
                    if (leftSub.getSubCategory() == null) continue;
                    for (CategoryResult sub : leftSub.getSubCategory()) {
                        sub.setSelect(false);
                    }
                }

                // A level with no children is itself the category to query; otherwise its first
                // child's id replaces this value below.
                subId = bean.getId();

                bean.setSelect(true);

                // A picture given as a web URL is shown as the tab's indicator background; any
                // other value hides it.
                if (Utils.isWebUrl(bean.getPicUrl())) {
                    positionIndicatorBg.setVisibility(View.VISIBLE);
                    AppCompatImageView iv = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.positionIndicator);
                    GlideApp
                            .with(this)
                            .load(bean.getPicUrl())
                            .error(R.mipmap.error)
                            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                            .into(iv);
                } else {
                    positionIndicatorBg.setVisibility(View.GONE);
                }

                if (bean.getSubCategory() != null && !bean.getSubCategory().isEmpty()) {
                    bean.getSubCategory().get(0).setSelect(true);
                    subId = bean.getSubCategory().get(0).getId();
                }

                // Full refresh, because select flags changed across many rows.
                leftAdapter.notifyDataSetChanged();

                current = 1;
                getSkuList(parentId, subId, 1, "DESC", 1, 10);

            } else if (adapter instanceof CategoryCheckAdapter) {
                // Toggling a row flips its check flag, redraws only that row, then adds or removes
                // the matching SkuChoose.
                Sku sku = (Sku) adapter.getData().get(pos);
                sku.setCheck(!sku.isCheck());

                adapter.notifyItemChanged(pos, 1);

                if (sku.isCheck()) {
                    selected.add(new SkuChoose(sku.getId(), sku.getWarehouseId(), sku.getWarehouseName(), sku.getTitle(), sku.getPrice(), sku.getPriceUnit(), sku.getImages()));

                } else {
                    // Removes every entry that matches both SKU id and warehouse id, so duplicate
                    // entries are removed too.
                    Iterator<SkuChoose> iterator = selected.iterator();
                    while (iterator.hasNext()) {
                        SkuChoose next = iterator.next();
                        if (TextUtils.equals(sku.getId(), next.getSkuId())
                                && TextUtils.equals(sku.getWarehouseId(), next.getWareroomId())) {
                            iterator.remove();
                        }
                    }
                }
                summary.setText(String.format(getString(R.string.live_product_check_hint), selected.size()));

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Repeats the last kind of request that succeeded, at page current; category pages keep
        // sort type 1, "DESC" and size 10.
        if (isSearchOperate) {
            getSearchList(current);
        } else {
            getSkuList(parentId, subId, 1, "DESC", current, 10);
        }
    }
}
