// Stand-in for the Qiyu customer-service SDK: a button of the chat input's action panel.
package com.qiyukf.unicorn.api.customization.action;

public class ImageAction extends BaseAction {
    public ImageAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
