/*
 * Runs the one-key phone login. It applies the authorization page theme and opens the page. When
 * the user confirms, it sends the SDK token to the server and finishes the login with the returned
 * user info. If the page fails to open, it falls back to LoginNewActivity. A progress dialog is
 * built in onStart and dismissed once the open attempt reports its status.
 */
package com.callelio.mall.ui.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.callelio.mall.R;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ShanYanToken;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.ui.mvp.login.LoginNewActivity;
import com.callelio.mall.utils.ShanYanUiConfig;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

public class LoginService extends BaseIntentService {

    /**
     * Built in onStart and dismissed in the open-page status callback.
     */
    private AlertDialog progressDialog;

    public LoginService() {
        super("LoginService");
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        // Uses the ProgressDialog style and a loading layout; touches outside the dialog do not
        // cancel it.
        progressDialog = new AlertDialog.Builder(this, R.style.ProgressDialog).create();
        progressDialog.setView(LayoutInflater.from(this).inflate(R.layout.one_key_login_loading, null));
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUiConfig.getCJSConfig(getApplicationContext()), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                // Any exception from dismiss is ignored, so the status handling below still runs.
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                }
                // Code 1000 means the page opened. Any other code opens LoginNewActivity as a new
                // task and closes the authorization page.
                if (code == 1000) {
                    Utils.logD("拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {
                    startActivity(new Intent(LoginService.this, LoginNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Code 1011 closes the authorization page, except when Utils.isDummyProgram() is
                // true; in that case the page is left open.
                if (1011 == code) {
                    Utils.logD("用户点击授权页返回： _code==" + code + "   _result==" + result);
                    if (Utils.isDummyProgram())
                        return;
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else if (1000 == code) {
                    Utils.logD("用户点击登录获取token成功： _code==" + code + "   _result==" + result);
                    OneKeyLoginManager.getInstance().setLoadingVisibility(true);
                    ShanYanToken shanYanToken = new Gson().fromJson(result, ShanYanToken.class);
                    ApiHelper.request(Api.quickLogin(new Gson().toJson(new UniversalRequestBody.QuickLogin(shanYanToken.getToken()))), new ApiCallBack<HttpResponse<UserInfo>>() {
                        @Override
                        public void onSuccess(HttpResponse<UserInfo> data) {
                            super.onSuccess(data);
                            // The page closes after the server returns user info, and then
                            // Utils.loginSuccess completes the login with that data.
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Utils.loginSuccess(LoginService.this, data.getData());
                        }
                    }, this);
                } else {
                    // Any other code is only logged; the page stays open.
                    Utils.logD("用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                }
            }
        });
    }
}
