/*
 * Completes a WeChat login from the code in the "data" extra. The code is exchanged for an access
 * token, and then the server is asked to log in with the openid and unionid. If the server returns
 * a token, the login finishes here. If the token is empty, the WeChat profile is fetched and
 * LoginWxActivity is opened with it. Each call starts only inside the previous call's success
 * callback, so the requests run strictly in sequence.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.http.entity.WxAccessToken;
import com.callelio.mall.http.entity.WxUserInfo;
import com.callelio.mall.ui.mvp.login.LoginWxActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

public class WxSessionService extends BaseIntentService {

    public WxSessionService() {
        super("WxSessionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without an intent there is no code to exchange.
        if (intent == null)
            return;
        ApiHelper.request(Api.getWxAccessToken(intent.getStringExtra("data")), new ApiCallBack<WxAccessToken>() {
            @Override
            public void onSuccess(final WxAccessToken wxAccessToken) {
                // A nonzero errcode from WeChat ends the flow with no message to the user.
                if (wxAccessToken.getErrcode() != 0)
                    return;
                // Only openid and unionid are sent; the other four WxLogin fields stay null.
                ApiHelper.request(Api.quickLoginWx(new Gson().toJson(new UniversalRequestBody.WxLogin(null, null, wxAccessToken.getOpenid(), wxAccessToken.getUnionid(), null, null))),
                        new ApiCallBack<HttpResponse<UserInfo>>() {
                            @Override
                            public void onSuccess(HttpResponse<UserInfo> data) {
                                UserInfo userInfo = data.getData();
                                // An empty or null token routes to fetching the WeChat profile
                                // instead of finishing the login.
                                if (TextUtils.isEmpty(userInfo.getToken()))
                                    ApiHelper.request(Api.getWxUserInfo(wxAccessToken.getAccess_token(), wxAccessToken.getOpenid()),
                                            new ApiCallBack<WxUserInfo>() {
                                                @Override
                                                public void onSuccess(WxUserInfo _data) {
                                                    // Unlike the token step, a WeChat error here is
                                                    // shown to the user as a toast.
                                                    if (_data.getErrcode() != 0) {
                                                        Utils.showToast(_data.getErrmsg());
                                                        return;
                                                    }
                                                    // NEW_TASK is needed to start an activity from a
                                                    // service.
                                                    startActivity(new Intent(WxSessionService.this, LoginWxActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", _data));
                                                }
                                            }, this);
                                else {
                                    // Closes any open one-key authorization page and broadcasts
                                    // login_success before Utils.loginSuccess runs.
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                    LocalBroadcastUtil.sendBroadcast("android.intent.action.login_success");
                                    Utils.loginSuccess(WxSessionService.this, userInfo);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMsg) {
                                // Only this server login step overrides onFailure; the other two
                                // requests keep ApiCallBack's own failure handling.
                                Utils.showToast(errorMsg);
                            }
                        }, this);
            }
        }, this);
    }
}
