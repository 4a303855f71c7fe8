/*
 * Reports a slide add-to-cart with position, inner index and array location.
 */
package com.callelio.mall.ui.callback;

/**
 * 购物车滑动加购回调
 */
public interface OnSlideAddCartCallback {
    void onClick(int position, int index, int[] location);
}
