/*
 * Reports a new purchase count for an item addressed by group and position.
 */
package com.callelio.mall.ui.callback;

/**
 * 商品购买数量变化回调
 */
public interface OnBuyCountCallback {
    void onChange(int groupPosition, int position, int count);
}
