/*
 * Pays one existing order. It loads the order, then its coupons and the wallet balance, and
 * selects one payment way, which the order may lock. Pressing pay re-checks prices and stock
 * first. With no changes, or after the user accepts them and the order is updated and reloaded,
 * pay starts a transfer, asks for the wallet password, or requests a prepay. The prepay answer
 * opens the payment app or mini program, or reports that the wallet covered the order. The order
 * status is then asked of the server, and paySuccess acts only once, through the done flag, before
 * the over-sold check picks the next screen.
 */
package com.callelio.mall.ui.mvp.checkout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseMvpActivity;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.OverSoldResult;
import com.callelio.mall.http.entity.PrePayResult;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuCheck;
import com.callelio.mall.ui.adapter.CouponChooseAdapter;
import com.callelio.mall.ui.entity.TransferEntity;
import com.callelio.mall.ui.mvp.bill.BillActivity;
import com.callelio.mall.ui.mvp.bill.OverSoldActivity;
import com.callelio.mall.ui.mvp.transfer.TransferInfoActivity;
import com.callelio.mall.ui.view.CheckableRelativeLayout;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogAgio;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.ui.view.DialogConfirmRv;
import com.callelio.mall.ui.view.DialogCoupon;
import com.callelio.mall.ui.view.DialogWalletPwd;
import com.callelio.mall.utils.AliPay;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.WxPay;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收银台 for the order in the "id" extra: coupon, wallet (with its password), then WeChat, Alipay or
 * a bank transfer. A payment the server confirms leads to the bill (or the over-sold notice).
 * Pay types as PayActivity sends them: 1 WeChat (3 its mini program), 2 Alipay (4 its mini
 * program), 6 public transfer, 7 card transfer.
 */
public class CheckoutActivity extends BaseMvpActivity<CheckoutPresenter> implements CheckoutContract.View {

    @BindView(R.id.coordinator) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.totalAmountNum) AppCompatTextView totalAmountNum;
    @BindView(R.id.totalAmount) AppCompatTextView totalAmount;
    @BindView(R.id.sure) AppCompatTextView sure;
    @BindView(R.id.noneFixedHint) CheckableTextView noneFixedHint;
    @BindView(R.id.agio) View agio;
    @BindView(R.id.totalAmount2) AppCompatTextView totalAmount2;
    @BindView(R.id.hasPaid) AppCompatTextView hasPaid;
    @BindView(R.id.agioAmount) AppCompatTextView agioAmount;
    @BindView(R.id.coupon) View coupon;
    @BindView(R.id.couponTitle) AppCompatTextView couponTitle;
    @BindView(R.id.couponAmount) AppCompatTextView couponAmount;
    @BindView(R.id.couponList) RecyclerView couponRv;
    @BindView(R.id.walletTitle) AppCompatTextView walletTitle;
    @BindView(R.id.walletAmount) AppCompatTextView walletAmount;
    @BindView(R.id.walletRg) View walletRg;
    @BindView(R.id.walletRb1) CheckableTextView useWallet;
    @BindView(R.id.walletRb2) CheckableTextView noneWallet;
    @BindView(R.id.payAli) CheckableRelativeLayout payAli;
    @BindView(R.id.payWx) CheckableRelativeLayout payWx;
    @BindView(R.id.payUnion) CheckableRelativeLayout payUnion;
    @BindView(R.id.payPublic) CheckableRelativeLayout payPublic;
    @BindView(R.id.payHint) CheckableTextView payHint;

    private String orderId;
    /**
     * Null until the first orderDetail answer. updateAmount, callPay and walletEnough do nothing
     * or return false until then.
     */
    private OrderInfo info;
    private CouponChooseAdapter couponAdapter;
    private CheckableRelativeLayout[] payView;
    /**
     * Starts as Alipay (2) until orderInfo picks or locks a way.
     */
    private int payType = 2;
    /**
     * Cleared whenever a transfer way is chosen.
     */
    private boolean walletUsed;
    /**
     * Null until the first wallet answer; wallet() uses that to pre-tick the wallet only once.
     */
    private String walletBalance;
    /**
     * The value given to requestPay, handed on to the mini programs with their payment data.
     */
    private String walletPwd;
    /**
     * Stays null until a prepay answer arrives; mReceiver ignores broadcasts before then.
     */
    private PrePayResult prePay;
    /**
     * What the last price check says is paid: the order's amount with the chosen coupon taken off.
     */
    private String checkedAmount;
    /**
     * Set when the server asked for the order to be updated before paying: the reloaded order is
     * then paid at once.
     */
    private boolean payAfterLoad;
    private boolean paidByWallet;
    /**
     * Set by the first paySuccess. It stops later status answers, broadcasts and the delayed
     * dialog from acting again.
     */
    private boolean done;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout;
    }

    @Override
    protected CheckoutPresenter createPresenter() {
        return new CheckoutPresenter();
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.check_out);
        orderId = getIntent().getStringExtra("id");
        // The order fixes the switchPay indexes: 0 Ali, 1 Wx, 2 Union, 3 Public.
        payView = new CheckableRelativeLayout[]{payAli, payWx, payUnion, payPublic};

        couponAdapter = new CouponChooseAdapter(new ArrayList<>());
        couponAdapter.setOnItemClickListener((adapter, view, position) -> chooseCoupon(position));
        // The info button on a coupon opens its explanation instead of choosing it.
        couponAdapter.setOnOperateCallback(position -> {
            CouponResult item = couponAdapter.getData().get(position);
            getSupportFragmentManager().beginTransaction()
                    .add(DialogCoupon.newInstance(item.getType(), item.getName(), item.getExplain()), "tip").commitAllowingStateLoss();
        });
        couponRv.setAdapter(couponAdapter);

        // WeChat and Alipay report through this; the server has the last word on the order.
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.pay_success");
        getPresenter().orderDetail(orderId);
    }

    @Override
    public void orderInfo(OrderInfo info) {
        this.info = info;
        totalAmountNum.setText(String.format(getString(R.string.product_kinds), info.getProductKid()));
        totalAmount.setText(String.format(getString(R.string.price), due()));

        agio.setVisibility(agioOrder() ? View.VISIBLE : View.GONE);
        totalAmount2.setText(String.format(getString(R.string.price), info.getTotalAmount()));
        hasPaid.setText(String.format(getString(R.string.price), info.getPayMoney()));
        agioAmount.setText(String.format(getString(R.string.price), info.getAgioAmount()));

        boolean noneFixed = false;
        // Any single line with productType 0 is enough to show the hint.
        for (Sku sku : info.getSkuList()) noneFixed |= sku.getProductType() == 0;
        noneFixedHint.setVisibility(noneFixed ? View.VISIBLE : View.GONE);

        // Values 1 and 2 both show the way; requestPay later picks the app or mini-program code
        // from the same value.
        boolean ali = info.getAliPay() == 1 || info.getAliPay() == 2;
        boolean wx = info.getWxPay() == 1 || info.getWxPay() == 2;
        payAli.setVisibility(ali ? View.VISIBLE : View.GONE);
        payWx.setVisibility(wx ? View.VISIBLE : View.GONE);
        // Every way is re-enabled on each load so that a lock from an earlier load does not carry
        // over.
        for (CheckableRelativeLayout c : payView) c.setEnabled(true);
        if (info.getPayTypeLock() == 1) {
            int type = info.getPayType();
            // Maps the locked type to a payView index: 1 or 3 give 1 (WeChat), 2 or 4 give 0
            // (Alipay), 6 gives 3 (public), and anything else gives 2 (card). Example: locked type
            // 4 selects Alipay.
            lockPay(type == 1 || type == 3 ? 1 : type == 2 || type == 4 ? 0 : type == 6 ? 3 : 2);
        } else if (ali) {
            useAli();
        } else if (wx) {
            useWx();
        } else {
            useUnion();
        }

        getPresenter().couponList(orderId);
        getPresenter().walletInfo();
        updateAmount();
        // The flag is cleared before paying, so a later reload does not pay again.
        if (payAfterLoad) {
            payAfterLoad = false;
            pay();
        }
    }

    private void lockPay(int index) {
        // The locked way stays enabled because switchPay ignores disabled views. The table maps
        // the index back to a pay type, so index 1 becomes 1 even when the lock was 3.
        for (CheckableRelativeLayout c : payView) c.setEnabled(false);
        payView[index].setEnabled(true);
        switchPay(new int[]{2, 1, 7, 6}[index], index);
    }

    /**
     * A paid order that comes back here owes the difference of its weighed goods.
     */
    private boolean agioOrder() {
        // An order with status 1 always pays its total. Any other status with an agio amount above
        // zero pays only that amount.
        return info.getStatus() != 1 && Utils.numberFormat(info.getAgioAmount()).compareTo(BigDecimal.ZERO) > 0;
    }

    private String due() {
        // Example: status 2, total 100 and agio 12.5 give 12.5 due; agio 0 gives 100.
        return agioOrder() ? info.getAgioAmount() : info.getTotalAmount();
    }

    @Override
    public void orderInfoError() {
        finish();
    }

    @Override
    public void coupon(ArrayList<CouponResult> coupons) {
        boolean has = coupons != null && !coupons.isEmpty();
        coupon.setVisibility(has ? View.VISIBLE : View.GONE);
        // The adapter always gets a list, an empty one when the server sent none.
        couponAdapter.setNewData(has ? coupons : new ArrayList<>());
        showCoupon();
    }

    /**
     * One coupon at most; choosing the chosen one again leaves the order without a coupon.
     */
    private void chooseCoupon(int position) {
        ArrayList<CouponResult> list = new ArrayList<>(couponAdapter.getData());
        for (int i = 0; i < list.size(); i++) {
            CouponResult item = list.get(i);
            // Example: tapping the coupon already selected at position 2 sets it to 0 like all the
            // others, leaving none selected. Tapping another coupon selects only that one.
            item.setSelected(i == position && item.getSelected() != 1 ? 1 : 0);
        }
        couponAdapter.notifyDataSetChanged();
        showCoupon();
        // The last checked amount no longer holds once the coupon changes, so the button falls
        // back to due() until the next price check.
        checkedAmount = null;
        updateAmount();
    }

    private void showCoupon() {
        CouponResult chosen = chosenCoupon();
        couponTitle.setText(chosen == null ? getString(R.string.coupon_never) : chosen.getName());
        // The discount is known only for the coupon the order was priced with.
        boolean known = chosen != null && info != null && TextUtils.equals(chosen.getId(), info.getCouponId());
        couponAmount.setVisibility(known ? View.VISIBLE : View.GONE);
        couponAmount.setText(known ? String.format(getString(R.string.total_coupon), info.getCouponAmount()) : null);
    }

    private CouponResult chosenCoupon() {
        for (CouponResult item : couponAdapter.getData()) {
            // Returns the first item with selected 1; chooseCoupon keeps at most one.
            if (item.getSelected() == 1) return item;
        }
        return null;
    }

    private String couponId() {
        CouponResult chosen = chosenCoupon();
        return chosen == null ? null : chosen.getId();
    }

    @Override
    public void wallet(String amount) {
        boolean first = walletBalance == null;
        walletBalance = amount;
        walletAmount.setText(String.format(getString(R.string.price), amount));
        // The wallet row shows only for a balance above zero, and its tick is enabled only when
        // the balance covers due().
        walletRg.setVisibility(Utils.numberFormat(amount).compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
        useWallet.setEnabled(walletEnough());
        // Pre-ticked only on the first balance answer, when it covers the due amount and no
        // transfer is chosen. Any answer that no longer covers it unticks the wallet.
        if (first && walletEnough() && payType != 6 && payType != 7) useWallet();
        else if (!walletEnough()) useWalletNone();
    }

    /**
     * The wallet pays a whole order or nothing of it.
     */
    private boolean walletEnough() {
        // Compares against due(), not the coupon-reduced checkedAmount. Example: balance 80 and
        // due 80 is enough; 79.99 is not.
        return info != null && walletBalance != null
                && Utils.numberFormat(walletBalance).compareTo(Utils.numberFormat(due())) >= 0;
    }

    private void updateAmount() {
        if (info == null) return;
        // Shows the checked amount once a price check has answered, and due() before that.
        sure.setText(String.format(getString(R.string.pay_now), toPay()));
    }

    private String toPay() {
        return checkedAmount == null ? due() : checkedAmount;
    }

    @OnClick(R.id.walletRb1)
    void useWallet() {
        // Wallet money cannot be combined with a bank transfer.
        if (payType == 6 || payType == 7 || !walletEnough()) return;
        walletUsed = true;
        useWallet.setChecked(true);
        noneWallet.setChecked(false);
        updateAmount();
    }

    @OnClick(R.id.walletRb2)
    void useWalletNone() {
        walletUsed = false;
        useWallet.setChecked(false);
        noneWallet.setChecked(true);
        updateAmount();
    }

    @OnClick(R.id.payAli)
    void useAli() {
        switchPay(2, 0);
    }

    @OnClick(R.id.payWx)
    void useWx() {
        switchPay(1, 1);
    }

    @OnClick(R.id.payUnion)
    void useUnion() {
        switchPay(7, 2);
    }

    @OnClick(R.id.payPublic)
    void usePublic() {
        switchPay(6, 3);
    }

    private void switchPay(int type, int index) {
        // Disabled ways are ignored, so taps on ways outside a lock do nothing.
        if (!payView[index].isEnabled()) return;
        payType = type;
        for (CheckableRelativeLayout c : payView) c.setChecked(false);
        payView[index].setChecked(true);
        boolean transfer = type == 6 || type == 7;
        payHint.setVisibility(transfer ? View.VISIBLE : View.GONE);
        // Choosing a transfer always unticks the wallet.
        if (transfer) useWalletNone();
    }

    /**
     * Stock and price are checked again first; checkResult then pays or asks.
     */
    @OnClick(R.id.sure)
    void callPay() {
        if (info == null || Utils.isFastClick()) return;
        // Sends the order id, the chosen coupon id or null, and the current payType; the other two
        // fields go as null and 0.
        getPresenter().checkSkuPriceAndStock(new Gson().toJson(new UniversalRequestBody.CheckPriceStock(orderId, null, 0, couponId(), payType)));
    }

    @Override
    public void checkResult(SkuCheck skuCheck) {
        // The server's total replaces the shown amount at once, whatever the line checks say.
        checkedAmount = skuCheck.getTotalMoney();
        updateAmount();
        ArrayList<Sku> changed = new ArrayList<>();
        boolean soldOut = true;
        for (Sku sku : skuCheck.getList()) {
            // Lines of type 0 are unchanged. soldOut stays true only if every changed line has
            // type 3. Example: one line of type 3 and one of type 1 give two changed lines and
            // soldOut false, so the dialog offers to go on at the new total.
            if (sku.getType() == 0) continue;
            changed.add(sku);
            soldOut &= sku.getType() == 3;
        }
        if (changed.isEmpty()) {
            pay();
            return;
        }
        boolean allSoldOut = soldOut;
        getSupportFragmentManager().beginTransaction().add(
                DialogConfirmRv.newInstance(allSoldOut ? getString(R.string.sure) : String.format(getString(R.string.submit_order_go_on), skuCheck.getTotalMoney()),
                        allSoldOut ? null : getString(R.string.cancel), changed)
                        .setOnConfirmCallback(values -> {
                            if (values.length == 0) return;
                            // When everything changed is sold out, the single button closes the
                            // screen. Otherwise a first value of 0 updates the unpaid order with
                            // the current pay type, and updateUnpaidSuccess reloads and pays it.
                            if (allSoldOut) finish();
                            else if (values[0] == 0) getPresenter().updateUnpaidOrder(orderId, payType, 1, 1);
                        }), "confirm").commitAllowingStateLoss();
    }

    @Override
    public void updateUnpaidSuccess() {
        payAfterLoad = true;
        getPresenter().orderDetail(orderId);
    }

    private void pay() {
        if (payType == 6 || payType == 7) {
            // Transfers skip the wallet and the prepay, and send due(), not the coupon-checked
            // amount.
            getPresenter().transferOrder(payType, orderId, due());
            return;
        }
        if (walletUsed) {
            getSupportFragmentManager().beginTransaction().add(DialogWalletPwd.newInstance(toPay()).setOnPwdCallback(pwd -> {
                // Hashed with the last four digits of the user id, as the wallet password is set.
                String userId = String.valueOf(PreferenceUtil.getInstance().getUserId());
                // Example: user id 1234567 hashes pwd followed by "4567". An id shorter than four
                // digits sends nothing.
                if (userId.length() >= 4) getPresenter().checkPwd(Utils.MD5(pwd + userId.substring(userId.length() - 4)));
            }), "pwd").commitAllowingStateLoss();
        } else {
            requestPay(null);
        }
    }

    @Override
    public void pwdPass(String pwd) {
        // The value passed here goes into the pay request as the wallet password.
        requestPay(pwd);
    }

    private void requestPay(String pwd) {
        walletPwd = pwd;
        // WeChat gives code 1 when its wxPay is 1 and 3 otherwise; every other payType here is
        // Alipay, with code 2 or 4 chosen the same way. Example: payType 2 with aliPay 2 sends 4.
        int code = payType == 1 ? (info.getWxPay() == 1 ? 1 : 3) : (info.getAliPay() == 1 ? 2 : 4);
        getPresenter().pay(orderId, code, couponId(), pwd, walletUsed ? 1 : 0, toPay(), null);
    }

    @Override
    public void prePay(PrePayResult result) {
        prePay = result;
        // payResult: the wallet (with the coupon) paid the whole order.
        if (result.isPayResult()) {
            paidByWallet = true;
            getPresenter().orderStatus(orderId);
            return;
        }
        // The invoice flag, coupon, wallet flag and password go to the mini programs along with
        // the prepay data.
        int invoice = info.getNeedInvoice();
        int wallet = walletUsed ? 1 : 0;
        if (payType == 1) {
            if (result.getWxPay() == 1) {
                WxPay.getInstance(this).wxPay(result.getAppid(), result.getPartnerid(), result.getPrepayid(), result.getNoncestr(),
                        result.getTimestamp(), result.getPackageValue(), result.getSign());
            } else if (result.getWxPay() == 2) {
                WxPay.getInstance(this).wxMini(1, result.getWxOriginalId(), result.getWxAppletsPath(), result.getClazzNo(),
                        invoice, result.getPayMoney(), couponId(), wallet, walletPwd);
                // After 3 seconds the user is asked whether the mini-program payment finished,
                // unless done has been set meanwhile.
                sure.postDelayed(this::askPayResult, 3000);
            } else {
                Utils.showToast(getString(R.string.pay_forbid));
            }
        } else {
            if (result.getAliPay() == 1) {
                AliPay.getInstance(this).aliPay(result.getUrl());
            } else if (result.getAliPay() == 2) {
                AliPay.getInstance(this).aliMini(1, result.getAliAppletsAppId(), result.getAliAppletsPath(), result.getClazzNo(),
                        invoice, result.getPayMoney(), couponId(), wallet, walletPwd);
                sure.postDelayed(this::askPayResult, 3000);
            } else {
                Utils.showToast(getString(R.string.pay_forbid));
            }
        }
    }

    /**
     * A mini program reports nothing back: the user says when it is done and the server is asked.
     */
    private void askPayResult() {
        if (isFinishing() || done) return;
        getSupportFragmentManager().beginTransaction().add(DialogConfirm.newInstance(null, getString(R.string.sure_pay_success),
                0, getString(R.string.done), getString(R.string.pay_later))
                .setOnConfirmCallback(which -> {
                    // Only a first value of 0 asks the server for the order status; any other
                    // choice leaves the order as it is.
                    if (which.length > 0 && which[0] == 0) getPresenter().orderStatus(orderId);
                }), "confirm").commitAllowingStateLoss();
    }

    @Override
    public void prePayError() {
        Utils.showToast(R.string.pay_error);
    }

    @Override
    public void toTransferInfo(String amount) {
        startActivity(new Intent(this, TransferInfoActivity.class)
                .putExtra("data", new TransferEntity(orderId, info.getOrderNumber(), amount, 1, payType)));
    }

    @Override
    public void paySuccess() {
        if (done) return;
        // Set before anything else, so repeated calls from the broadcast, the dialog and status
        // answers act only once.
        done = true;
        // WeChat and Alipay announce their own payments; a wallet payment is announced here.
        if (paidByWallet) LocalBroadcastUtil.sendBroadcast("android.intent.action.pay_success");
        getPresenter().checkOverSold(orderId);
    }

    @Override
    public void payFailed() {
        Utils.showToast(R.string.pay_error);
    }

    @Override
    public void payAgio(String totalAmount, String lessOrUpAmount) {
        // Any confirm callback from the dialog reloads the order, whatever values it carries.
        getSupportFragmentManager().beginTransaction().add(DialogAgio.newInstance(totalAmount, info.getPayMoney(), info.getWalletRefund(), lessOrUpAmount)
                .setOnConfirmCallback(values -> getPresenter().orderDetail(orderId)), "agio").commitAllowingStateLoss();
    }

    @Override
    public void overSold() {
        // The no-argument answer opens the bill and the answer with a result opens the over-sold
        // screen; both close this screen.
        startActivity(new Intent(this, BillActivity.class).putExtra("id", orderId));
        finish();
    }

    @Override
    public void overSold(OverSoldResult result) {
        startActivity(new Intent(this, OverSoldActivity.class).putExtra("id", orderId).putExtra("data", result));
        finish();
    }

    @Override
    public void error(String error) {
        Utils.showToast(error);
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before any prepay answer, or after paySuccess, are ignored.
            if (done || prePay == null) return;
            getPresenter().orderStatus(orderId);
        }
    };
}
