package com.callelio.mall.ui.callback;

/**
 * 商品购买数量变化回调
 */
public interface OnBuyCountCallback {
    /**
     * Reports the new count for item id at list position.
     */
    void onChange(int position, int id, int count);
}
