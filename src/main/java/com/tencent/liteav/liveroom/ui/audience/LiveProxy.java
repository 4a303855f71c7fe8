/*
 * Forwards every lifecycle callback and every page add/remove call to one PortraitLiveManager,
 * unchanged and with the same arguments, adding no logic of its own. The manager owns the live
 * page's root view, so a host such as a swipe pager can move that single view between pages
 * through getRootView, onAdd and onRemove.
 */
package com.tencent.liteav.liveroom.ui.audience;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.liveroom.user.LiveInfoModel;
import com.tencent.liteav.liveroom.user.UserModel;

/**
 * 直播页面的代理类，只负责代理
 * {@link com.tencent.liteav.liveroom.ui.audience.PortraitLiveManager}
 *
 */
public class LiveProxy implements LivePlayListener {
    private PortraitLiveManager mPortraitLiveManager;

    /**
     * The manager is built once, from the hosting activity and the viewer's own user model, and
     * nothing here replaces it, so every later call reaches the same instance for as long as this
     * proxy lives.
     */
    public LiveProxy(AppCompatActivity activity, UserModel selfModel) {
        mPortraitLiveManager = new PortraitLiveManager(activity, selfModel);
    }

    @Override
    public ViewGroup getRootView() {
        return mPortraitLiveManager.getRootView();
    }

    @Override
    public void onAdd(LiveInfoModel model) {
        mPortraitLiveManager.onAdd(model);
    }

    @Override
    public void onRemove() {
        mPortraitLiveManager.onRemove();
    }

    @Override
    public void onResume() {
        mPortraitLiveManager.onResume();
    }

    @Override
    public void onPause() {
        mPortraitLiveManager.onPause();
    }

    @Override
    public void onDestroy() {
        mPortraitLiveManager.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mPortraitLiveManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPortraitLiveManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mPortraitLiveManager.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        mPortraitLiveManager.onBackPressed();
    }
}
