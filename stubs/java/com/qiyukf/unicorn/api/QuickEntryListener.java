// Stand-in for the Qiyu customer-service SDK: quick entry click; no quick entry is shown, so it never fires.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface QuickEntryListener {
    void onClick(Context context, String shopId, QuickEntry entry);
}
