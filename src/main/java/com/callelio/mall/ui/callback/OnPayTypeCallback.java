/*
 * Reports the newly selected type as an int code to the listener.
 */
package com.callelio.mall.ui.callback;

/**
 * 充值类型选择回调
 */
public interface OnPayTypeCallback {
    void onChange(int type);
}
