/*
 * Static helpers that send user identity and events to the Zhuge analytics SDK, whose singleton is
 * cached in a static field. identify sends a full profile built from a User. identifyInit sends
 * only the stored user id and mobile from PreferenceUtil. event tracks a named event with optional
 * key/value pairs. Every method swallows exceptions, so analytics failures never reach callers.
 */
package com.callelio.mall.utils;

import com.callelio.mall.base.App;
import com.callelio.mall.http.entity.User;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

public class ZhugeUtil {

    private static ZhugeSDK uniqueInstance;

    private static ZhugeSDK getInstance() {
        if (uniqueInstance == null) {
            synchronized (ZhugeUtil.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = ZhugeSDK.getInstance();
                }
            }
        }
        return uniqueInstance;
    }

    public static void identify(User user) {
        try {
            // The user id becomes the analytics identity; a null user throws here and the call is
            // silently skipped.
            String cuid = String.valueOf(user.getId());
            JSONObject userInfo = new JSONObject();
            userInfo.put("用户手机号", user.getPhone());
            userInfo.put("卸货地址", user.getAddress());
            userInfo.put("所属BD", user.getBd());
            userInfo.put("城市", user.getRegistration());
            userInfo.put("注册日期", user.getCreatedAt());
            userInfo.put("首单日期", user.getFirstOrderAt());
            userInfo.put("上次下单日期", user.getLatestOrderAt());
            userInfo.put("下单数量", user.getTotalOrderNum());
            userInfo.put("下单总金额", user.getTotalOrderAmount());

            ZhugeUtil.getInstance().identify(App.getContext(), cuid, userInfo);
        } catch (Exception ignored) {
        }
    }

    public static void identifyInit() {
        try {
            // Used when no User object is at hand; this profile carries only the phone number.
            String cuid = String.valueOf(PreferenceUtil.getInstance().getUserId());
            JSONObject userInfo = new JSONObject();
            userInfo.put("用户手机号", PreferenceUtil.getInstance().getMobile());

            ZhugeUtil.getInstance().identify(App.getContext(), cuid, userInfo);
        } catch (Exception ignored) {
        }
    }

    public static void event(String eventName, Object... objects) {
        try {
            // Properties need an even number of arguments. An odd count such as event("buy",
            // "sku") tracks only the name and drops the arguments.
            if (objects == null || objects.length == 0 || objects.length % 2 != 0) {
                ZhugeUtil.getInstance().track(App.getContext(), eventName);
            } else {
                JSONObject obj = new JSONObject();
                // Even positions are keys and odd positions are values, and pairs with a null
                // value are skipped: event("view", "sku", "A1", "note", null) sends {"sku":"A1"}.
                // A null key throws on toString, and that event is then not tracked at all.
                for (int i = 0; i < objects.length; i = i + 2)
                    if (objects[i + 1] != null)
                        obj.put(objects[i].toString(), objects[i + 1]);
                ZhugeUtil.getInstance().track(App.getContext(), eventName, obj);
            }
        } catch (Exception ignored) {
        }
    }
}
