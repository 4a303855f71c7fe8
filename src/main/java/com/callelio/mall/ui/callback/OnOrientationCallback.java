/*
 * Signals an up or down choice, with no arguments passed to either.
 */
package com.callelio.mall.ui.callback;

/**
 * 上传垂直方向图片回调
 */
public interface OnOrientationCallback {
    void onUp();

    void onDown();
}
