// Stand-in for XPopup (com.lxj.xpopup) AttachPopupView: a popup opened next to its anchor view (XPopup.Builder.atView), below it when asked or when the anchor is in the upper half of the screen, else above it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams popupLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            params.gravity = Gravity.CENTER;
            return params;
        }
        int width = screenWidth();
        int height = screenHeight();
        // As wide as the anchor, at least a third of the screen.
        params.width = Math.min(width, Math.max(anchor.getWidth(), width / 3));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();
        int horizontal;
        if (left + right > width) {
            horizontal = Gravity.END;
            params.rightMargin = Math.max(0, width - right);
        } else {
            horizontal = Gravity.START;
            params.leftMargin = Math.max(0, left);
        }
        if (popupInfo.popupPosition == PopupPosition.Bottom || (popupInfo.popupPosition == null && top + bottom < height)) {
            params.gravity = Gravity.TOP | horizontal;
            params.topMargin = bottom + popupInfo.offsetY;
        } else {
            params.gravity = Gravity.BOTTOM | horizontal;
            params.bottomMargin = Math.max(0, height - top - popupInfo.offsetY);
        }
        return params;
    }
}
