/*
 * Wraps two WeChat SDK requests. wxMini opens the release build of a mini program at a page path
 * whose query carries the order number, invoice flag, category, wallet choice, amount and stored
 * login token. wxPay sends a native payment request built from values the caller supplies.
 * getInstance creates and registers a new client on every call, so each use gets its own WXAPI
 * object. If WeChat is not installed, a toast is shown but the object is still returned.
 */
package com.callelio.mall.utils;

import android.text.TextUtils;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPay {

    private IWXAPI api;

    private WxPay(BaseActivity context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Utils.showToast(context.getString(R.string.we_chat_non_support));
        }
    }

    public static WxPay getInstance(BaseActivity context) {
        return new WxPay(context);
    }

    public void wxMini(int category, String originId, String url, String orderSn, int invoice, String payPrice, String couponId, int walletPay, String walletPassword) {
        StringBuilder path = new StringBuilder();
        // Values are appended as given. For example, url "pages/pay", orderSn "A1", invoice 0,
        // category 1, walletPay 0 and payPrice "9.90" give
        // "pages/pay?out_trade_no=A1&is_invoice=0&category=1&use_wallet_type=0&total_amount=9.90&token=…".
        path.append(url)
                .append("?out_trade_no=").append(orderSn)
                .append("&is_invoice=").append(invoice)
                .append("&category=").append(category)
                .append("&use_wallet_type=").append(walletPay)
                .append("&total_amount=").append(payPrice)
                .append("&token=").append(PreferenceUtil.getInstance().getToken());

        // The coupon and wallet password keys are left out entirely when empty or null, instead of
        // being sent with empty values.
        if (!TextUtils.isEmpty(couponId)) {
            path.append("&user_coupon_id=").append(couponId);
        }

        if (!TextUtils.isEmpty(walletPassword)) {
            path.append("&wallet_pwd=").append(walletPassword);
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.path = path.toString();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开开发版，体验版和正式版
        api.sendReq(req);
    }

    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {

        // Nothing is computed or signed here: every field, including sign, is copied into the
        // request exactly as received.
        PayReq req = new PayReq();

        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;

        api.sendReq(req);
    }
}
