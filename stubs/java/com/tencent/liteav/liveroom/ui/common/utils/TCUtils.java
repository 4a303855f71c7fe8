// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): helpers of the live pages (permissions, text, images).
package com.tencent.liteav.liveroom.ui.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

public class TCUtils {

    /** True when camera and microphone are granted; otherwise asks for them and returns false. */
    public static boolean checkRecordPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 100);
                return false;
            }
        }
        return true;
    }

    /** The text cut to maxLength characters, with "..." when cut; "" for null. */
    public static String getLimitString(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }

    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
        } else {
            Glide.with(context).load(url).placeholder(defResId).error(defResId).into(view);
        }
    }
}
