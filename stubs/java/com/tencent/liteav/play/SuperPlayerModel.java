// Stand-in for the Tencent LiteAV player module (com.tencent.liteav.play): what SuperPlayerView is asked to play.
package com.tencent.liteav.play;

public class SuperPlayerModel {
    public String url;
}
