// Stand-in for the Qiyu customer-service SDK: click on the chat title bar's right button.
package com.qiyukf.unicorn.api.customization.title_bar;

import android.app.Activity;

public interface OnTitleBarRightBtnClickListener {
    void onClick(Activity activity);
}
