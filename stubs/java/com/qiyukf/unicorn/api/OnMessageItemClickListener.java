// Stand-in for the Qiyu customer-service SDK: link click in a chat message; no message is shown, so it never fires.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
