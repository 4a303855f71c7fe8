/*
 * Fetches the current user's details and passes them to ZhugeUtil.identify. Nothing is stored or
 * broadcast here, and only the success path is handled by this class.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.User;
import com.callelio.mall.utils.ZhugeUtil;

public class UserService extends BaseIntentService {

    public UserService() {
        super("UserService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ApiHelper.request(Api.userMessage(), new ApiCallBack<HttpResponse<User>>() {
            @Override
            public void onSuccess(HttpResponse<User> data) {
                super.onSuccess(data);
                ZhugeUtil.identify(data.getData());
            }
        }, this);
    }
}
