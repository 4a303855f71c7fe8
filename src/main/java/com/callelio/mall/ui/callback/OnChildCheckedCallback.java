/*
 * Reports a checked child item by its group and child positions.
 */
package com.callelio.mall.ui.callback;

public interface OnChildCheckedCallback {
    void onChildChecked(int groupPosition, int childPosition);
}
