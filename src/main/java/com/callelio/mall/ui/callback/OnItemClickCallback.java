/*
 * Reports a clicked item by its group position and its child position.
 */
package com.callelio.mall.ui.callback;

/**
 * 通用item点击回调
 */
public interface OnItemClickCallback {
    void onItemClick(int groupPosition, int childPosition);
}
