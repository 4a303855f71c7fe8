// Stand-in for the Qiyu customer-service SDK: chat title bar settings.
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {
    public int titleBarRightImg;
    public OnTitleBarRightBtnClickListener onTitleBarRightBtnClickListener;
}
