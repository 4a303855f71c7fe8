// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): a flag kept in a named preferences file.
package com.tencent.liteav.liveroom;

import android.content.Context;

public class PreferencesUtils {

    public static boolean getPreference(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setPreferences(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
