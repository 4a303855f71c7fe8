/*
 * Delivers zero or more chosen payment type codes as int varargs.
 */
package com.callelio.mall.ui.callback;

/**
 * 支付方式确认回调
 */
public interface OnConfirmCallback {
    void onResult(int... type);      //支付方式
}
