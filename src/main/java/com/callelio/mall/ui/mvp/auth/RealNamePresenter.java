/*
 * Sends the real-name auth requests through ApiHelper and passes each outcome to the attached
 * view. getAuthInfo and preAuth use a UIApiCallBack built with the context, while getUploadToken
 * uses a plain ApiCallBack. Every callback calls its super method first and only then the view, so
 * the base handling always runs before the screen reacts.
 */
package com.callelio.mall.ui.mvp.auth;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.RealNameAuthResult;
import com.callelio.mall.http.entity.UploadImgToken;

public class RealNamePresenter extends BasePresenter<RealNameContract.View> implements RealNameContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void getAuthInfo() {
        ApiHelper.request(Api.getAuthInfo(), new UIApiCallBack<HttpResponse<RealNameAuthResult>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<RealNameAuthResult> response) {
                super.onSuccess(response);

                // The response data goes to the view as-is; setAuthInfo reads its fields without a
                // null check, so the response must carry data.
                getView().setAuthInfo(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);

                // Failures reach the view only as the message string; the Throwable is left to the
                // base callback.
                getView().error(message);
            }
        }, getContext());
    }

    @Override
    public void getUploadToken() {
        ApiHelper.request(Api.uploadImgToken(), new ApiCallBack<HttpResponse<UploadImgToken>>() {
            @Override
            public void onSuccess(HttpResponse<UploadImgToken> response) {
                super.onSuccess(response);
                // The token is handed over unchanged; RealNameActivity leaves this callback empty,
                // so only other views implementing the contract use it.
                getView().setUploadToken(response.getData());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);
                getView().error(message);
            }
        }, getContext());
    }

    @Override
    public void preAuth(final int type, String json) {
        // The JSON body is built by the caller and sent unchanged; type is used only to pick the
        // view callback.
        ApiHelper.request(Api.realNameAuth(json), new UIApiCallBack<HttpResponse<Object>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<Object> response) {
                super.onSuccess(response);

                // type 3 is the last step and closes the page
                if (type == 3) {
                    getView().successWithFinish();
                } else {
                    // Every other type, including unexpected values, takes this branch and leaves
                    // the page open.
                    getView().success();
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                super.onFailure(e, message);

                // Passing type along lets the view tell which step failed, for example to show the
                // error beside that step.
                getView().errorWithType(type, message);
            }
        }, getContext());
    }
}
