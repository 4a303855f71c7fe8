// Stand-in for the Qiyu customer-service SDK: a button of the chat input's action panel.
package com.qiyukf.unicorn.api.customization.action;

public class CameraAction extends BaseAction {
    public CameraAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
