/*
 * Reports an order action as a row position plus an int type.
 */
package com.callelio.mall.ui.callback;

/**
 * 订单acton
 */
public interface OnOrderOperateCallback {
    void onChange(int position, int type);
}
