/*
 * Builds the mall's home screen: a banner carousel, a grid of template modules, a floating button
 * and a pager of product tabs, each filled when HomePresenter calls back the HomeContract.View
 * methods here. initView wires the views, listens for city-change and login broadcasts, then
 * starts the presenter and tries to locate the user; a broadcast or a pull to refresh both run
 * cityChange to reload. Taps on banner pages, navigation icons, ads or the floating button send a
 * module id and a type code to the presenter's getModule, and the answer comes back through
 * preModule, which opens the matching screen. The template list and every click handler share
 * adapter's data and index it by adapter position, so setTemplate decides what a given position
 * means. A product slide can also add one piece straight to the cart through the hosting
 * MainActivity.
 */
package com.callelio.mall.ui.mvp.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.base.BaseMvpFragment;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.BannerResult;
import com.callelio.mall.http.entity.BannerSkuResult;
import com.callelio.mall.http.entity.CityKeyResult;
import com.callelio.mall.http.entity.CityPartner;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ModuleItem;
import com.callelio.mall.http.entity.ModuleResult;
import com.callelio.mall.http.entity.ModuleRow;
import com.callelio.mall.http.entity.ModuleUnit;
import com.callelio.mall.http.entity.PopupResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.TabResult;
import com.callelio.mall.ui.adapter.CarouselAdapter;
import com.callelio.mall.ui.adapter.HomeAdapter;
import com.callelio.mall.ui.callback.OnClickCallback;
import com.callelio.mall.ui.callback.OnConsultCallback;
import com.callelio.mall.ui.callback.OnSlideAddCartCallback;
import com.callelio.mall.ui.entity.HomeMultipleEntity;
import com.callelio.mall.ui.mvp.DialogActivity;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.MallActivity;
import com.callelio.mall.ui.mvp.WebViewActivity;
import com.callelio.mall.ui.mvp.live.LiveActivity;
import com.callelio.mall.ui.mvp.pcategory.PCategoryActivity;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.mvp.search.SearchActivity;
import com.callelio.mall.ui.view.AttachView;
import com.callelio.mall.ui.view.Banner;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.DialogRealNameAuth;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.LocationUtil;
import com.callelio.mall.utils.PreferenceCityUtil;
import com.callelio.mall.utils.PreferenceLocationUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.callelio.mall.utils.transforms.IndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页->首页: banner, the home template modules, a floating button and the product tabs
 * (HomeListFragment) under them.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View,
        BaseQuickAdapter.OnItemClickListener, OnClickCallback, OnSlideAddCartCallback {
    /**
     * Grid width of the template list: a type 1 navigation row holds 5 icons, a type 2 row 4, the
     * other modules take the whole row.
     */
    private static final int SPAN = 20;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    View search;
    @BindView(R.id.live)
    View live;
    @BindView(R.id.searchHint)
    AppCompatTextView searchHint;
    @BindView(R.id.searchButton)
    AppCompatTextView searchButton;
    @BindView(R.id.location)
    AppCompatTextView location;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bg)
    View bannerBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.floatAttachView)
    AttachView floatAttachView;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.homeViewPager)
    ViewPager viewPager;
    /**
     * Rows of the template grid; click callbacks receive positions into this adapter's data, which
     * setTemplate replaces wholesale.
     */
    private HomeAdapter adapter;
    /**
     * The module behind the floating button; null while the button is hidden.
     */
    private ModuleRow floatButton;

    /**
     * A new mall or city, or a login or logout, reloads the banner and the template.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The label is refreshed first because mallName reads the mall and city the sender has
            // already stored in preferences.
            location.setText(mallName());
            // Same reload path as a pull to refresh.
            getPresenter().cityChange();
        }
    };

    public static Fragment getInstance() {
        // The bundle stays empty; the fragment reads nothing from its arguments.
        Bundle args = new Bundle();
        Fragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(requireContext(), toolbar);
        location.setText(mallName());
        // Only pull-down is used, and it reruns cityChange just like a city broadcast.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getPresenter().cityChange());

        banner.setIndicator(new IndicatorView(requireContext()).setIndicatorStyle(2));

        adapter = new HomeAdapter(new ArrayList<>())
                .setOnTypeClickCallback(this)
                .setOnSlideAddCartCallback(this);
        adapter.setOnItemClickListener(this);
        // The adapter sets the grid's span lookup when attached, and asks this one for its rows.
        adapter.setSpanSizeLookup((manager, position) ->
                position < adapter.getData().size() ? adapter.getData().get(position).getSpanSize() : SPAN);
        // With 20 columns a type 1 icon of span 4 fits five to a row and a type 2 icon of span 5
        // fits four; positions past the data (views the adapter adds beyond its rows) take the
        // full 20.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), SPAN));
        // Turns off nested scrolling for the list so it does not join the scrolling of the layouts
        // around it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // The floating button reaches the presenter only while setFloatButton has stored a module,
        // using type code 8.
        floatAttachView.setOnClickCallback(() -> {
            if (floatButton != null) {
                getPresenter().getModule(floatButton.getModulesId(), 8);
            }
        });

        // One receiver serves both actions; either one relabels the mall and reloads.
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.city_change", "android.intent.action.user_login_or_quit");

        // start runs before locate, so the page loads for the stored city and a located city can
        // switch it afterwards.
        getPresenter().start();
        locate();
    }

    /**
     * The title of the chosen mall (city partner), else the delivery city.
     */
    private String mallName() {
        // getCP holds the JSON list of city partners that setBanner stores, and getCPid the id of
        // the chosen one.
        PreferenceUtil preference = PreferenceUtil.getInstance();
        List<CityPartner> list = new Gson().fromJson(preference.getCP(), new TypeToken<List<CityPartner>>() {
        }.getType());
        // If the JSON gives no list, or no partner carries the chosen id, the delivery city is
        // shown instead.
        if (list != null) {
            for (CityPartner partner : list) {
                if (TextUtils.equals(partner.getId(), preference.getCPid())) {
                    return partner.getTitle();
                }
            }
        }
        return PreferenceCityUtil.getInstance().getCity();
    }

    /**
     * With the location permission granted, a located city other than the delivery city asks the
     * server for that city's key (cityKey then switches the city).
     */
    private void locate() {
        // No permission is requested here; without it the stored city is simply kept.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The callback can arrive after the fragment is detached, so it is dropped unless the
        // fragment is still added and the fix is error-free with a city.
        LocationUtil.getInstance(App.getContext()).location(aMapLocation -> {
            if (!isAdded() || aMapLocation == null || aMapLocation.getErrorCode() != 0 || TextUtils.isEmpty(aMapLocation.getCity())) {
                return;
            }
            // The located city is always stored; a key is requested only when it differs from the
            // delivery city, e.g. located city A against delivery city B, and cityKey then makes
            // the switch.
            PreferenceLocationUtil.getInstance().setLocationCity(aMapLocation.getCity());
            if (!TextUtils.equals(aMapLocation.getCity(), PreferenceCityUtil.getInstance().getCity())) {
                getPresenter().getCityKey(aMapLocation.getCity());
            }
        });
    }

    @Override
    protected void onVisible() {
        // Reapplied every time the page becomes visible, since other screens may set the status
        // bar differently.
        StatusBarUtil.darkMode(requireActivity());
    }

    @Override
    protected void onInVisible() {

    }

    @OnClick(R.id.search)
    public void search() {
        // Same screen as searchButton; only the analytics event differs.
        startActivity(new Intent(requireActivity(), SearchActivity.class));
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        ZhugeUtil.event("首页-搜索商品");
    }

    @OnClick(R.id.searchButton)
    public void searchButton() {
        startActivity(new Intent(requireActivity(), SearchActivity.class));
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        ZhugeUtil.event("首页-点击搜索按钮");
    }

    @OnClick(R.id.live)
    public void live() {
        startActivity(new Intent(requireActivity(), LiveActivity.class));
        ZhugeUtil.event("首页-直播");
    }

    @OnClick({R.id.location, R.id.triangle})
    public void city() {
        startActivity(new Intent(requireActivity(), MallActivity.class));
        ZhugeUtil.event("首页-切换商城");
    }

    @OnClick(R.id.service)
    public void service() {
        // commitAllowingStateLoss keeps the add from throwing if the state is already saved; both
        // callbacks only log the choice.
        getChildFragmentManager().beginTransaction().add(new DialogConsult().setOnConsultCallback(new OnConsultCallback() {
            @Override
            public void onClose() {
                ZhugeUtil.event("首页-关闭/取消拨打客服电话");
            }

            @Override
            public void onDial() {
                ZhugeUtil.event("首页-确认电话咨询");
            }
        }), "dial").commitAllowingStateLoss();
    }

    /**
     * Called by a HomeListFragment whose footer was dragged: shows the next product tab.
     */
    public void switchNextTab() {
        // Nothing happens on the last tab, or before setFloatTab has given the pager an adapter.
        int next = viewPager.getCurrentItem() + 1;
        if (viewPager.getAdapter() != null && next < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(next);
        }
    }

    @Override
    public void setBanner(BannerSkuResult data) {
        // The malls served with the banner are the list MallActivity offers.
        if (data.getCityPartnerList() != null && !data.getCityPartnerList().isEmpty()) {
            PreferenceUtil.getInstance().setCP(new Gson().toJson(data.getCityPartnerList()));
            location.setText(mallName());
        }
        // A missing banner list counts as empty and hides both the banner and its background.
        ArrayList<BannerResult> list = data.getBannerList() == null ? new ArrayList<>() : data.getBannerList();
        banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        bannerBg.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // The first call creates the carousel adapter with this fragment as click listener; later
        // calls only swap its data, so the listener stays.
        if (banner.getAdapter() == null) {
            CarouselAdapter carouselAdapter = new CarouselAdapter(list);
            carouselAdapter.setOnItemClickListener(this);
            banner.setAdapter(carouselAdapter);
        } else {
            ((CarouselAdapter) banner.getAdapter()).setNewData(list);
        }
    }

    /**
     * Each module's category is its row type in HomeAdapter: 1 and 2 one navigation icon per row
     * entry, 3 one ad per image, 4 two ads, 5 and 6 a product slide from skuPage, 7 an image with
     * hot zones.
     */
    @Override
    public void setTemplate(ArrayList<ModuleResult> templates) {
        // Ends the pull-to-refresh spinner as soon as a template arrives, even an empty one.
        refreshLayout.finishRefresh();
        ArrayList<HomeMultipleEntity> list = new ArrayList<>();
        for (ModuleResult module : templates) {
            int type = module.getCategory();
            // A product slide is one full-width row built from skuPage's records, and is skipped
            // when skuPage is missing.
            if (type == 5 || type == 6) {
                if (module.getSkuPage() != null) {
                    HomeMultipleEntity entity = new HomeMultipleEntity(type, SPAN, module.getSkuPage().getRecords());
                    entity.setId(module.getSkuPage().getModuleId());
                    entity.setName(module.getSkuPage().getModuleName());
                    list.add(entity);
                }
                continue;
            }
            if (module.getModuleList() == null) {
                continue;
            }
            for (ModuleRow row : module.getModuleList()) {
                if (type == 1 || type == 2) {
                    // Icons share a row: type 1 gets span 20 / 5 = 4, type 2 gets 20 / 4 = 5.
                    list.add(new HomeMultipleEntity(type, type == 1 ? SPAN / 5 : SPAN / 4, row));
                } else if (type == 3) {
                    // Each detail item becomes its own full-width row.
                    if (row.getDetailList() != null) {
                        for (ModuleItem item : row.getDetailList()) {
                            list.add(new HomeMultipleEntity(type, SPAN, item));
                        }
                    }
                } else if (type == 4 || type == 7) {
                    // One full-width row per module row carries all its details; a missing list
                    // becomes empty. Categories other than 1 to 7 add no rows.
                    HomeMultipleEntity entity = new HomeMultipleEntity(type, SPAN);
                    entity.setName(row.getModuleName());
                    entity.setRowData(row.getDetailList() == null ? new ArrayList<>() : row.getDetailList());
                    entity.setUrl(row.getImageUrl());
                    entity.setRatio(row.getAspectRatio());
                    list.add(entity);
                }
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void cityKey(CityKeyResult code) {
        // The callback broadcasts city_change, which this fragment's own receiver turns into a
        // relabel and a reload.
        Utils.cityChange(PreferenceCityUtil.getInstance(), code.getId(), code.getAreaName(),
                () -> LocalBroadcastUtil.sendBroadcast("android.intent.action.city_change"));
    }

    @Override
    public void setFloatTab(ArrayList<TabResult> data) {
        // A new pager adapter is built on every call, with fragments owned by the child fragment
        // manager; the tabs hide when the list is empty.
        tabLayout.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), data));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setFloatButton(ModuleRow data) {
        // A null module hides the button just as floatingInvalid does.
        if (data == null) {
            floatingInvalid();
            return;
        }
        floatButton = data;
        floatAttachView.setBackground(data.getIconImg());
        floatAttachView.setVisibility(View.VISIBLE);
    }

    @Override
    public void floatingInvalid() {
        floatButton = null;
        floatAttachView.setVisibility(View.GONE);
    }

    /**
     * Routes a module on its dataRule, as CategoryFragment does; rule 61 stores the category and
     * switches to the category tab, which opens it.
     */
    @Override
    public void preModule(ModuleUnit moduleUnit) {
        // Rules 1 and 41 open a web page only for a web URL; with any other URL, or any rule not
        // listed, the fallback opens the module's product list with pre_class 3.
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
            LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.home_page").putExtra("data", MainActivity.TAB_CATEGORY));
        } else {
            startActivity(new Intent(requireActivity(), PCategoryActivity.class).putExtra("text", moduleUnit.getModuleName()).putExtra("pre_class", 3).putExtra("id", moduleUnit.getId()));
        }
        // Logged for every route, including the category switch.
        ZhugeUtil.event("首页-查看模块", "模块名称", moduleUnit.getModuleName());
    }

    /**
     * A shop that is not real-name authenticated is asked to be; the notices pop up over the home
     * page when any of their lists has entries.
     */
    @Override
    public void setNotice(PopupResult data) {
        // The tag check keeps a second real-name dialog from stacking on one already shown.
        if (data != null && data.getAuthResult() != null && data.getAuthResult().getIsAuth() == 0
                && getChildFragmentManager().findFragmentByTag("auth") == null) {
            getChildFragmentManager().beginTransaction().add(DialogRealNameAuth.newInstance(data.getAuthResult().getAuthTip()), "auth").commitAllowingStateLoss();
        }
        // A null result, or one where all five lists are empty, shows nothing more; any single
        // entry opens the notice screen with the whole result.
        if (data == null || (data.getTransferVouchers().isEmpty() && data.getLadderGroupList().isEmpty() && data.getWaitPayOrBackMoneyOrderList().isEmpty() && data.getCouponListPopUps().isEmpty() && data.getPopupsList().isEmpty())) {
            return;
        }
        startActivity(new Intent(requireActivity(), DialogActivity.class).putExtra("data", data));
        requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void error(String msg) {
        // Ends the spinner in its failed state before showing the message.
        refreshLayout.finishRefresh(false);
        Utils.showToast(msg);
    }

    /**
     * Banner pages (module type 0), navigation icons and single ads open their module.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position may be outside the data, e.g. a view the adapter adds beyond its rows, so
        // such taps are ignored.
        if (position >= adapter.getData().size()) {
            return;
        }
        // The carousel and the template grid share this listener and are told apart by adapter
        // class; a banner page uses type code 0.
        if (adapter instanceof CarouselAdapter) {
            BannerResult bannerResult = (BannerResult) adapter.getData().get(position);
            getPresenter().getModule(bannerResult.getId(), 0);
        } else if (adapter instanceof HomeAdapter) {
            HomeMultipleEntity entity = this.adapter.getData().get(position);
            // Only navigation icons and single ads act here; slides, double ads and hot zones
            // report through the onClick callbacks instead.
            if (entity.getItemType() == 1 || entity.getItemType() == 2) {
                getPresenter().getModule(entity.getNavigation().getModulesId(), entity.getItemType());
            } else if (entity.getItemType() == 3) {
                getPresenter().getModule(entity.getItem().getId(), entity.getItemType());
            }
        }
    }

    /**
     * Clicks inside a module row: a slide's product or its "more" (index -1), else the tapped
     * ad or hot zone.
     */
    @Override
    public void onClick(String id, int type, int position, int index, String name) {
        // For a slide, index -1 is its "more" entry, which opens the full list with pre_class 0
        // and the slide's module id and type.
        if (type == 5 || type == 6) {
            if (index == -1) {
                startActivity(new Intent(requireActivity(), PCategoryActivity.class)
                        .putExtra("text", name).putExtra("pre_class", 0).putExtra("id", id).putExtra("type", type));
            } else if (position < adapter.getData().size()) {
                Sku sku = adapter.getData().get(position).getSkuData().get(index);
                startActivity(new Intent(requireActivity(), ProductActivity.class)
                        .putExtra("data", sku)
                        .putExtra("pre_class", "首页-" + adapter.getData().get(position).getName()));
                ZhugeUtil.event("首页-查看商品详情", "商品名称【型/工】", sku.getTitle());
            }
        } else {
            // Ads and hot zones hand their id and row type to the presenter, which answers through
            // preModule.
            getPresenter().getModule(id, type);
        }
    }

    /**
     * Quick add from a product slide: one piece goes to the cart, then a dot flies to the cart tab.
     */
    @Override
    public void onClick(int position, int index, int[] location) {
        if (position >= adapter.getData().size()) {
            return;
        }
        // The fragment must be hosted by MainActivity, which runs the request and knows where the
        // cart tab sits.
        MainActivity mainActivity = (MainActivity) requireActivity();
        Sku sku = adapter.getData().get(position).getSkuData().get(index);
        ArrayList<UniversalRequestBody.Sku> data = new ArrayList<>();
        // Quantity 1, with the product's warehouse, supplier and route city taken from the slide
        // item.
        data.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), 1, sku.getSupplierId(), sku.getRouteCityId()));
        mainActivity.requestApi(Api.addCart(new Gson().toJson(data)), new UIApiCallBack<HttpResponse<String>>(mainActivity) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                // The dot, dp_24 wide, flies from the tapped location on screen to the cart tab.
                Utils.startAddCartAnim(mainActivity, (RelativeLayout) requireView(),
                        getResources().getDimensionPixelSize(R.dimen.dp_24), null, location, mainActivity.getCartLocation());
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                Utils.showToast(msg);
            }
        });
    }

    /**
     * One HomeListFragment per tab, titled with the tab's category name.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<TabResult> tabs;

        TabPagerAdapter(FragmentManager fm, ArrayList<TabResult> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return HomeListFragment.getInstance(tabs.get(position));
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getCategoryName();
        }
    }
}
