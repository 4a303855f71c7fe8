/*
 * Registers the signed-in user with the customer-service SDK. setUserInfo builds a YSFUserInfo
 * from the stored user id and mobile number, serializes a fixed list of key/value fields to JSON
 * with Gson, and hands it to Unicorn.setUserInfo. Only a success reaches the caller's callback; a
 * failure code is logged and an exception becomes a toast.
 */
package com.callelio.mall.utils.unicorn;

import android.text.TextUtils;

import com.callelio.mall.http.entity.UnicornUserInfo;
import com.callelio.mall.ui.callback.OnSuccessCallback;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.google.gson.Gson;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UnicornUtil {

    /**
     * Lazily created by getInstance. The class has no instance fields, so the single instance
     * carries no state between calls.
     */
    private static UnicornUtil uniqueInstance;

    public static UnicornUtil getInstance() {
        if (uniqueInstance == null) {
            synchronized (UnicornUtil.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new UnicornUtil();
                }
            }
        }

        return uniqueInstance;
    }

    /**
     * 设置用户信息
     *
     * @param callback 设置成功后的回调
     */
    public void setUserInfo(OnSuccessCallback callback) {
        YSFUserInfo userInfo = new YSFUserInfo();
        // String.valueOf turns whatever PreferenceUtil stores as the user id into the string
        // userId the SDK takes.
        userInfo.userId = String.valueOf(PreferenceUtil.getInstance().getUserId());
        //设置SDK默认的用户资料字段
        List<UnicornUserInfo> list = new ArrayList<>();
        list.add(new UnicornUserInfo("real_name", ""));
        list.add(new UnicornUserInfo("mobile_phone", PreferenceUtil.getInstance().getMobile()));
        list.add(new UnicornUserInfo("email", ""));
        list.add(new UnicornUserInfo("avatar", ""));
        list.add(new UnicornUserInfo("flavor", "official"));
        // Gson writes the list as a JSON array in insertion order. Name, email and avatar are sent
        // as empty strings, and flavor always as "official".
        userInfo.data = new Gson().toJson(list);

        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // callback is called without a null check, so a caller must pass a non-null one.
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                Utils.logE(code + "xxx");
            }

            @Override
            public void onException(Throwable exception) {
                // Shows the exception message, or a fixed text when the message is null or empty.
                // The callback is not called on this path or on onFailed.
                Utils.showLongToast(TextUtils.isEmpty(exception.getMessage()) ? "无法连接客服" : exception.getMessage());
            }
        });
    }
}
