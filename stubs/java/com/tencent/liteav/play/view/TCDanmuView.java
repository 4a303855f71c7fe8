// Stand-in for the Tencent LiteAV player module (com.tencent.liteav.play): the bullet-comment layer over a video; it shows nothing.
package com.tencent.liteav.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TCDanmuView extends View {

    public TCDanmuView(Context context) {
        super(context);
    }

    public TCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
