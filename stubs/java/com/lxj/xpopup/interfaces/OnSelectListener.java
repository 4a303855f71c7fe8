// Stand-in for XPopup (com.lxj.xpopup) OnSelectListener: a row of an attach list was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
