package com.callelio.mall.ui.callback;

/**
 * 订单acton
 */
public interface OnOrderOperateCallback {
    /**
     * Passes a status value together with the order id.
     */
    void onChange(int status, int id);
}
