// Stand-in for the Zhuge analytics SDK: records and sends nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void flush(Context context) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }

    /**
     * Dropped here; the real SDK queues the event for upload.
     */
    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }
}
