package com.callelio.mall.push;

import android.content.Context;

import com.callelio.mall.utils.PreferencePushUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * IPushManager on JPush. Starting push also stores the device's registration id as the push token
 * that MainActivity and SyncService send to the server.
 */
public class JPushManager implements IPushManager {

    @Override
    public void startPush(Context context) {
        JPushInterface.resumePush(context);
        PreferencePushUtil.getInstance().setPushToken(JPushInterface.getRegistrationID(context));
    }

    @Override
    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }
}
