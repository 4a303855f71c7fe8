/*
 * Caches the version code and name from an upgrade response in the private "user_app_upgrade"
 * preferences file. Both setters are private, so setUpgradeInfo is the only write path; the
 * getters fall back to fixed defaults when nothing has been saved.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callelio.mall.base.App;
import com.callelio.mall.http.entity.UpgradeEntity;

public class PreferenceUpgradeUtil {

    private final SharedPreferences preferences;

    private volatile static PreferenceUpgradeUtil instance;

    private PreferenceUpgradeUtil() {
        preferences = App.getContext().getSharedPreferences("user_app_upgrade", Context.MODE_PRIVATE);
    }

    public static PreferenceUpgradeUtil getInstance() {
        if (instance == null) {
            synchronized (PreferenceUpgradeUtil.class) {
                if (instance == null) {
                    instance = new PreferenceUpgradeUtil();
                }
            }
        }
        return instance;
    }

    private void setVersionCode(int code) {
        preferences.edit()
                .putInt("version_code", code)
                .apply();
    }

    public int getVersionCode() {
        // Returns 62 until setUpgradeInfo has stored a code.
        return preferences.getInt("version_code", 62);
    }

    private void setVersionName(String name) {
        preferences.edit()
                .putString("version_name", name)
                .apply();
    }

    public String getVersionName() {
        return preferences.getString("version_name", "4.7.2");
    }

    public void setUpgradeInfo(UpgradeEntity data) {
        // Each value goes through its own asynchronous apply, so the code and the name are written
        // as two separate edits.
        setVersionCode(data.getVersionCode());
        setVersionName(data.getVersionName());
    }
}
