/*
 * Signals login success or failure, passing no further detail with either.
 */
package com.callelio.mall.ui.callback;

/**
 * 登陆回调
 */
public interface OnLoginCallback {
    void onSuccess();

    void onError();
}
