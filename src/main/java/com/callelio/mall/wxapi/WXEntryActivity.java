/*
 * Receives the results that the WeChat SDK returns to the app after a share or a login request.
 * The activity creates an IWXAPI and passes its launching intent to handleIntent, which calls back
 * onReq or onResp. It finishes after each response. A share result becomes a toast, and a login
 * result passes the returned auth code to WxSessionService.
 */
package com.callelio.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callelio.mall.R;
import com.callelio.mall.ui.service.WxSessionService;
import com.callelio.mall.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent needs the api created on the line above; later intents arrive through
        // onNewIntent.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        // Share outcomes map to three strings: ERR_OK to success, ERR_USER_CANCEL to cancel, and
        // any other code to error.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = getString(R.string.share_success);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = getString(R.string.share_cancel);
                    break;
                default:
                    result = getString(R.string.share_error);
                    break;
            }
            Utils.showToast(result);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast relies on an auth response being a SendAuth.Resp. The code is passed
            // unchanged to WxSessionService under the "data" key.
            String code = ((SendAuth.Resp) resp).code;
            Utils.startService(this, new Intent(this, WxSessionService.class).putExtra("data", code));
        }

        // Runs for every response type, including types neither branch handles, so the activity
        // closes after any result.
        finish();
    }
}
