/*
 * Passes a finished string; TradeAdapter also sends transaction messages through it.
 */
package com.callelio.mall.ui.callback;

/**
 * 钱包密码输入回调
 */
public interface OnPwdCallback {
    void onFinish(String pwd);
}
