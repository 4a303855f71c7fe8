// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): a live room with its neighbours in the swipe list.
package com.tencent.liteav.liveroom.user;

public class LiveInfoModel {
    private String id;
    private String anchorId;
    private int roomId;
    private LiveInfoModel prev;
    private LiveInfoModel next;

    public String getId() {
        return id;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getRoomId() {
        return roomId;
    }

    public LiveInfoModel getPrev() {
        return prev;
    }

    public LiveInfoModel getNext() {
        return next;
    }
}
