/*
 * Shows one video with no custom action bar: the URL is read once while the view is set up, and
 * the back button only finishes the screen.
 */
package com.callelio.mall.ui.mvp.review;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.tencent.liteav.play.SuperPlayerModel;
import com.tencent.liteav.play.SuperPlayerView;

/**
 * Plays the video at the "url" extra in the player view; the player is paused, resumed and
 * released with the screen.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.playView)
    SuperPlayerView playerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        SuperPlayerModel model = new SuperPlayerModel();
        // A missing extra leaves url null, and that is passed to the player as it is.
        model.url = getIntent().getStringExtra("url");
        playerView.playWithModel(model);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected void onPause() {
        // The player pauses before super.onPause() and resumes after super.onResume(), so it runs
        // only between those two points.
        playerView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Resets the player before the base class finishes destruction.
        playerView.resetPlayer();
        super.onDestroy();
    }
}
