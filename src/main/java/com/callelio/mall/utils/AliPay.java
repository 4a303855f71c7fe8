/*
 * Starts Alipay payments in two ways. aliMini builds an order query and hands it to the Alipay app
 * through an alipays deep link. aliPay runs the SDK's PayTask on a worker thread and posts the
 * result map to MHandler, which shows a toast if the activity still exists and broadcasts a
 * success or failure action locally. getInstance builds a new object with its own handler on every
 * call.
 */
package com.callelio.mall.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.entity.AliPayResult;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付
 * */
public class AliPay {
    /**
     * Message code that marks SDK results; handleMessage ignores messages with any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private BaseActivity context;
    private Handler mHandler;

    private AliPay(BaseActivity context){
        this.context=context;
        // The handler binds to the looper of the calling thread, so getInstance must run on a
        // thread with a Looper, normally the main thread, for results to be handled there.
        mHandler=new MHandler(context);
    }

    public static AliPay getInstance(BaseActivity context){
        return new AliPay(context);
    }

    /**
     * 支付宝小程序支付
     */
    public void aliMini(int category,String appId,String page,String outTradeNo,int isInvoice, String totalAmount, String userCouponId, int useWalletType, String walletPwd){
        try {
            // The parameters are joined unencoded here and then URL-encoded together, so they
            // travel as one query argument inside the deep link; the coupon id and wallet password
            // are added only when non-empty.
            StringBuilder query=new StringBuilder();
            query.append("out_trade_no=").append(outTradeNo);
            query.append("&is_invoice=").append(isInvoice);
            query.append("&category=").append(category);
            query.append("&use_wallet_type=").append(useWalletType);
            query.append("&total_amount=").append(totalAmount);
            query.append("&token=").append(PreferenceUtil.getInstance().getToken());
            if (!TextUtils.isEmpty(userCouponId)) query.append("&user_coupon_id=").append(userCouponId);
            if (!TextUtils.isEmpty(walletPwd)) query.append("&wallet_pwd=").append(walletPwd);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=" + appId +
                    "&page=" + page + "&query=" + URLEncoder.encode(query.toString(), "UTF-8"))));
        }catch (Exception e){
            Utils.showToast(context.getString(R.string.ali_pay_non_support));
        }
    }

    /**
     * 支付宝支付
     */
    public void aliPay(final String payInfo){
        Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, which is why it runs on a new thread and
                // hands its result back through mHandler.
                PayTask task = new PayTask(context);

                Map<String, String> result = task.payV2(payInfo,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        new Thread(payRunnable).start();
    }

    private static class MHandler extends Handler{
        /**
         * Weak reference so a pending result does not keep a finished activity alive; if the
         * activity is gone the toast is skipped but the broadcast is still sent.
         */
        WeakReference<BaseActivity> mActivity;

        private MHandler(BaseActivity activity){
            this.mActivity=new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseActivity activity=mActivity.get();
            if (msg.what==SDK_PAY_FLAG){
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    if (activity != null) Utils.showToast(activity.getString(R.string.pay_success));
                    LocalBroadcastUtil.sendBroadcast("android.intent.action.pay_success");

                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if (activity != null) Utils.showToast(activity.getString(R.string.pay_error));
                    LocalBroadcastUtil.sendBroadcast("android.intent.action.pay_failed");
                }
                // Drops anything else still queued on this handler once a result has been handled.
                removeCallbacksAndMessages(null);
            }
        }
    }

}
