/*
 * On each start, sends the stored push token to the server in a PushToken body whose first
 * argument is 1. No callback is passed, so the response is not used here.
 */
package com.callelio.mall.ui.service;

import android.content.Intent;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.utils.PreferencePushUtil;
import com.google.gson.Gson;

public class SyncService extends BaseIntentService {

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PreferencePushUtil preferencePushUtil = PreferencePushUtil.getInstance();
        ApiHelper.request(Api.devicePushToken(new Gson().toJson(new UniversalRequestBody.PushToken(1, preferencePushUtil.getPushToken()))), this);
    }
}
