/*
 * A lazily created, process-wide holder for a WeChat API client, built with double-checked locking
 * on a volatile field. Only the context from the first getInstance call is used. getToken sends an
 * authorization request for the snsapi_userinfo scope from a new thread, and the reply comes back
 * through the SDK rather than this class.
 */
package com.callelio.mall.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginUtil {

    private IWXAPI api;
    private volatile static WxLoginUtil uniqueInstance;

    private WxLoginUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            // Only a toast is shown; the instance is still built and kept.
            Utils.showToast("未安装微信客户端，无法执行分享操作。");
        }
    }

    public static WxLoginUtil getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (WxLoginUtil.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new WxLoginUtil(context);
                }
            }
        }
        return uniqueInstance;
    }

    public void getToken() {
        new Thread(() -> {
            try {
                SendAuth.Req mReq = new SendAuth.Req();
                mReq.scope = "snsapi_userinfo";
                // The current time in milliseconds gives each request a different state value,
                // which the authorization reply carries back.
                mReq.state = String.valueOf(System.currentTimeMillis());
                api.sendReq(mReq);
            } catch (Exception e) {
            }
        }).start();
    }
}
