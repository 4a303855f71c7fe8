/*
 * Reports a parent's new checked state together with its list position.
 */
package com.callelio.mall.ui.callback;

public interface OnParentCheckedCallback {
    void onParentChecked(boolean isChecked, int position);
}
