package com.callelio.mall.ui.callback;

/**
 * 商品规格选择回调
 */
public interface OnStandardChangeCallback {
    /**
     * Reports image and price, both as strings, for the chosen specification.
     */
    void onChange(String image, String price);
}
