package com.callelio.mall.ui.callback;

/**
 * 商品规格选择回调
 */
public interface OnStandardChangeCallback {
    /**
     * Reports the sku id and warehouse id of the chosen specification.
     */
    void onChange(String skuId, String warehouseId);
}
