package com.callelio.mall.ui.callback;

/**
 * 条目长按回调
 */
public interface OnItemLongClickCallback {
    /**
     * Besides the position, an int named device is passed along.
     */
    void onItemLongClick(int position, int device);
}
