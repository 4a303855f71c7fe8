/*
 * Shows one product, spec by spec: initView reads the sku id and warehouse from the intent and
 * asks the presenter for the product, and setData picks the spec matching skuId, falling back to
 * the first. showSku fills the views from that Sku and, only when the spec really changed, asks
 * for its delivery route, rich text, recommendations and, for a group buy, the barrage. The route
 * answer records addressId and writes the chosen plan's supplier, stock, price and tiers into the
 * shown Sku; picking another plan in the route lists writes again. The fields data, sku, route and
 * addressId are shared by all of these callbacks, and a login change clears sku and reloads
 * everything.
 */
package com.callelio.mall.ui.mvp.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.DeliveryPlanResult;
import com.callelio.mall.http.entity.GroupBuyBarrage;
import com.callelio.mall.http.entity.ProductInfo;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuImg;
import com.callelio.mall.http.entity.SkuList;
import com.callelio.mall.ui.adapter.BannerAdapter;
import com.callelio.mall.ui.adapter.BatchMediaSimpleAdapter;
import com.callelio.mall.ui.adapter.DeliveryPlanAdapter;
import com.callelio.mall.ui.adapter.DeliverySwitchAdapter;
import com.callelio.mall.ui.adapter.ListProductSimpleAdapter;
import com.callelio.mall.ui.adapter.PropertiesAdapter;
import com.callelio.mall.ui.adapter.TextAdapter;
import com.callelio.mall.ui.adapter.TieredPriceAdapter;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.entity.BannerMultipleEntity;
import com.callelio.mall.ui.mvp.AddressListActivity;
import com.callelio.mall.ui.mvp.CustomerServiceActivity;
import com.callelio.mall.ui.mvp.WebViewFragment;
import com.callelio.mall.ui.mvp.cart.CartActivity;
import com.callelio.mall.ui.service.CartService;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogConsult;
import com.callelio.mall.ui.view.DialogPreBuy;
import com.callelio.mall.ui.view.DialogPreShare;
import com.callelio.mall.ui.view.FlowLayout;
import com.callelio.mall.ui.view.GroupBuyView;
import com.callelio.mall.ui.view.TagAdapter;
import com.callelio.mall.ui.view.TagFlowLayout;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.unicorn.UnicornUtil;
import com.google.gson.Gson;
import com.tencent.liteav.play.SimplePlayerView;
import com.tencent.liteav.play.view.TCDanmuView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 商品详情. Started with the Sku in "data" (id and warehouseId are what is read), the entry name in
 * "pre_class" and, in "boolean", whether the buy sheet opens as soon as the product is loaded.
 * The product is asked for by its sku id alone; the route takes (sku id, warehouse id, address id)
 * as DialogPreBuy sends it.
 */
public class ProductActivity extends BaseMvpActivity<ProductPresenter> implements ProductContract.View {

    @BindView(R.id.root) RelativeLayout rootView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.back) AppCompatImageView back;
    @BindView(R.id.title) AppCompatTextView title;
    @BindView(R.id.share) AppCompatImageView share;
    @BindView(R.id.service) AppCompatImageView service;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.banner) ViewPager2 banner;
    @BindView(R.id.indicator) AppCompatTextView indicator;
    @BindView(R.id.groupGroup) Group groupGroup;
    @BindView(R.id.groupNormal) Group groupNormal;
    @BindView(R.id.barrageView) TCDanmuView barrageView;
    @BindView(R.id.groupBuyHint) GroupBuyView groupBuyHint;
    @BindView(R.id.groupActiveHint) AppCompatTextView groupActiveHint;
    @BindView(R.id.favorLayout) ViewStub favorLayout;
    @BindView(R.id.coupon) View coupon;
    @BindView(R.id.moreCoupon) CheckableTextView moreCoupon;
    @BindView(R.id.couponView) TagFlowLayout couponView;
    @BindView(R.id.tv) AppCompatTextView name;
    @BindView(R.id.tv2) AppCompatTextView description;
    @BindView(R.id.price) AppCompatTextView price;
    @BindView(R.id.priceTiered) RecyclerView priceTiered;
    @BindView(R.id.priceHint) AppCompatTextView priceHint;
    @BindView(R.id.timestamp) AppCompatTextView timestamp;
    @BindView(R.id.remain) AppCompatTextView remain;
    @BindView(R.id.deliveryPos) AppCompatTextView deliveryPos;
    @BindView(R.id.group) ViewStub group;
    @BindView(R.id.groupWholeCar) ViewStub groupWholeCar;
    @BindView(R.id.groupLadder) ViewStub groupLadder;
    @BindView(R.id.standardSwitch) View standardSwitch;
    @BindView(R.id.switchStandardRv) RecyclerView standardSwitchRv;
    @BindView(R.id.nonLogin) AppCompatTextView nonLogin;
    @BindView(R.id.nonLogin2) AppCompatTextView nonLogin2;
    @BindView(R.id.deliveryGuess) AppCompatTextView deliveryGuess;
    @BindView(R.id.receiverPos) AppCompatTextView receiverPos;
    @BindView(R.id.receiverPos2) AppCompatTextView receiverPos2;
    @BindView(R.id.deliveryAllocate) AppCompatTextView deliveryAllocate;
    @BindView(R.id.deliveryFee) AppCompatTextView deliveryFee;
    @BindView(R.id.deliveryFee2) AppCompatTextView deliveryFee2;
    @BindView(R.id.deliveryPlanRv) RecyclerView deliveryPlanRv;
    @BindView(R.id.deliveryPlanNormalRv) RecyclerView deliveryPlanNormalRv;
    @BindView(R.id.routeLayout) View routeLayout;
    @BindView(R.id.batchInfoRv) RecyclerView batchInfoRv;
    @BindView(R.id.batchLayout) View batchLayout;
    @BindView(R.id.batchInfo) AppCompatTextView batchInfoTitle;
    @BindView(R.id.batchInfoExtra) AppCompatTextView batchInfoExtra;
    @BindView(R.id.batchInfoExpiration) AppCompatTextView batchInfoExpiration;
    @BindView(R.id.batchInfoDate) AppCompatTextView batchInfoDate;
    @BindView(R.id.moreProductLayout) View moreProductLayout;
    @BindView(R.id.productMore) RecyclerView productMore;
    @BindView(R.id.productInfoLayout) View productInfoLayout;
    @BindView(R.id.productInfo) AppCompatTextView productInfoTitle;
    @BindView(R.id.content) AppCompatTextView content;
    @BindView(R.id.propertiesLayout) View propertiesLayout;
    @BindView(R.id.productAbout) AppCompatTextView propertiesTitle;
    @BindView(R.id.properties) RecyclerView properties;
    @BindView(R.id.fragment) View fragmentLayout;
    @BindView(R.id.afterSaleFree) AppCompatImageView afterSaleFree;
    @BindView(R.id.collection) CheckableTextView collection;
    @BindView(R.id.center) View center;
    @BindView(R.id.cart) CheckableTextView cart;
    @BindView(R.id.addCart) AppCompatTextView addCart;
    @BindView(R.id.cartBadge) AppCompatTextView cartBadge;

    /**
     * Spec to load; showSku overwrites it, so a refresh reloads the spec on screen rather than the
     * one first passed in.
     */
    private String skuId;
    private String warehouseId;
    private String fromClass;
    private boolean openBuy;
    /**
     * Null until the first route answer supplies the user's address id; later route requests and
     * the buy sheet pass it on.
     */
    private String addressId;
    /**
     * Last product that passed the checks in setData; null until then, which blocks the buy sheet.
     */
    private ProductInfo data;
    /**
     * Spec on screen; showSku compares the next spec with it by reference to decide whether to
     * reload its route and extras.
     */
    private Sku sku;
    /**
     * Last route answer; switchPlan looks through its plan list and does nothing while it is null.
     */
    private DeliveryPlanResult route;

    private BannerAdapter bannerAdapter;
    private TieredPriceAdapter tieredAdapter;
    private DeliverySwitchAdapter switchAdapter;
    private DeliveryPlanAdapter planAdapter;
    private BatchMediaSimpleAdapter batchAdapter;
    private ListProductSimpleAdapter moreAdapter;
    private PropertiesAdapter propertiesAdapter;
    private TextAdapter standardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this, getResources().getColor(R.color.white), 1.0f);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        title.setText(R.string.product_detail);

        // Without this extra, skuId and warehouseId stay null and the first request goes out with
        // a null id.
        Sku extra = (Sku) getIntent().getSerializableExtra("data");
        if (extra != null) {
            skuId = extra.getId();
            warehouseId = extra.getWarehouseId();
        }
        fromClass = getIntent().getStringExtra("pre_class");
        openBuy = getIntent().getBooleanExtra("boolean", false);

        bannerAdapter = new BannerAdapter(new ArrayList<>(), new SimplePlayerView(this));
        banner.setAdapter(bannerAdapter);
        // The indicator is 1-based: selecting page index 2 of 5 banners shows "3/5".
        banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + bannerAdapter.getData().size());
            }
        });

        tieredAdapter = new TieredPriceAdapter(new ArrayList<>());
        priceTiered.setAdapter(tieredAdapter);
        // Only supplier id and route city id are kept from the callback; switchPlan finds the plan
        // by that pair.
        switchAdapter = new DeliverySwitchAdapter(new ArrayList<>()).setOnSwitchCallback((supplierId, type, position, index, routeCityId) -> switchPlan(supplierId, routeCityId));
        deliveryPlanRv.setAdapter(switchAdapter);
        planAdapter = new DeliveryPlanAdapter(new ArrayList<>()).setOnSwitchCallback((supplierId, type, position, index, routeCityId) -> switchPlan(supplierId, routeCityId));
        deliveryPlanNormalRv.setAdapter(planAdapter);
        batchAdapter = new BatchMediaSimpleAdapter(new ArrayList<>());
        batchAdapter.setOnItemClickListener((adapter, view, position) -> batchMore());
        batchInfoRv.setAdapter(batchAdapter);
        moreAdapter = new ListProductSimpleAdapter(new ArrayList<>());
        // Opens another product screen for the tapped item, tagged with this screen's entry name.
        moreAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, ProductActivity.class)
                .putExtra("data", moreAdapter.getData().get(position)).putExtra("pre_class", "商详-更多商品")));
        productMore.setAdapter(moreAdapter);
        propertiesAdapter = new PropertiesAdapter(new ArrayList<>());
        properties.setAdapter(propertiesAdapter);
        standardAdapter = new TextAdapter(new ArrayList<>());
        // The adapter holds the same list as getSkuAttList (set in setData), so position indexes
        // the spec directly; it is empty, and so not clickable, until data is set.
        standardAdapter.setOnItemClickListener((adapter, view, position) -> showSku(data.getSkuAttList().get(position)));
        standardSwitchRv.setAdapter(standardAdapter);

        refreshLayout.setOnRefreshListener(this::refresh);
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.add_cart",
                "android.intent.action.add_cart_success", "android.intent.action.user_login_or_quit");
        Utils.startService(this, new Intent(this, CartService.class));
        // Posted so the spinner shows once the layout is attached; the request itself goes out
        // straight away.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
        refresh();
    }

    private void refresh() {
        getPresenter().getData(null, skuId);
    }

    @Override
    public void setDefault() {
        refreshLayout.setRefreshing(false);
        name.setText(R.string.product_disabled);
        Utils.showToast(R.string.product_disabled);
    }

    @Override
    public void setData(ProductInfo data) {
        refreshLayout.setRefreshing(false);
        // No specs means nothing can be shown, so the screen falls back to the disabled state.
        if (data == null || data.getSkuAttList() == null || data.getSkuAttList().isEmpty()) {
            setDefault();
            return;
        }
        this.data = data;
        ArrayList<Sku> skus = data.getSkuAttList();
        // The first spec is the default; the loop replaces it with the one whose id matches skuId.
        // With specs A, B, C and skuId "B" the result is B; with skuId null or unknown it stays A.
        Sku current = skus.get(0);
        for (Sku item : skus) {
            if (TextUtils.equals(item.getId(), skuId)) current = item;
        }

        ArrayList<BannerMultipleEntity> banners = new ArrayList<>();
        for (SkuImg img : data.getImgList()) {
            // Category 2 entries become a video banner built from the cover; every other category
            // is shown as an image.
            banners.add(img.getCategory() == 2 ? new BannerMultipleEntity(BannerMultipleEntity.VIDEO, img.getVideoCover())
                    : new BannerMultipleEntity(BannerMultipleEntity.IMG, img));
        }
        bannerAdapter.setNewData(banners);
        indicator.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        // With 4 banners this reads "1/4"; with none the indicator is hidden and its text cleared.
        indicator.setText(banners.isEmpty() ? null : "1/" + banners.size());

        content.setText(data.getProductIntroductionView());
        productInfoLayout.setVisibility(TextUtils.isEmpty(data.getProductIntroductionView()) ? View.GONE : View.VISIBLE);
        boolean hasProperties = data.getAttrValueList() != null && !data.getAttrValueList().isEmpty();
        propertiesLayout.setVisibility(hasProperties ? View.VISIBLE : View.GONE);
        propertiesAdapter.setNewData(hasProperties ? data.getAttrValueList() : new ArrayList<>());
        // afterSaleFree is the picture of the after-sale promise; none means no promise.
        if (TextUtils.isEmpty(data.getAfterSaleFree())) {
            afterSaleFree.setVisibility(View.GONE);
        } else {
            afterSaleFree.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(data.getAfterSaleFree()).into(afterSaleFree);
        }
        // The spec switch is only offered when the product has two or more specs.
        standardSwitch.setVisibility(skus.size() > 1 ? View.VISIBLE : View.GONE);
        standardAdapter.setNewData(skus);

        showSku(current);

        if (openBuy) {
            // Reset before buyNow so later reloads, such as a refresh or a login change, do not
            // open the sheet again.
            openBuy = false;
            buyNow();
        }
    }

    /**
     * Shows one spec of the product and loads what belongs to it: route, rich text, more products
     * and, for a group buy, the barrage.
     */
    private void showSku(Sku current) {
        // True on the first call, when sku is null, and after a login change clears sku;
        // re-showing the same Sku object only refreshes the views.
        boolean changed = sku != current;
        sku = current;
        // Kept in step with the shown spec so refresh and the later requests all use it.
        skuId = sku.getId();
        warehouseId = sku.getWarehouseId();
        name.setText(sku.getTitle());
        description.setText(sku.getDescription());
        description.setVisibility(TextUtils.isEmpty(sku.getDescription()) ? View.GONE : View.VISIBLE);
        collection.setChecked(sku.getFavoritesStatus() == 1);
        deliveryPos.setText(String.format(getString(R.string.warehouse), sku.getWarehouseName()));
        remain.setText(new SpannableBuilder().remainLimit(sku.getActualStocks(), sku.getPurchase(), sku.getProductUnit()));
        timestamp.setText(String.format(getString(R.string.price_timestamp), Utils.getDisplayTime(sku.getPriceUpdatedAt())));
        showPrice();

        // Any status above 0 counts as a group buy; the group and normal layouts are shown one at
        // a time.
        boolean groupBuy = sku.getGroupBuyStatus() > 0;
        groupGroup.setVisibility(groupBuy ? View.VISIBLE : View.GONE);
        groupNormal.setVisibility(groupBuy ? View.GONE : View.VISIBLE);
        groupActiveHint.setText(sku.getGroupBuyTitle());
        showCoupons(sku.getCouponList());

        // Same spec: views are updated but no requests go out, so plan data already applied by
        // applyPlan is not fetched again.
        if (!changed) return;
        // addressId is null before the first answer; the answer to this call supplies it for later
        // calls.
        getPresenter().getDeliveryRoute(skuId, warehouseId, addressId, null, null);
        getPresenter().getRichText(null, skuId);
        getPresenter().getGroupRecommend(null, skuId);
        if (groupBuy) getPresenter().getBarrage(null, skuId);
    }

    /**
     * Prices are shown only to a logged-in user; the others see the login prompts.
     */
    private void showPrice() {
        // Login is read on every call, so prices hide or show as soon as the state changes and
        // this runs again.
        boolean login = PreferenceUtil.getInstance().isLogin();
        nonLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        nonLogin2.setVisibility(login ? View.GONE : View.VISIBLE);
        price.setVisibility(login ? View.VISIBLE : View.GONE);
        priceHint.setVisibility(login ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so it is already correct once the user logs in.
        price.setText(new SpannableBuilder().price(sku.getPrice(), sku.getPriceUnit()));
        // The product type picks between two format strings that take the same six arguments in
        // this order.
        priceHint.setText(Html.fromHtml(String.format(getString(sku.getProductType() == 1 ? R.string.fixed_hint : R.string.none_fixed_hint),
                sku.getProductTypeView(), sku.getProductUnit(), sku.getWeight(), sku.getPriceUnit(),
                Utils.numberFormatMulti(sku.getPrice(), sku.getWeight()), sku.getProductUnit())));
        // Tiers need both a login and a non-empty list; otherwise the adapter is emptied.
        boolean tiered = login && sku.getTieredList() != null && !sku.getTieredList().isEmpty();
        priceTiered.setVisibility(tiered ? View.VISIBLE : View.GONE);
        tieredAdapter.setUnit(sku.getPriceUnit(), sku.getProductUnit());
        tieredAdapter.setNewData(tiered ? sku.getTieredList() : new ArrayList<>());
        // Adding to cart is disabled when the plan or spec reports no stock, that is 0 or less.
        addCart.setEnabled(sku.getActualStocks() > 0);
    }

    private void showCoupons(ArrayList<CouponResult> coupons) {
        // A null or empty list hides the coupon row and leaves the previous adapter in place.
        boolean has = coupons != null && !coupons.isEmpty();
        coupon.setVisibility(has ? View.VISIBLE : View.GONE);
        if (!has) return;
        couponView.setAdapter(new TagAdapter<CouponResult>(coupons) {
            @Override
            public View getView(FlowLayout parent, int position, CouponResult item) {
                AppCompatTextView label = (AppCompatTextView) LayoutInflater.from(ProductActivity.this).inflate(R.layout.item_tag_coupon, parent, false);
                label.setText(item.getName());
                return label;
            }
        });
    }

    @Override
    public void setDeliveryRoute(DeliveryPlanResult result) {
        // Answers arriving before any spec is shown are dropped, as are null answers.
        if (result == null || sku == null) return;
        route = result;
        // The answer's address id becomes the one sent with later route requests and the buy
        // sheet.
        addressId = result.getUserAddrId();
        sku.setAddressId(result.getUserAddrId());
        // An empty address shows the add-address hint; the second line copies whatever the first
        // shows.
        receiverPos.setText(TextUtils.isEmpty(result.getAddress()) ? getString(R.string.add_address_hint) : result.getAddress());
        receiverPos2.setText(receiverPos.getText());

        ArrayList<DeliveryPlanResult> plans = result.getRouteChargeList();
        boolean login = PreferenceUtil.getInstance().isLogin();
        // An empty plan list hides the whole route block.
        routeLayout.setVisibility(plans.isEmpty() ? View.GONE : View.VISIBLE);
        // Logged-in users get the switchable plan list, others the plain one; both are given the
        // same plans.
        deliveryPlanRv.setVisibility(login ? View.VISIBLE : View.GONE);
        deliveryPlanNormalRv.setVisibility(login ? View.GONE : View.VISIBLE);
        switchAdapter.setUnit(sku.getPriceUnit(), sku.getProductUnit(), sku.getProductType());
        switchAdapter.setNewData(plans);
        planAdapter.setNewData(plans);

        boolean batch = result.getBatchImageList() != null && !result.getBatchImageList().isEmpty();
        batchLayout.setVisibility(batch ? View.VISIBLE : View.GONE);
        batchAdapter.setNewData(batch ? result.getBatchImageList() : new ArrayList<>());
        batchInfoExpiration.setText(String.format(getString(R.string.shelf_life), result.getShelfLife()));
        batchInfoDate.setText(String.format(getString(R.string.production_date), result.getProductionDate()));
        // The route answer itself carries the default plan's fields, so it is applied like any
        // chosen plan.
        applyPlan(result);
    }

    /**
     * The chosen delivery plan fixes supplier, route, stock, price and tiers of the shown spec, as
     * DialogPreBuy and PreOrderActivity read them from the Sku.
     */
    private void applyPlan(DeliveryPlanResult plan) {
        // Plan values overwrite the Sku, so the buy sheet and the order screen read supplier,
        // route, stock, price and tiers from the Sku itself.
        sku.setSupplierId(plan.getSupplierId());
        sku.setRouteCityId(plan.getRouteCityId());
        sku.setActualStocks(plan.getActualStocks());
        sku.setProductTypeView(plan.getProductTypeView());
        // A plan without price or tiers keeps those of the spec; coupons below are only replaced
        // when the plan has a list.
        if (plan.getPrice() != null) sku.setPrice(plan.getPrice());
        if (plan.getSkuTieredList() != null) sku.setTieredList(plan.getSkuTieredList());
        deliveryGuess.setText(plan.getArrivalDate());
        deliveryAllocate.setText(plan.getTransferFee());
        deliveryFee.setText(plan.getFreightFee());
        deliveryFee2.setText(plan.getFreightFee());
        if (plan.getCouponsList() != null) showCoupons(plan.getCouponsList());
        // Stock may have changed, so the remaining text is rebuilt and showPrice re-checks whether
        // add-to-cart is enabled.
        remain.setText(new SpannableBuilder().remainLimit(sku.getActualStocks(), sku.getPurchase(), sku.getProductUnit()));
        showPrice();
    }

    private void switchPlan(String supplierId, String routeCityId) {
        if (route == null) return;
        for (DeliveryPlanResult plan : route.getRouteChargeList()) {
            // Every plan is re-flagged: only one with both the same supplier id and the same route
            // city id becomes current and is applied. Picking supplier "s2" on city "c1" clears
            // the flag of the s1/c1 plan and applies s2/c1; with no match, all flags end up
            // cleared and nothing is applied.
            plan.setCurrent(TextUtils.equals(plan.getSupplierId(), supplierId) && TextUtils.equals(plan.getRouteCityId(), routeCityId));
            if (plan.isCurrent()) applyPlan(plan);
        }
        switchAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing on this screen asks for getDic: its answer carries nothing the view could show.
     */
    @Override
    public void setDic() {
    }

    @Override
    public void setRichText(String richText) {
        // The WebViewFragment is the one placed in the layout's fragment container; empty rich
        // text hides the container and loads nothing.
        WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragmentLayout.setVisibility(TextUtils.isEmpty(richText) ? View.GONE : View.VISIBLE);
        if (fragment != null && !TextUtils.isEmpty(richText)) fragment.loadData(richText);
    }

    /**
     * Other specs of the same group; without any, general recommendations fill the list.
     */
    @Override
    public void setGroupRecommend(SkuList skuList) {
        // An empty group list leads to a second request whose answer arrives in setRecommend.
        if (skuList == null || skuList.getRecords().isEmpty()) {
            getPresenter().getRecommend(skuId, 1, 10);
        } else {
            setRecommend(skuList);
        }
    }

    @Override
    public void setRecommend(SkuList skuList) {
        // An empty answer hides the more-products block and empties its list.
        boolean has = skuList != null && !skuList.getRecords().isEmpty();
        moreProductLayout.setVisibility(has ? View.VISIBLE : View.GONE);
        moreAdapter.setNewData(has ? skuList.getRecords() : new ArrayList<>());
    }

    @Override
    public void setBarrage(GroupBuyBarrage barrage) {
        // A null barrage changes nothing; an empty list hides the barrage view while the hint text
        // is still set.
        if (barrage == null) return;
        groupBuyHint.setText(barrage.getGroupPrefix(), barrage.getGroupMid(), barrage.getGroupSuffix(),
                R.drawable.shape_solid_orange_simple_circle, getResources().getColor(R.color.white));
        barrageView.setVisibility(barrage.getList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void collectOperateSuccess(boolean isCollect) {
        collection.setChecked(isCollect);
        // The status is stored in the spec too, so showing the same spec again keeps the star in
        // step.
        if (sku != null) sku.setFavoritesStatus(isCollect ? 1 : 0);
        Utils.showToast(isCollect ? R.string.collect_success : R.string.collect_cancel);
        // Other screens are told that favorites changed.
        LocalBroadcastUtil.sendBroadcast("android.intent.action.collect_notify");
    }

    @Override
    public void error(String msg) {
        // Any failed request hides the more-products block, not only the recommendation request.
        moreProductLayout.setVisibility(View.GONE);
        Utils.showToast(msg);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.share)
    void share() {
        // Nothing to share until a spec is shown.
        if (sku == null) return;
        getSupportFragmentManager().beginTransaction().add(DialogPreShare.newInstance(sku), "share").commitAllowingStateLoss();
    }

    @OnClick(R.id.service)
    void service() {
        // Runs in order: login if needed, then setUserInfo, and only in its callback opens the
        // service screen with the shown spec.
        Utils.needLogin(this, "商详-客服", () -> UnicornUtil.getInstance().setUserInfo(() ->
                startActivity(new Intent(this, CustomerServiceActivity.class).putExtra("data", sku).putExtra("text", getString(R.string.product_detail)))));
    }

    @OnClick({R.id.nonLogin, R.id.nonLogin2})
    void login() {
        // No callback: the click only leads the user to log in; the login broadcast then reloads
        // the screen.
        Utils.needLogin(this, "商详-登录查看价格", (OnSimpleCallback) null);
    }

    @OnClick({R.id.receiverPos, R.id.receiverPos2, R.id.receiverArrow, R.id.receiverArrow2})
    void address() {
        if (sku == null) return;
        Intent intent = new Intent(this, AddressListActivity.class)
                .putExtra("data", new String[]{sku.getId()})
                .putExtra("wareroom_id", sku.getWarehouseId())
                .putExtra("boolean", true);
        // Request code 1 is the one onActivityResult checks for the chosen address.
        Utils.startActivityForResultWithLogin(this, intent, 1, "商详-选择收货地址");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this request, with a spec on screen, changes the address.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && sku != null) {
            Address address = (Address) data.getSerializableExtra("data");
            if (address == null) return;
            addressId = address.getId();
            // The new address id replaces the old one, and the route is reloaded with it.
            getPresenter().getDeliveryRouteWithLoading(skuId, warehouseId, addressId, null, null);
        }
    }

    @OnClick(R.id.collection)
    void favorite() {
        if (sku == null) return;
        Utils.needLogin(this, "商详-收藏", () -> {
            // The body is a one-element list holding the shown spec and its warehouse.
            String json = new Gson().toJson(Collections.singletonList(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), 0)));
            // A checked star means the spec is already a favorite, so the click removes it.
            if (collection.isChecked()) getPresenter().delFavorite(json);
            else getPresenter().addFavorite(json);
        });
    }

    @OnClick(R.id.cart)
    void toCart() {
        Utils.startActivityWithLogin(this, new Intent(this, CartActivity.class), "商详-进货单");
    }

    @OnClick(R.id.addCart)
    void addCart() {
        showPreBuy(false);
    }

    @OnClick(R.id.buyNow)
    void buyNow() {
        showPreBuy(true);
    }

    /**
     * The sheet works on the specs of this product; the spec chosen there becomes the shown one.
     */
    private void showPreBuy(boolean buy) {
        // The sheet needs the spec list and a shown spec, so it cannot open before setData
        // succeeds.
        if (data == null || sku == null) return;
        getSupportFragmentManager().beginTransaction().add(
                DialogPreBuy.newInstance(fromClass, data.getSkuAttList(), sku.getId(), addressId, buy)
                        .setStandardChangeCallback((id, warehouse) -> {
                            for (Sku item : data.getSkuAttList()) {
                                // Skips the shown spec so picking it again does not re-run
                                // showSku; the warehouse argument is not used.
                                if (TextUtils.equals(item.getId(), id) && item != sku) showSku(item);
                            }
                        }), "preBuy").commitAllowingStateLoss();
    }

    @OnClick(R.id.consult)
    void consult() {
        getSupportFragmentManager().beginTransaction().add(new DialogConsult(), "dial").commitAllowingStateLoss();
    }

    @OnClick(R.id.batchInfoMore)
    void batchMore() {
        if (sku == null) return;
        // The supplier id comes from the applied plan, so it matches the route shown.
        startActivity(new Intent(this, BatchMediaActivity.class).putExtra("id", sku.getId()).putExtra("data", sku.getSupplierId()));
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "android.intent.action.add_cart":
                    // A missing count counts as 0 and hides the badge.
                    int count = intent.getIntExtra("data", 0);
                    cartBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    cartBadge.setText(String.valueOf(count));
                    break;
                case "android.intent.action.add_cart_success":
                    Utils.startService(ProductActivity.this, new Intent(ProductActivity.this, CartService.class));
                    break;
                case "android.intent.action.user_login_or_quit":
                    // Clearing sku makes the next showSku count as a change, so route, rich text
                    // and recommendations are fetched again under the new login state.
                    sku = null;
                    refresh();
                    break;
            }
        }
    };
}
