/*
 * Passes a chosen delivery address string together with its code to the listener.
 */
package com.callelio.mall.ui.callback;

/**
 * 购买可用的送货地址回调
 */
public interface OnAvailableAddressCallback {
    void onChange(String address, String code);
}
