/*
 * Offers two argument-free actions, onDial and onClose, for the listener to handle.
 */
package com.callelio.mall.ui.callback;

/**
 * 联系客服弹窗回调
 */
public interface OnConsultCallback {
    void onDial();

    void onClose();
}
