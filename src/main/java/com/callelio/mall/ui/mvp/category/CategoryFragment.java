/*
 * Shows a two-level category browser: a TabLayout of top-level categories with icons, a side
 * RecyclerView of their subcategories, and a paged product list with an optional banner header.
 * The presenter's category result arrives in setData, which rebuilds the tabs. Selecting a tab
 * fills the side list and selects a subcategory through onItemClick, which requests page 1 of
 * products. setSkuList then replaces or appends the list and advances the page counter. The fields
 * parentId, subId, mPosition, mSubPosition and current carry the selection and paging between
 * these callbacks. Category ids stored on App (written by preModule) are applied and then cleared
 * in onVisible.
 */
package com.callelio.mall.ui.mvp.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.base.BaseMvpFragment;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.BannerResult;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.ui.adapter.CarouselAdapter;
import com.callelio.mall.ui.adapter.CategoryAdapter;
import com.callelio.mall.ui.adapter.CategoryLevelAdapter;
import com.callelio.mall.ui.callback.OnAddCartCallback;
import com.callelio.mall.ui.callback.OnConsultCallback;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.WebViewActivity;
import com.callelio.mall.ui.mvp.live.LiveActivity;
import com.callelio.mall.ui.mvp.pcategory.PCategoryActivity;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.mvp.search.SearchActivity;
import com.callelio.mall.ui.view.Banner;
import com.callelio.mall.ui.view.CircleImageView;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.RefreshCustomFooter;
import com.callelio.mall.ui.view.RefreshCustomHeader;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.transforms.IndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 主页->分类
 */

public class CategoryFragment extends BaseMvpFragment<CategoryPresenter> implements CategoryContract.View, BaseQuickAdapter.OnItemClickListener, OnAddCartCallback, OnLoadMoreListener, OnItemClickCallback {
    /**
     * Root layout of the page; onClick passes it to Utils.startAddCartAnim as the container for
     * the add-to-cart animation.
     */
    @BindView(R.id.view)
    RelativeLayout parentView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    /**
     * A RecyclerView, not a TabLayout, holding the second-level categories of the selected tab
     * through leftAdapter.
     */
    @BindView(R.id.tabSub)
    RecyclerView tabLayoutSub;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * Items are the selected tab's subcategories; each may carry its own subCategory list, which
     * onItemClick(int, int) selects from.
     */
    private CategoryLevelAdapter leftAdapter;
    /**
     * Top-level categories from the last setData; null until loaded and again after a city change,
     * and the tab listener and dragToPreOrNext check it before indexing.
     */
    private ArrayList<CategoryResult> data;
    /**
     * Created together with banner in initHeaderView; banner is assigned nowhere else.
     */
    private View headerView;
    private Banner banner;
    /**
     * Index in leftAdapter of the selected side item; mSubPosition is the index within that item's
     * subCategory list.
     */
    private int mPosition;
    private int mSubPosition;
    /**
     * Next page to request: reset to 1 on every new selection, then set from the response and
     * incremented after each non-empty page, so onLoadMore asks for the following page.
     */
    private int current = 1;
    /**
     * Total page count reported by the last non-empty response.
     */
    private int page = 1;
    /**
     * Seeded from App at construction; a tab selection overwrites parentId and a side-list
     * selection overwrites subId, and both are sent with every product request.
     */
    private String parentId = App.getInstance().getCategoryId();
    private String subId = App.getInstance().getSubCategoryId();
    /**
     * Registered in initView for the city-change action only; any other or empty action is
     * ignored.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "android.intent.action.city_change":
                    // Clearing data makes tab callbacks return early and dragToPreOrNext refetch,
                    // until setData delivers the list for the new city.
                    data = null;
                    autoRefresh();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Highlights the selected tab's icon border and indicator background, and hides them again on
     * the tab being left.
     */
    TabLayout.OnTabSelectedListener tab = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
                CircleImageView iv = customView.findViewById(R.id.iv);
                iv.setBorderColor(getResources().getColor(R.color.white));
                View positionIndicatorBg = customView.findViewById(R.id.positionIndicatorBg);
                positionIndicatorBg.setVisibility(View.VISIBLE);
            }
            // Tabs are added inside setData after data is assigned, but the styling above still
            // runs when data is null.
            if (data == null) {
                return;
            }
            CategoryResult categoryResult = data.get(tab.getPosition());
            parentId = categoryResult.getId();
            ZhugeUtil.event("分类-查看一级分类", "分类名称", categoryResult.getCategoryName());
            // The side selection falls back to index 0 unless an item's id equals subId. For
            // example, if subId matches the third subcategory, mPosition becomes 2, so a
            // preselected subcategory survives the tab change.
            mSubPosition = mPosition = 0;
            for (int i = 0; i < data.get(tab.getPosition()).getSubCategory().size(); i++) {
                if (TextUtils.equals(data.get(tab.getPosition()).getSubCategory().get(i).getId(), subId)) {
                    mPosition = i;
                    break;
                }
            }
            // The list must be replaced before onItemClick, because onItemClick reads
            // leftAdapter's data at mPosition to set subId and load products.
            leftAdapter.setNewData(data.get(tab.getPosition()).getSubCategory());
            onItemClick(leftAdapter, tabLayoutSub, mPosition);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            if (customView != null) {
                CircleImageView iv = customView.findViewById(R.id.iv);
                iv.setBorderColor(Color.TRANSPARENT);
                View positionIndicatorBg = customView.findViewById(R.id.positionIndicatorBg);
                positionIndicatorBg.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Returns a new fragment with an empty argument bundle; nothing reads the arguments.
     */
    public static Fragment getInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * The tab listener is attached before any request starts. This way the selection that setData
     * makes while adding tabs reaches onTabSelected and triggers the first product load.
     */
    @Override
    protected void initView() {
        FragmentActivity activity = requireActivity();
        StatusBarUtil.darkMode(activity, Color.WHITE, 1);
        StatusBarUtil.setPaddingSmart(activity, toolbar);

        tabLayout.addOnTabSelectedListener(tab);

        // Turning off change animations makes notifyItemChanged redraw rows in place, without a
        // cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (null != itemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }

        adapter = new CategoryAdapter(new ArrayList<>());
        adapter.setOnAddCartCallback(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Clicks on a nested subcategory arrive at onItemClick(int, int), and clicks on a side row
        // arrive at onItemClick(adapter, view, position).
        leftAdapter = new CategoryLevelAdapter(new ArrayList<>()).setOnSubItemClickCallback(this);
        leftAdapter.setOnItemClickListener(this);
        tabLayoutSub.setAdapter(leftAdapter);

        refreshLayout.setOnLoadMoreListener(this);
        // Pulling the header past the top steps to the previous subcategory, and pulling the
        // footer past the bottom steps to the next one.
        refreshLayout.setRefreshHeader(new RefreshCustomHeader(requireContext(), () -> dragToPreOrNext(false)));
        refreshLayout.setRefreshFooter(new RefreshCustomFooter(requireContext(), () -> dragToPreOrNext(true)));

        // Built up front so banner exists before the first setSkuList call uses it.
        headerView = initHeaderView();

        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.city_change");

        // Loads the categories; the results come back through setData.
        autoRefresh();
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    /**
     * Sends the current parentId and subId with the category request.
     */
    private void autoRefresh() {
        getPresenter().getData(parentId, subId);
    }

    @OnClick(R.id.search)
    public void search() {
        startActivity(new Intent(requireActivity(), SearchActivity.class));
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        ZhugeUtil.event("分类-搜索商品");
    }

    @OnClick(R.id.service)
    public void service() {
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state has
        // been saved, where commit would throw. Both callbacks only record events.
        getChildFragmentManager().beginTransaction().add(new DialogConsult().setOnConsultCallback(new OnConsultCallback() {
            @Override
            public void onClose() {
                ZhugeUtil.event("分类-关闭/取消拨打客服电话");
            }

            @Override
            public void onDial() {
                ZhugeUtil.event("分类-确认电话咨询");
            }
        }), "dial").commitAllowingStateLoss();
    }

    /**
     * Applies category ids stored on App. If the id matches a loaded tab, subId is taken from App
     * and that tab is selected. The ids are cleared at the end in every case, even when data is
     * still null or nothing matched, so they apply at most once.
     */
    @Override
    protected void onVisible() {
        StatusBarUtil.immersive(requireActivity());
        getPresenter().checkOperate();

        App app = App.getInstance();
        if (!TextUtils.isEmpty(app.getCategoryId()) && data != null) {
            boolean exist = false;
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getId(), app.getCategoryId())) {
                    subId = app.getSubCategoryId();
                    exist = true;
                    // selectTab on the tab that is already selected reaches only onTabReselected,
                    // which is empty, so onTabSelected is called directly to reload the
                    // subcategories.
                    if (tabLayout.getSelectedTabPosition() == i) {
                        tab.onTabSelected(tabLayout.getTabAt(i));
                    } else {
                        tabLayout.selectTab(tabLayout.getTabAt(i));
                    }
                    break;
                }
            }
            if (!exist) {
                Utils.showToast(R.string.category_no_data);
            }
        }
        app.setCategoryIds(null, null);
    }

    @Override
    protected void onInVisible() {

    }

    /**
     * Reloads only when the user is logged in and isOpen is true. Requests tagged with this
     * fragment are cancelled first, so stale responses do not overwrite the new ones.
     */
    @Override
    public void checkOperateResult(boolean isOpen) {
        if (PreferenceUtil.getInstance().isLogin()) {
            if (isOpen) {
                ApiHelper.cancel(this);
                autoRefresh();
            }
        }
    }

    @Override
    public void setData(ArrayList<CategoryResult> data) {
        this.data = data;
        // Removing the tabs also drops the old selection; the new tabs below decide what gets
        // selected.
        tabLayout.removeAllTabs();

        if (data == null || data.isEmpty()) {
            setEmptyView();
        } else {
            // hasCid is true when no parentId is set or when any category id equals it. For
            // example, parentId "5" with ids "3" and "5" gives true. A stale parentId shows a
            // toast and falls back to the default tab.
            boolean hasCid = false;
            if (TextUtils.isEmpty(parentId)) {
                hasCid = true;
            } else {
                for (CategoryResult value : data) {
                    hasCid |= TextUtils.equals(value.getId(), parentId);
                }
            }
            if (!hasCid) {
                Utils.showToast(R.string.category_no_data);
            }
            for (CategoryResult value : data) {
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.tab_item_category_with_img);
                View customView = tab.getCustomView();
                if (customView != null) {
                    AppCompatTextView tv = customView.findViewById(R.id.tv);
                    tv.setText(value.getCategoryName());

                    AppCompatImageView iv = customView.findViewById(R.id.iv);
                    GlideApp.with(this)
                            .load(value.getIconUrl())
                            .error(R.mipmap.error)
                            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                            .into(iv);
                }
                // Without a usable parentId, addTab(tab) lets TabLayout select the first tab
                // added. Otherwise each tab is added with selected true only for the matching id,
                // and adding that tab fires onTabSelected.
                if (TextUtils.isEmpty(parentId) || !hasCid) {
                    tabLayout.addTab(tab);
                } else {
                    tabLayout.addTab(tab, TextUtils.equals(value.getId(), parentId));
                }
            }
        }
    }

    /**
     * The refresh spinner is always stopped. A non-empty page updates the banner header and the
     * list, an empty later page ends loading more, and an empty first page shows the empty view.
     */
    @Override
    public void setSkuList(SkuList data) {
        refreshLayout.finishRefresh();
        if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
            ArrayList<Sku> records = data.getRecords();
            // The banner adapter is created on the first call and reused afterwards. The header is
            // added only when the adapter has none, so it never appears twice.
            if (data.getBannerList() != null && !data.getBannerList().isEmpty()) {
                if (headerView == null) {
                    headerView = initHeaderView();
                }
                if (banner.getAdapter() == null) {
                    CarouselAdapter carouselAdapter = new CarouselAdapter(data.getBannerList());
                    carouselAdapter.setOnItemClickListener(this);
                    banner.setAdapter(carouselAdapter);
                } else {
                    ((CarouselAdapter) banner.getAdapter()).setNewData(data.getBannerList());
                }
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                }
            } else {
                adapter.removeAllHeaderView();
            }
            // The response's own current page decides between replace and append. Page 1 replaces
            // the list and scrolls to the top; later pages append.
            current = data.getCurrent();
            page = data.getPages();
            if (current == 1) {
                adapter.setNewData(records);
                recyclerView.scrollToPosition(0);
            } else {
                adapter.addData(records);
            }
            // Ten is the page size sent with every request, so a short page or current equal to
            // page means the end. For example, current 3 of 3 pages disables load-more, while
            // current 1 of 3 with ten records re-enables it.
            if (records.size() < 10 || current == page) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore(true);
            }
            current++;
        } else if (current > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            setEmptyView();
        }
    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
        refreshLayout.finishRefresh();
    }

    /**
     * Stops both indicators and marks the load-more attempt as failed, leaving current unchanged
     * so the same page can be retried.
     */
    @Override
    public void loadMoreFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Turns off load-more, clears the products and shows the empty layout. It is inflated against
     * the list's parent for layout params but not attached to it.
     */
    private void setEmptyView() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        View emptyView = getLayoutInflater().inflate(R.layout.page_empty_view, (ViewGroup) recyclerView.getParent(), false);
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 拖拽刷新头或刷新尾时，切换到上一个或下一个分类
     */
    private void dragToPreOrNext(boolean isNext) {
        // With no categories loaded, a pull refetches them instead of moving.
        if (data == null) {
            autoRefresh();
            return;
        }
        // Going forward moves to the next side item when the current one has no nested list or its
        // last entry is selected; otherwise it moves to the next nested entry. Going back from
        // nested index 0 moves to the previous side item, which then selects its first entry, not
        // its last. An index out of range throws inside onItemClick, whose catch swallows it, so
        // nothing moves at either end.
        try {
            if (isNext) {
                if (leftAdapter.getData().get(mPosition).getSubCategory() == null) {
                    onItemClick(leftAdapter, tabLayoutSub, mPosition + 1);
                    return;
                }
                if (leftAdapter.getData().get(mPosition).getSubCategory().isEmpty()) {
                    onItemClick(leftAdapter, tabLayoutSub, mPosition + 1);
                    return;
                }
                if (mSubPosition == leftAdapter.getData().get(mPosition).getSubCategory().size() - 1) {
                    onItemClick(leftAdapter, tabLayoutSub, mPosition + 1);
                } else {
                    onItemClick(mPosition, mSubPosition + 1);
                }
            } else {
                if (mSubPosition == 0) {
                    onItemClick(leftAdapter, tabLayoutSub, mPosition - 1);
                } else {
                    onItemClick(mPosition, mSubPosition - 1);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Selects nested entry subPosition under side item position. All its siblings are deselected,
     * the indices are stored, that row is redrawn with a payload, and page 1 of its products is
     * requested. The assignment (current = 1) both resets the field and passes 1 as the page.
     */
    @Override
    public void onItemClick(int position, int subPosition) {
        try {
            for (CategoryResult value : leftAdapter.getData().get(position).getSubCategory()) {
                value.setSelect(false);
            }
            leftAdapter.getData().get(position).getSubCategory().get(subPosition).setSelect(true);
            mPosition = position;
            mSubPosition = subPosition;
            leftAdapter.notifyItemChanged(position, 2);//局部刷新，payload为2
            subId = leftAdapter.getData().get(position).getSubCategory().get(subPosition).getId();
            getPresenter().getSkuList(parentId, subId, 1, "DESC", (current = 1), 10);
        } catch (Exception ignore) {
        }
    }

    /**
     * Dispatches on the adapter type: side category rows, banner pages and product rows each take
     * their own branch. Any exception, such as an index out of range, is swallowed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (adapter instanceof CategoryLevelAdapter) {
                // The indicator background lives in the custom view of the currently selected
                // top-level tab.
                View positionIndicatorBg = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.positionIndicatorBg);
                if (leftAdapter.getData().isEmpty()) {
                    positionIndicatorBg.setVisibility(View.GONE);
                    setEmptyView();
                }
                // This local current shadows the paging field, which is why the request below
                // writes this.current.
                CategoryResult current = (CategoryResult) leftAdapter.getData().get(position);
                mPosition = position;
                mSubPosition = 0;
                // Clears the selection at both levels across every side item, so at most one item
                // and one nested entry stay marked.
                for (CategoryResult datum : leftAdapter.getData()) {
                    datum.setSelect(false);
                    if (datum.getSubCategory() == null) continue;
                    for (CategoryResult value : datum.getSubCategory()) {
                        value.setSelect(false);
                    }
                }
                subId = current.getId();
                current.setSelect(true);
                // The indicator image is loaded and shown only when picUrl is a web URL; otherwise
                // its background is hidden.
                if (Utils.isWebUrl(current.getPicUrl())) {
                    positionIndicatorBg.setVisibility(View.VISIBLE);
                    AppCompatImageView indicator = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.positionIndicator);
                    GlideApp.with(this)
                            .load(current.getPicUrl())
                            .error(R.mipmap.error)
                            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                            .into(indicator);
                } else {
                    positionIndicatorBg.setVisibility(View.GONE);
                }
                // A side item with nested entries sends its first entry's id as subId and marks it
                // selected; a leaf sends its own id.
                if (current.getSubCategory() != null && !current.getSubCategory().isEmpty()) {
                    current.getSubCategory().get(0).setSelect(true);
                    subId = current.getSubCategory().get(0).getId();
                }
                leftAdapter.notifyDataSetChanged();
                getPresenter().getSkuList(parentId, subId, 1, "DESC", (this.current = 1), 10);
            } else if (adapter instanceof CarouselAdapter) {
                CarouselAdapter carouselAdapter = (CarouselAdapter) adapter;
                // Uses the banner's current page, not the position argument, to pick the banner.
                // The module it fetches comes back in preModule.
                BannerResult bannerResult = carouselAdapter.getData().get(banner.getCurrentPager());
                getPresenter().getModule(bannerResult.getId());
            } else if (adapter instanceof CategoryAdapter) {
                // The adapter parameter shadows the field, so the product is read through
                // this.adapter.
                Sku sku = this.adapter.getData().get(position);
                startActivity(new Intent(requireActivity(), ProductActivity.class).putExtra("data", sku).putExtra("pre_class", "分类-商品列表"));
                ZhugeUtil.event("分类-查看商品详情", "商品名称【型/工】", sku.getTitle());
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void preModule(ModuleUnit moduleUnit) {
        // Chooses the destination from dataRule. A rule of 1 or 41 with a web page URL opens the
        // web view; 1 or 41 without one falls through to the final branch. Rule 20 opens a product
        // and 51 opens LiveActivity. Rule 61 only stores category ids on App, which onVisible
        // applies later. Every other rule opens PCategoryActivity.
        if ((moduleUnit.getDataRule() == 1 || moduleUnit.getDataRule() == 41)
                && Utils.isWebUrl(moduleUnit.getPageUrl())) {
            startActivity(new Intent(requireActivity(), WebViewActivity.class)
                    .putExtra("text", moduleUnit.getModuleName())
                    .putExtra("url", Utils.assemblyOtherParameters(moduleUnit.getPageUrl())));
        } else if (moduleUnit.getDataRule() == 20) {
            startActivity(new Intent(requireActivity(), ProductActivity.class).putExtra("data", new Sku(moduleUnit.getSkuId(), moduleUnit.getWareroomId())));
        } else if (moduleUnit.getDataRule() == 51) {
            startActivity(new Intent(requireActivity(), LiveActivity.class));
        } else if (moduleUnit.getDataRule() == 61) {
            App.getInstance().setCategoryIds(moduleUnit.getCategoryId(), moduleUnit.getSubCategoryId());
        } else {
            startActivity(new Intent(requireActivity(), PCategoryActivity.class).putExtra("text", moduleUnit.getModuleName()).putExtra("pre_class", 3).putExtra("id", moduleUnit.getId()));
        }
    }

    /**
     * Inflated against the list's parent for layout params only; the view is attached later with
     * addHeaderView.
     */
    private View initHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.header_banner, (ViewGroup) recyclerView.getParent(), false);
        banner = view.findViewById(R.id.banner);
        banner.setIndicator(new IndicatorView(requireContext()).setIndicatorStyle(2));
        return view;
    }

    /**
     * Adds one unit of the tapped product to the cart through the host activity, which must be
     * MainActivity or the cast throws. On success, it animates from the tapped location to the
     * cart icon.
     */
    @Override
    public void onClick(int position, int[] location) {
        MainActivity mainActivity = (MainActivity) requireActivity();
        int[] endLocation = mainActivity.getCartLocation();
        // The position counts header rows, so the header count is subtracted. For example, with
        // the banner header present, position 3 maps to product index 2.
        Sku sku = this.adapter.getData().get(position - adapter.getHeaderLayoutCount());
        ArrayList<UniversalRequestBody.Sku> data = new ArrayList<>();
        data.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), 1, sku.getSupplierId(), sku.getRouteCityId()));
        mainActivity.requestApi(Api.addCart(new Gson().toJson(data)), new UIApiCallBack<HttpResponse<String>>(mainActivity) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                Utils.startAddCartAnim(mainActivity,
                        parentView,
                        getResources().getDimensionPixelSize(R.dimen.dp_24),
                        null,
                        location,
                        endLocation);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                Utils.showToast(msg);
            }
        });
    }

    /**
     * Requests page current, which setSkuList has already advanced past the last loaded page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getPresenter().getSkuList(parentId, subId, 1, "DESC", current, 10);
    }
}
