/*
 * Reports an add-to-cart tap with item position and an int array location.
 */
package com.callelio.mall.ui.callback;

/**
 * 购物车点击加购回调
 */
public interface OnAddCartCallback {
    void onClick(int position, int[] location);
}
