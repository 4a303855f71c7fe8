// Stand-in for the Tencent LiteAV player module (com.tencent.liteav.play): the video player view; it shows nothing, finds no stream and reports a zero position and duration.
package com.tencent.liteav.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.play.protocol.IPlayProgressCallback;

public class SuperPlayerView extends FrameLayout {

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    /** Nothing ever plays, so the state never becomes playing (1) or paused (2). */
    public static final int STATE_IDLE = 0;
    /** Window mode as the callers use it: 1 in the page, 2 full screen, 3 floating. */
    public static final int MODE_WINDOW = 1;

    private IPlayProgressCallback progressCallback;
    private int playMode = MODE_WINDOW;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView setProgressCallback(IPlayProgressCallback callback) {
        progressCallback = callback;
        return this;
    }

    public SuperPlayerView setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        return this;
    }

    public void controlWindow(boolean show) {
    }

    public void playWithModel(SuperPlayerModel model) {
        if (progressCallback != null) {
            progressCallback.onSuccess(0, 0);
        }
    }

    public int getPlayState() {
        return STATE_IDLE;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        playMode = mode;
    }

    public void seekTo(float seconds) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void resetPlayer() {
    }
}
