// Stand-in for the Tencent LiteAV SDK: there is no player engine here, so the licence is not checked and nothing plays.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }
}
