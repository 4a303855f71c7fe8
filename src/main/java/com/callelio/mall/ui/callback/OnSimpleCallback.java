/*
 * Signals a plain button action, with no result data passed to onResult.
 */
package com.callelio.mall.ui.callback;

/**
 * 简单按钮回调
 */
public interface OnSimpleCallback {
    void onResult();
}
