// Stand-in for XPopup (com.lxj.xpopup) CenterPopupView: a popup centred on the screen, 4/5 of its width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams popupLayoutParams() {
        return new FrameLayout.LayoutParams(screenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
