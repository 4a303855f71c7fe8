/*
 * Reports a category selection as three level ids: one, two and three.
 */
package com.callelio.mall.ui.callback;

/**
 * 拷贝充值页分类选择回调
 */
public interface OnCategoryCallback {
    void onIndexChange(String oneId, String twoId, String threeId);
}
