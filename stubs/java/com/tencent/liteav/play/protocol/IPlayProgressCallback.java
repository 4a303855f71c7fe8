// Stand-in for the Tencent LiteAV player module (com.tencent.liteav.play): play position and duration, in seconds.
package com.tencent.liteav.play.protocol;

public interface IPlayProgressCallback {
    void onSuccess(int position, int duration);
}
