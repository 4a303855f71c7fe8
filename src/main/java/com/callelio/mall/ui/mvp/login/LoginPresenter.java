/*
 * Turns login requests from the view into API calls and reports the outcomes back to it. Password
 * login, code login and WeChat binding each build a JSON body with Gson and go through signIn.
 * signIn's success path closes the one-key auth page, stores the returned user with
 * Utils.loginSuccess and tells the view. Requesting a code is a separate call, and both its
 * success and its failure are passed to the view.
 */
package com.callelio.mall.ui.mvp.login;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.ApiRequest;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.http.entity.WxUserInfo;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Example: mobile 13812345678 and password abc give the MD5 of abc5678; a mobile shorter than
     * 4 characters makes substring throw.
     */
    @Override
    public void login(String mobile, String pwd) {
        // The password is sent as at register: MD5 of the password and the phone's last 4 digits.
        signIn(Api.login(new Gson().toJson(new UniversalRequestBody.Login(mobile,
                Utils.MD5(pwd + mobile.substring(mobile.length() - 4)), null))));
    }

    @Override
    public void loginByCode(String mobile, String verifyCode) {
        // Same login body as the password path, with the password left null and the code set.
        signIn(Api.login(new Gson().toJson(new UniversalRequestBody.Login(mobile, null, verifyCode))));
    }

    @Override
    public void bindWx(String mobile, String verifyCode, WxUserInfo wxUserInfo) {
        // wxUserInfo must not be null: its openid, unionid, nickname and avatar URL fill the body.
        signIn(Api.quickLoginWx(new Gson().toJson(new UniversalRequestBody.WxLogin(mobile, verifyCode,
                wxUserInfo.getOpenid(), wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl()))));
    }

    private void signIn(ApiRequest<HttpResponse<UserInfo>> request) {
        // Only success is handled here; a failed sign-in is left to UIApiCallBack's own handling,
        // and the view is not told.
        ApiHelper.request(request, new UIApiCallBack<HttpResponse<UserInfo>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<UserInfo> data) {
                super.onSuccess(data);
                // The one-key auth page, when it opened this screen, closes too.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                Utils.loginSuccess(getContext(), data.getData());
                getView().loginSuccess();
            }
        }, getContext());
    }

    @Override
    public void getVerifyCode(String mobile) {
        ApiHelper.request(Api.verifyCode(new Gson().toJson(new UniversalRequestBody.Sms(mobile, 2))),
                new ApiCallBack<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<String> data) {
                        super.onSuccess(data);
                        getView().sendCodeSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        super.onFailure(e, msg);
                        getView().error(msg);
                    }
                }, getContext());
    }

    @Override
    public void start() {

    }
}
