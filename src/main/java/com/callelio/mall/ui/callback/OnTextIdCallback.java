package com.callelio.mall.ui.callback;

/**
 * 编辑框修改文本回调
 */
public interface OnTextIdCallback {
    /**
     * Passes edited text with its id, in that order.
     */
    void mText(String text, String id);
}
