package com.callelio.mall.ui.callback;

/**
 * 通用item点击回调
 */
public interface OnItemClickCallback {
    /**
     * Besides the position, an int named device is passed along.
     */
    void onItemClick(int position, int device);
}
