// Stand-in for the Qiyu customer-service SDK: a button of the chat input's action panel.
package com.qiyukf.unicorn.api.customization.action;

public class BaseAction {
    public final int iconResId;
    public final int titleId;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }
}
