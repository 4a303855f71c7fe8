package com.callelio.mall.ui.callback;

/**
 * 筛选选择充值类型回调
 */
public interface OnClickCallback {
    /**
     * Passes the clicked item's id, item type, row position and inner index, and one more string
     * whose meaning depends on the caller (a module name, an action, a route city id).
     */
    void onClick(String id, int type, int position, int index, String extra);
}
