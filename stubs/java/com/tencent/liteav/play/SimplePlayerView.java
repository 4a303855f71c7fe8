// Stand-in for the Tencent LiteAV player module (com.tencent.liteav.play): the small player view of the product banner; it shows nothing and plays nothing.
package com.tencent.liteav.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimplePlayerView extends FrameLayout {

    public SimplePlayerView(Context context) {
        super(context);
    }

    public SimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }
}
