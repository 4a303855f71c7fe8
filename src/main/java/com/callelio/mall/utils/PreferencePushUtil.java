/*
 * Stores and reads the push token in the private "push" preferences file through one lazily
 * created shared instance.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callelio.mall.base.App;

/*
 * describe：推送相关信息存储
 */
public class PreferencePushUtil {
    private final SharedPreferences preferences;

    private volatile static PreferencePushUtil instance;

    private PreferencePushUtil() {
        preferences = App.getContext().getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field means at most one instance is built, even when
     * several threads race on the first call.
     */
    public static PreferencePushUtil getInstance() {
        if (instance == null) {
            synchronized (PreferencePushUtil.class) {
                if (instance == null) {
                    instance = new PreferencePushUtil();
                }
            }
        }
        return instance;
    }

    public String getPushToken() {
        // Returns null until setPushToken has stored a value.
        return preferences.getString("push_token", null);
    }

    public void setPushToken(String token) {
        preferences.edit()
                .putString("push_token", token)
                .apply();
    }
}
