// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the live-room service; it finds no live stream and can't follow, so every call reports failure.
package com.tencent.liteav.liveroom.user;

import android.content.Context;

public class RoomManager {

    public static final int ERR_UNAVAILABLE = -1;
    public static final String MSG_UNAVAILABLE = "直播服务不可用";

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public interface GetLiveInfoCallback {
        void onSuccess(LiveInfoModel model);

        void onFailed(int code, String msg);
    }

    private static final RoomManager INSTANCE = new RoomManager();

    public static RoomManager getInstance(Context context) {
        return INSTANCE;
    }

    public void getLiveInfo(String liveId, GetLiveInfoCallback callback) {
        callback.onFailed(ERR_UNAVAILABLE, MSG_UNAVAILABLE);
    }

    public void followOperate(String anchorId, String reason, ActionCallback callback) {
        callback.onFailed(ERR_UNAVAILABLE, MSG_UNAVAILABLE);
    }
}
