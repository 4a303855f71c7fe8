/*
 * Reports a tap by row position only; TransferNotifyAdapter sends it from its button.
 */
package com.callelio.mall.ui.callback;

/**
 * 转账通知管点击回调
 */
public interface OnOperateCallback {
    void onClick(int position);
}
