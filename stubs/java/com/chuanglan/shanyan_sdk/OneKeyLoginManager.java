// Stand-in for the ShanYan one-key login SDK: one-key login is never available here, so init, pre-fetch and open-login report failure and the app takes its other login path.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** Any code other than 1000 (success) is a failure to the callers. */
    public static final int CODE_UNAVAILABLE = 1023;
    public static final String MSG_UNAVAILABLE = "一键登录不可用";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    /** The auth page never opens, so the one-key listener is never called. */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
