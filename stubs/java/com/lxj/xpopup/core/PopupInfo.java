// Stand-in for XPopup (com.lxj.xpopup) PopupInfo: the options an XPopup.Builder gives its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetY;
    public int popupHeight;
    public XPopupCallback xPopupCallback;
}
