// Stand-in for the Qiyu customer-service SDK: chat input settings.
package com.qiyukf.unicorn.api.customization.input;

public class InputPanelOptions {
    public boolean showActionPanel;
    public int moreIconResId;
    public int voiceIconResId;
    public int emojiIconResId;
    public ActionPanelOptions actionPanelOptions;
}
