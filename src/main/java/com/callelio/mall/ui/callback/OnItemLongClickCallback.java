/*
 * Reports a long-pressed item by its group position and its child position.
 */
package com.callelio.mall.ui.callback;

/**
 * 条目长按回调
 */
public interface OnItemLongClickCallback {
    void onItemLongClick(int groupPosition, int childPosition);
}
