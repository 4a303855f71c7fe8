// Stand-in for XPopup (com.lxj.xpopup) PopupPosition: the side of the anchor view an attach popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
