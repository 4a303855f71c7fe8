// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the audience's live page inside a swipe page; it shows an empty view and plays no stream.
package com.tencent.liteav.liveroom.ui.audience;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.liveroom.user.LiveInfoModel;
import com.tencent.liteav.liveroom.user.UserModel;

public class PortraitLiveManager implements LivePlayListener {

    private final FrameLayout rootView;

    public PortraitLiveManager(AppCompatActivity activity, UserModel selfModel) {
        rootView = new FrameLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onAdd(LiveInfoModel model) {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onBackPressed() {
    }
}
