/*
 * Plays one review video with its own control strip. It reads ReviewInfo from the Intent, fetches
 * the detail, shows the HTML description, starts SuperPlayerView on the returned URL and
 * broadcasts refresh_review_count. The player reports progress through onSuccess, which stores
 * position and duration and moves a seek bar on a 0–100 scale; releasing the bar converts that
 * scale back into a time for seekTo. The full-screen callbacks hide and restore the toolbar, the
 * buttons and the progress row. The play button's visibility doubles as the paused flag used by
 * playPause.
 */
package com.callelio.mall.ui.mvp.review;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.ReviewInfo;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.Utils;
import com.tencent.liteav.play.SuperPlayerModel;
import com.tencent.liteav.play.SuperPlayerView;
import com.tencent.liteav.play.protocol.IPlayProgressCallback;
import com.tencent.liteav.play.utils.TCTimeUtil;
import com.tencent.liteav.play.view.TCPointSeekBar;
import com.tencent.rtmp.TXVodPlayer;

public class VideoActivity extends BaseActivity implements
        SuperPlayerView.OnSuperPlayerViewCallback, TCPointSeekBar.OnSeekBarChangeListener, IPlayProgressCallback {

    @BindView(R.id.playView)
    SuperPlayerView playerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.play)
    AppCompatImageView playButton;

    @BindView(R.id.rotate)
    AppCompatImageView rotateButton;

    @BindView(R.id.progress)
    View progressLayout;

    @BindView(R.id.seek)
    TCPointSeekBar seekBar;

    @BindView(R.id.current)
    TextView current;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.content)
    AppCompatTextView content;

    private TXVodPlayer player;
    /**
     * The last values passed to onSuccess, clamped to zero or more. mDuration also turns a
     * seek-bar position into a seek time.
     */
    private long mDuration, mProgress;

    private ReviewInfo data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        initStatusBar();

        ReviewInfo data = (ReviewInfo) getIntent().getSerializableExtra("data");
        this.data = data;
        // Without the extra, the screen keeps only the status bar setup: no listeners are attached
        // and no request is sent.
        if (data == null) {
            return;
        }

        title.setText(data.getTitle());

        // Registers this activity for progress reports (onSuccess) and for the full-screen and
        // float-window events.
        playerView.setProgressCallback(this).setPlayerViewCallback(this);
        playerView.controlWindow(false);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(0);
        // With a maximum of 100, seek-bar positions act as percentages of mDuration.
        seekBar.setMax(100);

        getData();
    }

    private void initStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // The light-status-bar flag is ORed in so other flags survive, and it gives dark icons on
        // the white bar. It is applied again when full screen ends.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void getData() {
        requestApi(Api.reviewDetail(data.getId(), data.getCategory()), new ApiCallBack<HttpResponse<ReviewInfo>>() {
            @Override
            public void onSuccess(HttpResponse<ReviewInfo> response) {
                super.onSuccess(response);
                // The list item is replaced by the full detail. An empty description leaves the
                // content text as it was.
                data = response.getData();
                if (!TextUtils.isEmpty(data.getDescription())) {
                    content.setText(Html.fromHtml(data.getDescription()));
                }
                LocalBroadcastUtil.sendBroadcast("android.intent.action.refresh_review_count");
                SuperPlayerModel model = new SuperPlayerModel();
                model.url = data.getVideoUrl();
                playerView.playWithModel(model);
            }

            @Override
            public void onFailure(Throwable tr, String message) {
                super.onFailure(tr, message);
                Utils.showToast(message);
            }
        });
    }

    @Override
    public void onStartFullScreenPlay() {
        toolbar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        initStatusBar();
        toolbar.setVisibility(View.VISIBLE);
        // The play button comes back only when getPlayState() returns 2, and a null player hides
        // it.
        playButton.setVisibility(playerView != null && playerView.getPlayState() == 2 ? View.VISIBLE : View.GONE);
        rotateButton.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    public void onClickSmallReturnBtn() {
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(TCPointSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(TCPointSeekBar seekBar) {
        // Example: progress 25 of max 100 with mDuration 200 gives rate 0.25 and seekTo(50.0).
        // Before any progress report, mDuration is 0, so the seek is always to 0.
        float rate = (float) seekBar.getProgress() / seekBar.getMax();
        float time = mDuration * rate;
        playerView.seekTo(time);
    }

    @Override
    public void onSuccess(int position, int duration) {
        mProgress = Math.max(position, 0);
        mDuration = Math.max(duration, 0);

        current.setText(TCTimeUtil.formattedTime(mProgress));
        // Example: position 30 and duration 120 give 0.25, so the bar moves to 25. A zero duration
        // gives 1 unless the position is also 0, which gives 0.
        float progressPercent = mDuration > 0 ? (float) mProgress / mDuration : 1;
        if (mProgress == 0) {
            progressPercent = 0;
        }
        // A position past the duration gives a ratio above 1, so the bar and the duration text are
        // left unchanged.
        if (progressPercent < 0 || progressPercent > 1) {
            return;
        }
        int index = Math.round(progressPercent * seekBar.getMax());
        seekBar.setProgress(index);
        this.duration.setText(TCTimeUtil.formattedTime(mDuration));
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity's own pause handling runs.
        if (playerView != null) {
            playerView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only play state 1 resumes playback. Play mode 3 is also switched to mode 1 here.
        if (playerView.getPlayState() == 1) {
            playerView.onResume();
            playButton.setVisibility(View.GONE);
            if (playerView.getPlayMode() == 3) {
                playerView.requestPlayMode(1);
            }
        }

        //如果是全屏模式, 隐藏虚拟按键
        if (playerView.getPlayMode() == 2) {
            // In play mode 2 the system UI flags are replaced rather than ORed, which drops the
            // light-status-bar flag until onStopFullScreenPlay calls initStatusBar again.
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @OnClick(R.id.back)
    void close() {
        finish();
    }

    /**
     * Tapping the play button or the video layer toggles playback. A visible play button means
     * paused, so a tap resumes and hides it.
     */
    @OnClick({R.id.play, R.id.videoLayer})
    void playPause() {
        if (playerView == null) {
            return;
        }
        if (playButton.getVisibility() == View.VISIBLE) {
            playerView.onResume();
            playButton.setVisibility(View.GONE);
        } else {
            playerView.onPause();
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rotate)
    void rotate() {
        if (playerView != null) {
            // Asks for mode 2, the mode that onResume treats as full screen, whose callbacks hide
            // the controls.
            playerView.requestPlayMode(2);
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            // The player is reset before the activity is torn down.
            playerView.resetPlayer();
        }
        super.onDestroy();
    }
}
