// Stand-in for XPopup (com.lxj.xpopup) XPopupCallback: lifecycle events of a popup (drag and keyboard events are never sent here).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    /** Returns true when it handled the back key itself. */
    boolean onBackPressed(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);
}
