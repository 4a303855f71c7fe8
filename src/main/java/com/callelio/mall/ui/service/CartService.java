/*
 * For a logged-in user, asks the server for the cart badge count and broadcasts it locally with
 * action add_cart, carrying the Integer under the extra "data". When the user is not logged in, no
 * request is made and nothing is broadcast, so receivers keep whatever count they last had.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;

public class CartService extends BaseIntentService {

    public CartService() {
        super("CartService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!PreferenceUtil.getInstance().isLogin())
            return;
        ApiHelper.request(Api.cartBadge(), new ApiCallBack<HttpResponse<Integer>>() {
            @Override
            public void onSuccess(HttpResponse<Integer> data) {
                super.onSuccess(data);
                LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.add_cart").putExtra("data", data.getData()));
            }
        }, this);
    }
}
