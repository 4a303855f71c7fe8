// Stand-in for the Tencent LiteAV SDK: video-on-demand player; it plays nothing: no stream is ever found and no event is sent.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    /** Result of startPlay: no stream can be played. */
    public static final int ERR_NO_STREAM = -1;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public int startPlay(String url) {
        return ERR_NO_STREAM;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void seek(float seconds) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
