package com.tencent.liteav.liveroom.ui.audience;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Live activity 生命周期回调
 *
 */
public interface LiveActivityLifeCallback {
    /**
     * resume
     */
    public void onResume();

    /**
     * pause
     */
    public void onPause();

    /**
     * destroy
     */
    public void onDestroy();

    /**
     * 旋转屏幕
     *
     * @param newConfig newconfig
     */
    public void onConfigurationChanged(Configuration newConfig);

    /**
     * 权限回调
     * @param requestCode requestcode
     * @param permissions permissions
     * @param grantResults grantresults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * new intent
     * @param intent
     */
    public void onNewIntent(Intent intent);

    /**
     * 返回键监听
     */
    public void onBackPressed();
}
