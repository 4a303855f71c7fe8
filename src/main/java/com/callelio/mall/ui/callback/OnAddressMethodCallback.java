/*
 * Notifies a switch to door delivery or self pickup at a named store.
 */
package com.callelio.mall.ui.callback;

/**
 * 地址方式变化回调
 */
public interface OnAddressMethodCallback {
    void onDeliveryDoor();

    void onSelfPick(String storeName, String storeAddress);
}
