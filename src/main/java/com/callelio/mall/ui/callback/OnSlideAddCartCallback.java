package com.callelio.mall.ui.callback;

/**
 * 购物车滑动加购回调
 */
public interface OnSlideAddCartCallback {
    /**
     * Passes product id and count rather than a list position.
     */
    void onClick(int id, int count, int[] location);
}
