/*
 * Sends registration and SMS-code requests through ApiHelper and reports the results to the
 * attached RegisterContract.View. Each request body is a UniversalRequestBody serialized to JSON
 * with Gson. register uses a UIApiCallBack built with the context, while getVerifyCode uses a
 * plain ApiCallBack. Only the code request forwards failures to the view's error method.
 */
package com.callelio.mall.ui.mvp.register;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.utils.PreferenceLocationUtil;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void register(String mobile, String pwd, String verifyCode, String recommendCode) {
        // The location city stored by PreferenceLocationUtil is sent in the body alongside the
        // form fields.
        ApiHelper.request(Api.register(new Gson().toJson(
                new UniversalRequestBody.Register(mobile,
                        pwd,
                        verifyCode,
                        recommendCode,
                        PreferenceLocationUtil.getInstance().getLocationCity()))),
                new UIApiCallBack<HttpResponse<String>>(getContext()) {
                    @Override
                    public void onSuccess(HttpResponse<String> data) {
                        super.onSuccess(data);
                        // The view is notified of success before the event is recorded.
                        getView().registerSuccess();
                        ZhugeUtil.event("注册", "注册结果", "成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        super.onFailure(e, msg);
                        ZhugeUtil.event("注册", "注册结果", "失败");
                    }
                }, getContext());
    }

    @Override
    public void getVerifyCode(String mobile) {
        ApiHelper.request(Api.verifyCode(new Gson().toJson(new UniversalRequestBody.Sms(mobile, 1))),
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
