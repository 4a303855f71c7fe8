// Stand-in for the Qiyu customer-service SDK: SDK options set by the app.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public TitleBarConfig titleBarConfig;
    public UICustomization uiCustomization;
    public InputPanelOptions inputPanelOptions;
    public OnMessageItemClickListener onMessageItemClickListener;
    public QuickEntryListener quickEntryListener;
    public boolean isDefaultLoadMsg;
    public boolean isPullMessageFromServer;
    public int pullMessageCount;
}
