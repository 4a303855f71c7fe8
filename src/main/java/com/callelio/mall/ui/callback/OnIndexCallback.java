/*
 * Passes the chosen entry's name when the selected index changes.
 */
package com.callelio.mall.ui.callback;

/**
 * 拷贝充值页面最大面额选择回调
 */
public interface OnIndexCallback {
    void onIndexChange(String name);
}
