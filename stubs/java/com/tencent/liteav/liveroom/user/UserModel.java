// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the signed-in user handed to the live pages.
package com.tencent.liteav.liveroom.user;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;

    public UserModel(String userId, String userName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }
}
