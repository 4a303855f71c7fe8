/*
 * Registers the app id with WeChat through the open SDK on every broadcast received; the intent's
 * action and extras are ignored.
 */
package com.callelio.mall.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true).registerApp("YOUR_WX_APP_ID");
    }
}
