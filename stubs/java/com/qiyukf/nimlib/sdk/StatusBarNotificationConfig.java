// Stand-in for the Qiyu customer-service SDK: notification settings; no message arrives, so nothing is notified.
package com.qiyukf.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
