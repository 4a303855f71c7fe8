/*
 * Checkout screen for a recharge. It reads a RechargeDiscount passed as "data", lets the user
 * choose whether an invoice is needed and how to pay, then sends a recharge request. The field
 * data first holds the allowed payment methods from Api.payType and is later replaced by the
 * recharge response, whose fields lead either to the transfer-info screen or to the Alipay or
 * WeChat hand-off. After a mini-program hand-off, a delayed message asks the user to confirm
 * payment. That confirmation, or a local pay_success broadcast, starts a result query that opens
 * SuccessActivity on success.
 */
package com.callelio.mall.ui.mvp.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.PrePayResult;
import com.callelio.mall.http.entity.RechargeDiscount;
import com.callelio.mall.http.entity.RechargeResult;
import com.callelio.mall.ui.callback.OnConfirmCallback;
import com.callelio.mall.ui.entity.TransferEntity;
import com.callelio.mall.ui.mvp.transfer.TransferInfoActivity;
import com.callelio.mall.ui.view.CheckableRelativeLayout;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.DialogConfirm;
import com.callelio.mall.utils.AliPay;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.WxPay;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class PayActivity extends BaseActivity {

    @BindView(R.id.amount)
    AppCompatTextView amount;
    @BindView(R.id.invoiceNo)
    CheckableTextView invoiceNo;
    @BindView(R.id.invoiceYes)
    CheckableTextView invoiceYes;
    @BindView(R.id.payAli)
    CheckableRelativeLayout payAli;
    @BindView(R.id.payWx)
    CheckableRelativeLayout payWx;
    @BindView(R.id.payUnion)
    CheckableRelativeLayout payUnion;
    @BindView(R.id.payPublic)
    CheckableRelativeLayout payPublic;
    @BindView(R.id.sure)
    AppCompatTextView sure;
    /**
     * The order being paid; when it is absent, initView stops early and submit does nothing.
     */
    private RechargeDiscount entity;
    /**
     * The three methods allowed without an invoice; status enables or disables them together,
     * always opposite to payPublic.
     */
    private CheckableRelativeLayout[] invoiceSupportView;
    /**
     * Indexed by switchPay in this order: 0 payAli, 1 payWx, 2 payUnion, 3 payPublic.
     */
    private CheckableRelativeLayout[] payView;
    private int needInvoice = 0;//1：是；0：否
    private int payType = 2;//1：微信，2：支付宝，6：对公（转账），7：刷卡
    /**
     * Null until the payType request answers; after a submit it holds the recharge response
     * instead.
     */
    private PrePayResult data;
    private DialogConfirm payResult;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.check_out);

        entity = (RechargeDiscount) getIntent().getSerializableExtra("data");
        // Returning here leaves the item arrays and the broadcast receiver unset.
        if (entity == null) return;

        payView = new CheckableRelativeLayout[]{payAli, payWx, payUnion, payPublic};
        invoiceSupportView = new CheckableRelativeLayout[]{payAli, payWx, payUnion};

        if (TextUtils.isEmpty(entity.getDescribe())) {
            amount.setVisibility(View.GONE);
        } else {
            amount.setVisibility(View.VISIBLE);
            amount.setText(entity.getDescribe());
        }

        // pay_now is a format string filled in with the transfer amount.
        sure.setText(String.format(getString(R.string.pay_now), entity.getTransferAmount()));

        // The receiver reacts only to this action, by starting a result check.
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.pay_success");

        // Runs before the payment options arrive, so with data still null it selects payUnion as
        // the default; initPayItem runs it again once the options are known.
        invoiceNo();
        initPayItem();
    }

    private void initPayItem() {
        // On success the allowed methods are stored and invoiceNo rebuilds the no-invoice layout,
        // which also resets any invoice choice the user made in the meantime.
        requestApi(Api.payType(2), new ApiCallBack<HttpResponse<PrePayResult>>() {
            @Override
            public void onSuccess(HttpResponse<PrePayResult> result) {
                super.onSuccess(result);
                data = result.getData();
                invoiceNo();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
                Utils.showToast(errorMsg);
            }
        });
    }

    /**
     * true gives the no-invoice layout; false gives the invoice layout, where only the public
     * transfer item stays enabled.
     */
    private void status(boolean status) {
        for (CheckableRelativeLayout c : invoiceSupportView) c.setEnabled(status);
        payPublic.setEnabled(!status);
    }

    /**
     * Every item is unchecked first so exactly one remains checked; sel must be 0 to 3.
     */
    private void switchPay(int sel) {
        for (CheckableRelativeLayout c : payView) c.setChecked(false);
        payView[sel].setChecked(true);
    }

    @OnClick(R.id.invoiceNo)
    void invoiceNo() {
        needInvoice = 0;
        invoiceNo.setChecked(true);
        invoiceYes.setChecked(false);
        status(true);
        if (data == null) {
            payUnion();
            return;
        }
        // A method is shown only when the server reports 1 or 2 for it, and pay treats 1 as the
        // in-app SDK and 2 as a mini program. Example: aliPay 0 and wxPay 2 hide Alipay and
        // preselect WeChat.
        boolean ali = Arrays.asList(1, 2).contains(data.getAliPay());
        boolean wx = Arrays.asList(1, 2).contains(data.getWxPay());
        payAli.setVisibility(ali ? View.VISIBLE : View.GONE);
        payWx.setVisibility(wx ? View.VISIBLE : View.GONE);
        if (ali) payAli();
        else if (wx) payWx();
        else payUnion();
    }

    @OnClick(R.id.invoiceYes)
    void invoiceYes() {
        needInvoice = 1;
        payType = 6;
        invoiceNo.setChecked(false);
        invoiceYes.setChecked(true);
        status(false);
        payPublic();
    }

    @OnClick(R.id.payAli)
    void payAli() {
        payType = 2;
        switchPay(0);
    }

    @OnClick(R.id.payWx)
    void payWx() {
        payType = 1;
        switchPay(1);
    }

    @OnClick(R.id.payUnion)
    void payUnion() {
        payType = 7;
        switchPay(2);
    }

    @OnClick(R.id.payPublic)
    void payPublic() {
        payType = 6;
        switchPay(3);
    }

    @OnClick(R.id.sure)
    void submit() {
        if (entity == null) return;
        if (data == null) {
            //尚未获取到支付方式，再次请求查询支付选择
            initPayItem();
            return;
        }
        // Public transfer (6) and card (7) are sent as chosen. WeChat becomes 1 or 3 and Alipay 2
        // or 4, depending on whether the server allows the SDK (1). Example: payType 1 with
        // getWxPay 2 sends 3.
        if (payType == 7 || payType == 6) handlePayType(payType);
        else
            handlePayType((payType == 1 ? (data.getWxPay() == 1 ? 1 : 3) : (data.getAliPay() == 1 ? 2 : 4)));
    }

    /**
     * The parameter hides the field: the request and TransferEntity get the mapped value, while
     * pay still switches on the field's 1 or 2.
     */
    private void handlePayType(int payType) {
        requestApi(Api.recharge(new Gson().toJson(new UniversalRequestBody.Recharge(needInvoice,
                payType, entity.getTransferAmount(), entity.getId()))), new UIApiCallBack<HttpResponse<PrePayResult>>(this) {
            @Override
            public void onSuccess(HttpResponse<PrePayResult> result) {
                super.onSuccess(result);
                data = result.getData();
                // When isPayResult is true, the transfer-info screen opens with the response's id,
                // number and amount instead of starting a client payment.
                if (data.isPayResult()) {
                    startActivity(new Intent(PayActivity.this, TransferInfoActivity.class)
                            .putExtra("data", new TransferEntity(data.getClazzId(), data.getClazzNo(), data.getPayMoney(),
                                    2, payType)));
                } else {
                    pay(data);
                }
            }
        });
    }

    private void pay(PrePayResult data) {
        // For 6 and 7 neither case matches, so nothing more happens here.
        switch (payType) {
            case 1:
                if (data.getWxPay() == 1) {
                    WxPay.getInstance(this).wxPay(data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getNoncestr(),
                            data.getTimestamp(), data.getPackageValue(), data.getSign());
                } else if (data.getWxPay() == 2) {
                    WxPay.getInstance(this).wxMini(2, data.getWxOriginalId(), data.getWxAppletsPath(), data.getClazzNo(),
                            needInvoice, data.getPayMoney(), null, 0, null);
                    // The mini program gives no result back here, so after 3 seconds the user is
                    // asked whether the payment went through.
                    new MHandler(this).sendEmptyMessageDelayed(0, 3000);
                } else {
                    Utils.showToast(getString(R.string.pay_forbid));
                }
                break;
            case 2:
                if (data.getAliPay() == 1) {
                    AliPay.getInstance(this).aliPay(data.getUrl());
                } else if (data.getAliPay() == 2) {
                    AliPay.getInstance(this).aliMini(2, data.getAliAppletsAppId(), data.getAliAppletsPath(), data.getClazzNo(),
                            needInvoice, data.getPayMoney(), null, 0, null);
                    new MHandler(this).sendEmptyMessageDelayed(0, 3000);
                } else {
                    Utils.showToast(getString(R.string.pay_forbid));
                }
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a closed screen
     * alive, and drops the message if the activity is gone or finishing.
     */
    private static class MHandler extends Handler {
        WeakReference<PayActivity> mActivity;

        private MHandler(PayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayActivity activity = mActivity.get();
            if (activity == null || activity.isFinishing()) return;
            if (msg.what == 0) activity.showPayResultDialog();
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, for example while a payment app is in front. Confirming checks the result with local
     * false, so a failed query only shows its message.
     */
    private void showPayResultDialog() {
        payResult = DialogConfirm.newInstance(null, getString(R.string.sure_pay_success),
                0, getString(R.string.done), getString(R.string.pay_later))
                .setOnConfirmCallback(new OnConfirmCallback() {
                    @Override
                    public void onResult(int... result) {
                        checkRechargeResult(false);
                    }
                });
        getSupportFragmentManager().beginTransaction().add(payResult, "confirm").commitAllowingStateLoss();
    }

    /**
     * local is true only for the pay_success broadcast; a failed query then still counts as paid
     * and builds the result from the order's transfer amount. The query uses the clazz id from
     * data, so it needs the recharge response stored by handlePayType.
     */
    private void checkRechargeResult(boolean local) {
        requestApi(Api.rechargeResult(data.getClazzId()), new ApiCallBack<HttpResponse<RechargeResult>>() {
            @Override
            public void onSuccess(HttpResponse<RechargeResult> result) {
                super.onSuccess(result);
                RechargeResult rechargeResult = result.getData();
                if (rechargeResult.isResult()) {
                    // Tells other screens that a recharge finished; with CLEAR_TOP and SINGLE_TOP,
                    // an existing SuccessActivity in the task is reused and the screens above it
                    // are closed.
                    LocalBroadcastUtil.sendBroadcast("android.intent.action.recharge_success");
                    startActivity(new Intent(PayActivity.this, SuccessActivity.class)
                            .putExtra("data", rechargeResult)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    Utils.showToast(R.string.pay_error);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                super.onFailure(e, errorMsg);
                if (local) {
                    LocalBroadcastUtil.sendBroadcast("android.intent.action.recharge_success");
                    startActivity(new Intent(PayActivity.this, SuccessActivity.class)
                            .putExtra("data", new RechargeResult(true, entity.getTransferAmount(), null, null))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    Utils.showToast(errorMsg);
                }
            }
        });
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "android.intent.action.pay_success":
                    checkRechargeResult(true);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closes the confirm dialog only if it was created and is still showing, without needing
        // saved state to be intact.
        if (payResult != null && payResult.getDialog() != null && payResult.getDialog().isShowing()) {
            payResult.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }
}
