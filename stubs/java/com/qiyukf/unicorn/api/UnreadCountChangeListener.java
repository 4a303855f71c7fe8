// Stand-in for the Qiyu customer-service SDK: unread message count; no message arrives, so it never fires (the count stays 0).
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
