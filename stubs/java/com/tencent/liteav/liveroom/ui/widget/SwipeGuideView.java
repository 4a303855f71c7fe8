// Stand-in for the Tencent LiteAV live-room module (com.tencent.liteav.liveroom): the swipe hint over the live pages; it shows nothing.
package com.tencent.liteav.liveroom.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwipeGuideView extends View {

    public SwipeGuideView(Context context) {
        super(context);
    }

    public SwipeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showGuide() {
    }
}
