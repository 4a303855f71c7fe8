/*
 * Drives the order-confirmation screen. It reads a list of SKUs, an optional address id and an
 * entry-source tag from the launching intent, shows the SKUs in a RecyclerView and asks the
 * presenter to price them. Every pricing request is built the same way: current quantities are
 * copied into skuJson and sent with the address id as JSON through calcSkuAmount. calcResult then
 * writes the returned prices and stock back into the adapter rows and refreshes the totals.
 * Submitting first runs a price-and-stock check; its answer in checkResult either places the order
 * or shows a confirm dialog, and success clears the bought rows from the cart and opens checkout.
 */
package com.callelio.mall.ui.mvp.preorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Address;
import com.callelio.mall.http.entity.CalcAmountResult;
import com.callelio.mall.http.entity.CartDetailResult;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.PreOrderBody;
import com.callelio.mall.http.entity.PreOrderResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuCheck;
import com.callelio.mall.ui.adapter.PreOrderAdapter;
import com.callelio.mall.ui.callback.OnBuyCountCallback;
import com.callelio.mall.ui.mvp.AddressListActivity;
import com.callelio.mall.ui.mvp.checkout.CheckoutActivity;
import com.callelio.mall.ui.service.CartService;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogConfirmRv;
import com.callelio.mall.ui.view.SettleDetailPopupView;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view, as the adapter's quantity callback through onChange, and as the
 * click listener for the buttons inside the inflated address stubs.
 */
public class PreOrderActivity extends BaseMvpActivity<PreOrderPresenter> implements PreOrderContract.View, OnBuyCountCallback, View.OnClickListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.addressNone) ViewStub addressNone;
    @BindView(R.id.addressExist) ViewStub addressExist;
    @BindView(R.id.invoiceView) View invoiceView;
    @BindView(R.id.yes) CheckableTextView yes;
    @BindView(R.id.no) CheckableTextView no;
    @BindView(R.id.couponLayout) View coupon;
    @BindView(R.id.couponName) AppCompatTextView couponName;
    @BindView(R.id.leaveMsg) AppCompatEditText leaveMsg;
    @BindView(R.id.summary) AppCompatTextView summary;
    @BindView(R.id.deliverOver) AppCompatTextView deliverOver;
    @BindView(R.id.purchaseNotes) CheckableTextView purchaseNotes;
    @BindView(R.id.gatherLayout) View gatherLayout;
    @BindView(R.id.gather) AppCompatTextView gather;
    @BindView(R.id.gatherDiscount) CheckableTextView gatherDiscount;

    private PreOrderAdapter adapter;
    /**
     * 1 after the "yes" invoice option is picked, 0 otherwise; passed unchanged to preOrder.
     */
    private int invoiceType = 0;
    /**
     * Starts at 1 and is flipped by notes(); passed unchanged to preOrder.
     */
    private int buckleWallet = 1;
    private String addressId;
    private Address addressItem;
    /**
     * When this is null or empty, initView returns before the adapter exists, so no pricing or
     * receiver registration happens.
     */
    private List<Sku> entity = null;
    /**
     * Rebuilt from scratch on each pricing request. settlementDetail and the address-list launch
     * reuse the last copy, and its size is the item count shown in the summary.
     */
    private ArrayList<UniversalRequestBody.Sku> skuJson = new ArrayList<>();//商品Sku信息
    /**
     * Filled by submit, then patched by checkResult with adjusted stock or price before being sent
     * to preOrder.
     */
    private ArrayList<PreOrderBody> skus = new ArrayList<>();
    /**
     * Distinct warehouse ids joined by Utils.listToString; handed to the address list.
     */
    private String wareroomIds;
    private String fromClass;//进入预下单类来源

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_order;
    }

    @Override
    protected PreOrderPresenter createPresenter() {
        return new PreOrderPresenter();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.pre_order);

        if (getIntent() != null) {
            addressId = getIntent().getStringExtra("id");
            fromClass = getIntent().getStringExtra("pre_class");
            // The "data" extra is cast to List<Sku> without a check.
            entity = (List<Sku>) getIntent().getSerializableExtra("data");
        }
        if (entity == null || entity.isEmpty()) return;

        adapter = new PreOrderAdapter(entity);
        recyclerView.setAdapter(adapter);
        // Change animations are turned off so the notifyItemChanged calls from calcResult redraw
        // rows in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        adapter.setOnBuyCountCallback(this);

        // Without an address id, the empty-address stub is shown and pricing runs with a null
        // address. Otherwise pricing waits until the presenter loads the address and calls
        // setAddress.
        if (TextUtils.isEmpty(addressId)) {
            setAddressNone();
        } else {
            getPresenter().getAddress(addressId);
        }

        invoiceView.setVisibility(TextUtils.equals("official", "frozen") ? View.GONE : View.VISIBLE);

        // Listens for payment success and for login-state changes; see mReceiver.
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.pay_success", "android.intent.action.user_login_or_quit");
    }

    @Override
    public void setAddress(Address address) {
        // Called by the presenter after loading and by onActivityResult after a new pick. Storing
        // the address here is what lets submit and settlementDetail proceed.
        addressItem = address;
        initCalcAmount(address.getId());//内含获取商品价格
        // Making a ViewStub visible inflates it on first use, so updateAddress, namePhone and
        // detail can only be found after this line.
        addressExist.setVisibility(View.VISIBLE);
        addressNone.setVisibility(View.GONE);
        findViewById(R.id.updateAddress).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.namePhone)).setText(String.format(getString(R.string.name_phone), address.getAddrName(), address.getMobile()));
        ((AppCompatTextView) findViewById(R.id.detail)).setText(address.getAddressText());
    }

    @Override
    public void setAddressNone() {
        initCalcAmount(null);//内含获取商品价格
        // Inflating this stub is what makes the addAddress view available to findViewById below.
        addressNone.setVisibility(View.VISIBLE);
        addressExist.setVisibility(View.GONE);
        findViewById(R.id.addAddress).setOnClickListener(this);
    }

    /**
     * 按当前商品和地址请求计算金额
     */
    private void initCalcAmount(String id) {
        // A null id prices the items without an address.
        if (entity == null) return;
        skuJson.clear();
        boolean showTag = false;
        List<String> warehouseIds = new ArrayList<>();
        for (Sku skuItem : entity) {
            // showTag becomes true if any item has product type 0, and only then is the
            // purchase-notes option shown.
            showTag |= skuItem.getProductType() == 0;
            skuJson.add(new UniversalRequestBody.Sku(
                    skuItem.getId(),
                    skuItem.getWarehouseId(),
                    skuItem.getQuantity(),
                    skuItem.getSupplierId(),
                    skuItem.getRouteCityId())
            );
            //不存在的仓库id则添加
            if (!warehouseIds.contains(skuItem.getWarehouseId())) {
                warehouseIds.add(skuItem.getWarehouseId());
            }
        }
        purchaseNotes.setVisibility(showTag ? View.VISIBLE : View.GONE);
        // For items in warehouses A, B, A the list is [A, B] before it is joined.
        wareroomIds = Utils.listToString(warehouseIds);


        UniversalRequestBody.PreOrderAmount params = new UniversalRequestBody.PreOrderAmount(id, skuJson);
        getPresenter().calcSkuAmount(new Gson().toJson(params));
    }

    @OnClick(R.id.yes)
    void yes() {
        invoiceType = 1;
        yes.setChecked(true);
        no.setChecked(false);
    }

    @OnClick(R.id.no)
    void no() {
        invoiceType = 0;
        yes.setChecked(false);
        no.setChecked(true);
    }

    @OnClick(R.id.purchaseNotes)
    void notes() {
        // Toggles the option: a checked view gives buckleWallet 0 and is unchecked, and an
        // unchecked view gives 1 and is checked. The check state therefore always mirrors
        // buckleWallet != 0.
        buckleWallet = purchaseNotes.isChecked() ? 0 : 1;
        purchaseNotes.setChecked(buckleWallet != 0);
    }

    @OnClick(R.id.submit)
    protected void submit() {
        // Returns early when Utils.isFastClick reports a repeated tap.
        if (Utils.isFastClick()) return;
        //没有收货地址时
        if (addressItem == null) {
            Utils.showToast(getString(R.string.add_address_hint));
            return;
        }
        //检查是否超过库存，提醒
        skus.clear();
        // The check body uses the adapter's current rows, including the prices last written by
        // calcResult.
        for (Sku sku : adapter.getData()) {
            skus.add(new PreOrderBody(sku.getId(), sku.getQuantity(), sku.getPrice(), sku.getWarehouseId(), sku.getSupplierId(), sku.getRouteCityId()));
        }
        // Only the address id varies here; the other arguments are fixed nulls and zeros.
        UniversalRequestBody.CheckPriceStock params = new UniversalRequestBody.CheckPriceStock(null, addressItem == null ? null : addressItem.getId(), skus, 0, null, 0);
        getPresenter().checkSkuPriceAndStock(new Gson().toJson(params));
    }

    @Override
    public void checkResult(SkuCheck skuCheck) {
        // Nonzero result types are collected for the dialog. Type 1 replaces the quantity in skus
        // with the actual stock, type 2 replaces the price, and type 3 marks a sold-out item. Rows
        // are matched by SKU id, so every matching entry in skus is patched.
        ArrayList<Sku> info = new ArrayList<>();
        boolean changeHome = false;//是否有商品售罄
        boolean stockReturn = false;//只要有库存发生变化，页面文案变化
        for (Sku sku : skuCheck.getList()) {
            changeHome |= sku.getType() == 3;
            stockReturn |= sku.getType() == 1;

            if (sku.getType() != 0) {
                for (PreOrderBody skuItem : skus) {
                    if (TextUtils.equals(skuItem.getSkuId(), sku.getId())) {
                        if (sku.getType() == 1) {
                            skuItem.setNum(sku.getActualStocks());
                        } else if (sku.getType() == 2) {
                            skuItem.setPrice(sku.getPrice());
                        }
                    }
                }
                info.add(sku);
            }
        }

        // If nothing changed, the order is placed at once with the buyer's message. Otherwise the
        // dialog button text is chosen in this order: sold out, then stock change, then price
        // only. For example, one type-1 item and one type-2 item give submit_auto_change.
        if (info.isEmpty()) {
            getPresenter().preOrder(addressItem == null ? null : addressItem.getId(), invoiceType, buckleWallet, Objects.requireNonNull(leaveMsg.getText()).toString(), skus);
        } else {
            // changeHome is reassigned in the loop, so it is copied into an effectively final
            // local that the lambda can capture.
            boolean soldOut = changeHome;
            // commitAllowingStateLoss lets the dialog be added even if the result arrives after
            // the activity state was saved.
            getSupportFragmentManager().beginTransaction().add(
                    DialogConfirmRv.newInstance(getString(changeHome ? R.string.sure : stockReturn ? R.string.submit_auto_change : R.string.submit_go_on), null, info)
                            .setOnConfirmCallback(dialog -> {
                                if (soldOut) {//售罄则关闭页面
                                    ZhugeUtil.event("【购买】提交订单", "入口", fromClass, "提交异常", "售罄");
                                    finish();
                                } else {//库存不足或者价格调整
                                    ZhugeUtil.event("【购买】提交订单", "入口", fromClass, "提交异常", "库存不足或价格调整继续提交");
                                    getPresenter().preOrder(
                                            addressItem == null ? null : addressItem.getId(),
                                            invoiceType, buckleWallet,
                                            Objects.requireNonNull(leaveMsg.getText()).toString(),
                                            skus
                                    );
                                }
                            }), "remind").commitAllowingStateLoss();
        }
    }

    @Override
    public void onChange(int groupPosition, int position, int newCount) {
        // The adapter calls this when a quantity changes. It rebuilds skuJson with newCount for
        // every row whose id matches the changed row, and re-prices only when the count really
        // differs.
        skuJson.clear();
        List<Sku> data = adapter.getData();
        // Returns for a position past the end of the data; skuJson is already empty by then.
        if (position >= data.size()) return;
        Sku sku = data.get(position);
        for (Sku skuItem : data) {
            skuJson.add(new UniversalRequestBody.Sku(
                    skuItem.getId(),
                    skuItem.getWarehouseId(),
                    TextUtils.equals(sku.getId(), skuItem.getId()) ? newCount : skuItem.getQuantity(),
                    skuItem.getSupplierId(),
                    skuItem.getRouteCityId())
            );
        }
        if (sku.getQuantity() != newCount) {
            // The new count is written to the row before the request, so submit and later rebuilds
            // see it even if pricing fails.
            sku.setQuantity(newCount);
            UniversalRequestBody.PreOrderAmount params = new UniversalRequestBody.PreOrderAmount(addressItem == null ? null : addressItem.getId(), skuJson);
            getPresenter().calcSkuAmount(new Gson().toJson(params));
        }
    }

    @OnClick(R.id.gatherLayout)
    void settlementDetail() {
        if (Utils.isFastClick()) return;
        //没有收货地址时
        if (addressItem == null) {
            Utils.showToast(getString(R.string.add_address_hint));
            return;
        }
        // Sends the skuJson from the last pricing request, so the popup reflects the quantities
        // last sent.
        UniversalRequestBody.PreOrderAmount params = new UniversalRequestBody.PreOrderAmount(addressItem == null ? null : addressItem.getId(), skuJson);
        getPresenter().settleDetail(new Gson().toJson(params));
    }

    @Override
    public void calcResult(CalcAmountResult result) {
        // Matches returned items to rows by id and updates every matching row. Payload 0 lets the
        // adapter rebind partially instead of fully.
        List<Sku> data = adapter.getData();
        for (Sku sku : result.getList()) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(sku.getId(), data.get(i).getId())) {
                    data.get(i).setPrice(sku.getPrice());
                    data.get(i).setSinglePrice(sku.getSinglePrice());
                    data.get(i).setActualStocks(sku.getActualStocks());
                    data.get(i).setPurchase(sku.getPurchase());
                    data.get(i).setFeeView(sku.getFeeView());
                    adapter.notifyItemChanged(i, 0);
                }
            }
        }

        updateGather(result);
    }

    @Override
    public void settleResult(CartDetailResult result) {
        // Anchors the popup to the totals bar at 60% of the screen height; for example, a
        // 2000-pixel screen gives 1200 pixels. gatherDiscount is unchecked while the popup shows
        // and checked again when it is dismissed.
        new XPopup.Builder(this)
                .atView(gatherLayout)
                .popupHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.60)) //设置窗口高度
                .isRequestFocus(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        gatherDiscount.setChecked(false);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        gatherDiscount.setChecked(true);
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning false does not consume the back press, so the popup's default
                        // handling runs.
                        return false;
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }
                })
                .asCustom(new SettleDetailPopupView(this, result))
                .show();
    }

    /**
     * 更新结算信息
     */
    private void updateGather(CalcAmountResult result) {
        // The hint and delivery-threshold views are filled inside a try block that drops its
        // exceptions, so a failure there does not stop the totals below from updating.
        try {
            AppCompatTextView preOrderHint = findViewById(R.id.hint);
            preOrderHint.setVisibility(TextUtils.isEmpty(result.getArrivalDate()) ? View.GONE : View.VISIBLE);
            preOrderHint.setText(result.getArrivalDate());

            // The delivery-threshold line is set only when Utils.isDummyProgram() returns true.
            if (Utils.isDummyProgram()) {
                deliverOver.setVisibility(TextUtils.isEmpty(result.getDeliveryOver()) ? View.GONE : View.VISIBLE);
                deliverOver.setText(new SpannableBuilder()
                        .deliverOver(result.getDeliveryOverPrefix(), result.getDeliveryOver(), result.getDeliveryOverSuffix()));
            }
        } catch (Exception e) {//异常忽略处理
        }

        /*结算信息*/
        if (Utils.numberFormat(result.getCouponAmount()).compareTo(BigDecimal.ZERO) > 0) {
            coupon.setVisibility(View.VISIBLE);
            couponName.setText(result.getCouponName());
        } else {
            coupon.setVisibility(View.GONE);
        }

        // Html.fromHtml renders markup in the gather_summary template, which is filled with the
        // skuJson size and the total amount.
        summary.setText(Html.fromHtml(String.format(getString(R.string.gather_summary), skuJson.size(), result.getTotalAmount())));
        gather.setText(new SpannableBuilder().cartAmount(result.getTotalAmount()));
        // This check also tests for an empty string before parsing, unlike the coupon check above.
        if (!TextUtils.isEmpty(result.getCouponAmount()) && Utils.numberFormat(result.getCouponAmount()).compareTo(BigDecimal.ZERO) > 0) {//有优惠
            gatherDiscount.setText(String.format(getString(R.string.cart_gather_total_discount), result.getCouponAmount()));
        } else {
            gatherDiscount.setText(R.string.cart_gather_total_discount_non);
        }
    }

    @Override
    public void onClick(View v) {
        // The add and update buttons both open the address list with request code 1. They pass the
        // SKU ids taken from skuJson, the joined warehouse ids and a true flag, and the login
        // check is done through Utils.
        if (v.getId() == R.id.addAddress || v.getId() == R.id.updateAddress) {
            Intent intent = new Intent(this, AddressListActivity.class);
            List<String> spuIds = new ArrayList<>();
            for (UniversalRequestBody.Sku sku : skuJson) {
                spuIds.add(String.valueOf(sku.getSkuId()));
            }
            intent.putExtra("data", spuIds.toArray(new String[]{}))
                    .putExtra("wareroom_id", wareroomIds)
                    .putExtra("boolean", true);
            Utils.startActivityForResultWithLogin(this, intent, 1, "确认订单-下单地址");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result that carries data is treated as a chosen address, whatever the request
        // code. super is only called in that case.
        if (resultCode == RESULT_OK && data != null) {//更换地址之后
            Address address = (Address) data.getSerializableExtra("data");
            setAddress(address);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void coupon(ArrayList<CouponResult> chooseCouponList) {
    }


    @Override
    public void success(PreOrderResult result) {
        // addressItem is non-null here because submit returns before the check when no address is
        // set. After logging, the bought rows are removed from the cart by id, warehouse and
        // quantity, and checkout opens with the new order id.
        ZhugeUtil.event("【购买】提交订单", "入口", fromClass, "订单总金额", result.getPrice(), "订单编号", result.getOrderNo(), "默认地址", addressItem.getAddress());

        //遍历已存cart中信息，
        List<UniversalRequestBody.Sku> request = new ArrayList<>();
        for (Sku sku : adapter.getData()) {
            request.add(new UniversalRequestBody.Sku(sku.getId(), sku.getWarehouseId(), sku.getQuantity()));
        }
        getPresenter().delCart(new Gson().toJson(request));
        startActivity(new Intent(PreOrderActivity.this, CheckoutActivity.class)
                .putExtra("id", result.getOrderId()).putExtra("pre_class", fromClass));
    }

    @Override
    public void deleteSuccess() {
        // Runs after the presenter confirms the cart deletion, so CartService starts once the rows
        // are gone.
        Utils.startService(this, new Intent(this, CartService.class));
    }

    @Override
    public void error(String msg) {
        Utils.showToast(msg);
    }

    /**
     * A successful payment closes this screen.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "android.intent.action.pay_success"://购买商品，支付成功
                    finish();
                    break;
                case "android.intent.action.user_login_or_quit"://登录状态变化，重新计算金额
                    // Recalculates with the chosen address, because the amount can depend on the
                    // user.
                    initCalcAmount(addressItem == null ? null : addressItem.getId());
                    break;
            }
        }
    };
}
