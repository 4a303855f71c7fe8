/*
 * Signals success only; no failure method is declared in this interface.
 */
package com.callelio.mall.ui.callback;

/**
 * 是否成功回调
 */
public interface OnSuccessCallback {
    void onSuccess();
}
