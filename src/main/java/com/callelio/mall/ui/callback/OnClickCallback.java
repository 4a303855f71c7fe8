package com.callelio.mall.ui.callback;

/**
 * 筛选选择充值类型回调
 */
public interface OnClickCallback {
    /**
     * Passes title, category and three ids. Only threeId is a string.
     */
    void onClick(String title, int category, int oneId, int twoId, String threeId);
}
