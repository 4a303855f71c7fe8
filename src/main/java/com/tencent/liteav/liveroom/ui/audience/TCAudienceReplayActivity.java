/*
 * Plays back a recorded stream for a viewer. onCreate reads the anchor's details, the playback URL
 * and the follow flag from the launching intent, then initView binds the header views and starts a
 * VOD player on that URL. Progress events from the player drive the seek bar and the two time
 * labels, and releasing the bar seeks the player to the same fraction of the duration. The follow
 * button opens a confirmation dialog whose callback asks RoomManager to follow or unfollow,
 * flipping the local flag only on success. onResume, onPause and onDestroy resume, pause and stop
 * the player.
 */
package com.tencent.liteav.liveroom.ui.audience;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callelio.common.DialogAppointment;
import com.tencent.liteav.liveroom.R;
import com.tencent.liteav.liveroom.ui.common.utils.TCUtils;
import com.tencent.liteav.liveroom.user.RoomManager;
import com.tencent.liteav.liveroom.user.UserModel;
import com.tencent.liteav.play.utils.TCTimeUtil;
import com.tencent.liteav.play.view.TCPointSeekBar;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * 观众端回看页面
 * 用于播放主播录制的视频
 *
 */

public class TCAudienceReplayActivity extends AppCompatActivity implements View.OnClickListener, ITXVodPlayListener,
        TCPointSeekBar.OnSeekBarChangeListener{

    private static final String TAG = TCAudienceReplayActivity.class.getSimpleName();
    private ImageView mImageAnchorFollow;
    private View                    mProgressLayout;
    private ConstraintLayout mRootView;
    private TCPointSeekBar mSeekBarProgress;
    private TextView mTvDuration, mTvCurrent, mTextAnchorName;
    /**
     * Duration and position in whole seconds, taken from the latest progress event;
     * onStopTrackingTouch multiplies mDuration by the bar ratio to find the seek target.
     */
    private long mDuration;
    private long mProgress;
    private String                  mId;
    private String                  mSelfUserId    = "";
    private String                  mAnchorId;
    private String                  mAnchorNickname;
    private String                  mAnchorAvatarURL;
    private ImageView               mImageAnchorAvatar;
    private TXVodPlayer vodPlayer;
    private TXCloudVideoView mVideoView;
    private String mPlaybackUrl = "";
    // 是否关注
    private boolean isFollow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks it up.
        setTheme(R.style.TRTCLiveRoomBeautyTheme);
        // 全屏、常亮并去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, or Android throws because the
        // content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trtcliveroom_activity_audience_replay);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mAnchorId = intent.getStringExtra("pusher_id");
        mAnchorId = intent.getStringExtra("pusher_id");
        mAnchorNickname = intent.getStringExtra("pusher_name");
        mAnchorAvatarURL = intent.getStringExtra("pusher_avatar");
        mPlaybackUrl = intent.getStringExtra("play_url");
        // Follow state arrives in the play_type extra and is false when absent; it decides the
        // dialog wording and the icon until a follow call succeeds.
        isFollow = intent.getBooleanExtra("play_type", false);

        UserModel model = (UserModel) getIntent().getSerializableExtra("data");
        // Without a user model the method returns before initView, so no views are bound and no
        // player exists; the lifecycle methods null-check vodPlayer for this case.
        if (model == null) {
            return;
        }
        mSelfUserId = model.userId;
        initView();
    }

    private void initView() {
        mRootView = findViewById(R.id.root);
        mVideoView = findViewById(R.id.video_view_anchor);
        mVideoView.setLogMargin(10, 10, 45, 55);
        mTextAnchorName = findViewById(R.id.tv_anchor_broadcasting_time);
        mTextAnchorName.setText(TCUtils.getLimitString(mAnchorNickname, 10));
        findViewById(R.id.iv_anchor_record_ball).setVisibility(View.GONE);
        TextView tvAudience = findViewById(R.id.tv_room_member_counts);
        // The audience count comes from the play_audience extra and is inserted as-is into a fixed
        // Chinese label.
        tvAudience.setText(String.format(Locale.CHINA, "%s人观看过", getIntent().getStringExtra("play_audience")));
        mImageAnchorFollow = findViewById(R.id.iv_anchor_follow);
        mImageAnchorFollow.setVisibility(View.VISIBLE);
        mImageAnchorFollow.setOnClickListener(this);
        mImageAnchorAvatar = findViewById(R.id.iv_anchor_head);
        mProgressLayout = findViewById(R.id.superplayer_progress);
        mSeekBarProgress = findViewById(R.id.superplayer_seekbar_progress);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        mSeekBarProgress.setProgress(0);
        // The bar runs from 0 to 100, so a bar position is a percentage of the duration.
        mSeekBarProgress.setMax(100);
        mTvCurrent = findViewById(com.tencent.liteav.play.R.id.superplayer_tv_current);
        mTvDuration    = findViewById(com.tencent.liteav.play.R.id.superplayer_tv_duration);
        TCUtils.showPicWithUrl(this, mImageAnchorAvatar, mAnchorAvatarURL, R.drawable.trtcliveroom_avatar);

        // The player draws into mVideoView and reports its events to onPlayEvent once the listener
        // is set.
        vodPlayer = new TXVodPlayer(this);
        vodPlayer.setPlayerView(mVideoView);
        vodPlayer.startPlay(mPlaybackUrl);
        vodPlayer.setVodListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_anchor_follow) {
            // Title, message and dialog mode all follow isFollow: a followed anchor gets the
            // unfollow wording, otherwise the follow wording, each filled in with the anchor's
            // name.
            DialogAppointment.newInstance(getString(isFollow ? R.string.un_follow : R.string.follow),
                    isFollow ? String.format(getString(R.string.live_un_follow_describe), mAnchorNickname)
                            : String.format(getString(R.string.live_follow_describe), mAnchorNickname),
                    isFollow).setOnFollowCallback((status, reason) -> {
                // Only status 1 from the dialog sends the request; the reason entered in the
                // dialog is passed along.
                if (status == 1) {
                    followOperate(reason);
                }
            }).show(getSupportFragmentManager(), "confirm");
        } else {
            // Any other view that uses this listener closes the page.
            finish();
        }
    }

    /**
     * 关注/取消关注
     *
     * @param reason 取消关注的原因（关注时为空）
     */
    private void followOperate(String reason) {
        RoomManager.getInstance(this).followOperate(mAnchorId, reason, new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                // The icon is picked from the old flag before it flips: if isFollow was true, the
                // anchor has just been unfollowed, so the follow icon is shown and isFollow then
                // becomes false.
                mImageAnchorFollow.setImageResource(isFollow ? R.drawable.trtcliveroom_follow_anchor
                        : R.drawable.trtcliveroom_un_follow_anchor);
                // 设置关注标志
                isFollow = !isFollow;
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the server's message is shown, and isFollow and the icon stay as they
                // were.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before the superclass call and resumed in onResume, so playback
        // stops while the page is hidden.
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (vodPlayer != null) {
            // The listener is cleared first so that no progress event reaches this activity's
            // views while or after the player stops.
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
        }
        super.onDestroy();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Only progress events are handled; every other event is ignored.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Integer division drops the fraction, e.g. 65,400 ms becomes 65 s; negative values
            // are clamped to 0 below.
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) / 1000; //转成秒
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) / 1000; //转成秒
            mProgress = Math.max(progress, 0);
            mDuration = Math.max(duration, 0);
            mTvCurrent.setText(TCTimeUtil.formattedTime(mProgress));
            // The ratio defaults to 1 when the duration is 0, and is forced to 0 when the progress
            // is 0. Example: 30 s of 120 s gives 0.25, so the bar moves to round(0.25 × 100) = 25.
            float ratio = 1.0f;
            if (mDuration > 0) {
                ratio = mProgress / (float) mDuration;
            }
            if (mProgress == 0) {
                ratio = 0;
            }
            // A ratio above 1, when progress exceeds duration, leaves the bar and the duration
            // label unchanged, although the current-time label has already been updated.
            if (ratio >= 0.0f && ratio <= 1.0f) {
                int seekPos = Math.round(ratio * mSeekBarProgress.getMax());
                mSeekBarProgress.setProgress(seekPos);
                mTvDuration.setText(TCTimeUtil.formattedTime(mDuration));
            }
        }
    }

    /**
     * Network status reports are not used.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        
    }

    @Override
    public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
        //在拖动过程中，不更新mTvCurrent   
    }

    @Override
    public void onStartTrackingTouch(TCPointSeekBar seekBar) {
        mProgressLayout.removeCallbacks(null);
    }

    @Override
    public void onStopTrackingTouch(TCPointSeekBar seekBar) {
        // 按拖动位置跳转并继续播放
        float ratio = (float) seekBar.getProgress() / seekBar.getMax();
        // Seconds into the recording at the released bar position: 25 of 100 on a 120 s recording
        // seeks to 30 s. resume then restarts playback even if it had been paused.
        float seekTime = mDuration * ratio;
        if (vodPlayer != null) {
            vodPlayer.seek(seekTime);
            vodPlayer.resume();
        }
    }
}
