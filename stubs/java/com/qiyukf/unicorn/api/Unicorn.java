// Stand-in for the Qiyu customer-service SDK: no agent is ever online; the service page shows the consult source, the unread count stays 0 and listeners never fire.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.view.View;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class Unicorn {

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        return true;
    }

    /** The profile is only accepted locally. */
    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, View titleBar) {
        return ServiceMessageFragment.newInstance(title, source);
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static void clearCache() {
    }

    public static void logout() {
    }
}
