// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the "now explaining" mark of a goods row; it stays still.
package com.tencent.liteav.liveroom.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LivePlayingView extends View {

    public LivePlayingView(Context context) {
        super(context);
    }

    public LivePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }

    public void stop() {
    }
}
