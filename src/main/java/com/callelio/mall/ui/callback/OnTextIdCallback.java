package com.callelio.mall.ui.callback;

/**
 * 编辑框修改文本回调
 */
public interface OnTextIdCallback {
    /**
     * Passes the clicked tag's product id (null for a plain history text) and its text.
     */
    void onTagClick(String id, String text);
}
