package com.callelio.mall.push;

import android.content.Context;

/**
 * Turns the app's push messages on and off (设置-接受消息通知).
 */
public interface IPushManager {

    void startPush(Context context);

    void stopPush(Context context);
}
