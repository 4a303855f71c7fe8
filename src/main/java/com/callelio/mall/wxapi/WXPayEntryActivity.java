/*
 * Receives WeChat Pay results and turns each one into a toast and a local broadcast that other
 * parts of the app can listen for. It builds an IWXAPI, forwards incoming intents through
 * handleIntent, and finishes after onResp.
 */
package com.callelio.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callelio.mall.R;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent pointing at the latest result when the activity is reused
        // before handleIntent runs.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is the SDK's success code. Every other value, user cancel included, is
            // reported as a failure.
            if (resp.errCode == 0) {
                Utils.showToast(getString(R.string.pay_success));
                // Receivers tell the two outcomes apart by these action strings, so renaming one
                // means updating the receivers that match it.
                LocalBroadcastUtil.sendBroadcast("android.intent.action.pay_success");
            } else {
                Utils.showToast(getString(R.string.pay_error));
                LocalBroadcastUtil.sendBroadcast("android.intent.action.pay_failed");
            }
        }

        // Runs even when the response is not a payment, so the activity always closes after
        // onResp.
        finish();
    }
}
