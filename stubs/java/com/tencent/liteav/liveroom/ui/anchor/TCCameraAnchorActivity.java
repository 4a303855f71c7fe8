// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the anchor's camera push page; no stream can be pushed here, so it says so and closes.
package com.tencent.liteav.liveroom.ui.anchor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class TCCameraAnchorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "暂不支持直播推流", Toast.LENGTH_SHORT).show();
        finish();
    }
}
