/*
 * Sends a shop-profile change to the server. update serializes the operate type, shop name and
 * shop address into a UniversalRequestBody.Profile JSON body for Api.updateProfile. The outcome
 * goes to the attached view: success() on success, or error(msg) with the failure message.
 */
package com.callelio.mall.ui.mvp.profile;

import com.callelio.mall.base.BasePresenter;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.google.gson.Gson;

public class ProfileUpdatePresenter extends BasePresenter<ProfileUpdateContract.View> implements ProfileUpdateContract.Presenter {

    @Override
    public void start() {

    }

    /**
     * 更新 [operateType], [shopName] 以及 [shopAddress]
     */
    @Override
    public void update(int operateType, String shopName, String shopAddress) {
        // getContext() is passed both to the UIApiCallBack and to ApiHelper.request; the Gson
        // string is the whole request payload.
        ApiHelper.request(Api.updateProfile(new Gson().toJson(new UniversalRequestBody.Profile(operateType, shopName, shopAddress))), new UIApiCallBack<HttpResponse<String>>(getContext()) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                // On both paths the super call runs UIApiCallBack's own handling before the view
                // is told.
                super.onSuccess(response);
                getView().success();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                getView().error(msg);
            }
        }, getContext());
    }
}
