/*
 * Reports the position of the item that became checked to the listener.
 */
package com.callelio.mall.ui.callback;

public interface OnCheckedCallback {
    void onChecked(int position);
}
