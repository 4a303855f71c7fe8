// Stand-in for the Qiyu customer-service SDK: a button of the chat input's action panel.
package com.qiyukf.unicorn.api.customization.action;

public class AlbumAction extends BaseAction {
    public AlbumAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
}
