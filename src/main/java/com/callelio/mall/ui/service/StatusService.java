/*
 * Fetches the order overview and broadcasts three of its counters with action order_notify as an
 * int array under "data". The array order is fixed: status1, then status4, then status5, so
 * receivers must read the indices in that order. Other fields of the overview are not forwarded.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.OrderOverview;
import com.callelio.mall.utils.LocalBroadcastUtil;

public class StatusService extends BaseIntentService {

    public StatusService() {
        super("StatusService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ApiHelper.request(Api.orderOverview(), new ApiCallBack<HttpResponse<OrderOverview>>() {
            @Override
            public void onSuccess(HttpResponse<OrderOverview> data) {
                super.onSuccess(data);
                OrderOverview orderOverview = data.getData();
                LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.order_notify").putExtra("data", new int[]{orderOverview.getStatus1(), orderOverview.getStatus4(), orderOverview.getStatus5()}));
            }
        }, this);
    }
}
