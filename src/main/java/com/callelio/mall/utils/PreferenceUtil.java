/*
 * Holds the signed-in user's profile, the session token and assorted app flags in the private
 * "user" preferences file, behind one lazily created shared instance. setUserInfo copies a server
 * User into the individual keys, and isLogin and hasAvatarNickname derive state from those keys.
 * quit removes the session keys and then broadcasts the reset. Most setters write with apply and
 * return before the disk write finishes; only setToken waits for the result.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callelio.mall.base.App;
import com.callelio.mall.http.entity.User;
import com.callelio.mall.ui.callback.OnSuccessCallback;
import com.qiyukf.unicorn.api.Unicorn;

public class PreferenceUtil {

    private final SharedPreferences preferences;

    private volatile static PreferenceUtil instance;

    private PreferenceUtil() {
        preferences = App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) {
                    instance = new PreferenceUtil();
                }
            }
        }
        return instance;
    }

    public long getLastUpdateTime() {
        return preferences.getLong("last_update_time", 0);
    }

    public void setLastUpdateTime(long time) {
        preferences.edit()
                .putLong("last_update_time", time)
                .apply();
    }

    /**
     * Defaults to false when nothing is stored, and quit keeps this flag.
     */
    public boolean getNeedSyncDeviceInfo() {
        return preferences.getBoolean("sync_device_info", false);

    }

    public void setNeedSyncDeviceInfo(boolean need) {
        preferences.edit()
                .putBoolean("sync_device_info", need)
                .apply();
    }

    /**
     * 该用户是否已同意了隐私协议
     *
     * @return true: 同意
     */
    public boolean isAgreePrivacy() {
        // Defaults to false, so a fresh install counts as not yet agreed; quit does not remove
        // this key.
        return preferences.getBoolean("privacy_status", false);
    }

    public void setAgreePrivacy(boolean agree) {
        preferences.edit()
                .putBoolean("privacy_status", agree)
                .apply();
    }

    public long getUserId() {
        // A value of 0 doubles as the signed-out marker: isLogin treats any stored id other than 0
        // as logged in, and quit removes this key.
        return preferences.getLong("user_id", 0L);
    }

    public void setUserId(long id) {
        preferences.edit()
                .putLong("user_id", id)
                .apply();
    }

    /**
     * 获取钱包余额
     */
    public float getWalletAmountOld() {
        return preferences.getFloat("wallet_amount", 0);
    }

    /**
     * 设置钱包余额(废弃)
     */
    public void setWalletAmountOld(float value) {
        preferences.edit()
                .putFloat("wallet_amount", value)
                .apply();
    }

    /**
     * 获取钱包余额字符串
     */
    public String getWalletAmount() {
        // Falls back to the older float key when no string has been stored, so a saved 12.5f reads
        // as "12.5"; with neither key present the result is "0.0".
        return preferences.getString("wallet_amount_string", String.valueOf(getWalletAmountOld()));
    }

    /**
     * 设置钱包余额字符串
     */
    public void setWalletAmount(String value) {
        preferences.edit()
                .putString("wallet_amount_string", value)
                .apply();
    }

    public String getMobile() {
        return preferences.getString("mobile", null);
    }

    public void setMobile(String mobile) {
        preferences.edit()
                .putString("mobile", mobile)
                .apply();
    }

    public String getNickname() {
        return preferences.getString("nickname", null);
    }

    public void setNickname(String nickname) {
        preferences.edit()
                .putString("nickname", nickname)
                .apply();
    }

    public String getAvatar() {
        return preferences.getString("avatar", null);
    }

    public void setAvatar(String avatar) {
        preferences.edit()
                .putString("avatar", avatar)
                .apply();
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token, OnSuccessCallback callback) {
        // Uses commit so the write finishes before the callback runs; the callback fires only when
        // commit reports success, and a null callback is skipped.
        if (preferences.edit().putString("token", token).commit()) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public String getCPid() {
        // Returns an empty string, not null, when no id is stored, as getToken does.
        return preferences.getString("cp_id", "");
    }

    public void setCPid(String cpId) {
        preferences.edit()
                .putString("cp_id", cpId)
                .apply();
    }

    public String getCpPhone() {
        // Returns this fixed number when no phone has been stored or after quit has removed it.
        return preferences.getString("cp_phone", "400 000 0000");
    }

    public void setCpPhone(String phone) {
        preferences.edit()
                .putString("cp_phone", phone)
                .apply();
    }

    public String getCP() {
        return preferences.getString("city_partners", null);
    }

    public void setCP(String cp) {
        preferences.edit()
                .putString("city_partners", cp)
                .apply();
    }

    /**
     * Defaults to 0; setUserInfo fills it from the user's manage type.
     */
    public int getOperateType() {
        return preferences.getInt("operate_type", 0);
    }

    public void setOperateType(int type) {
        preferences.edit()
                .putInt("operate_type", type)
                .apply();
    }

    public boolean getReserveLive() {
        return preferences.getBoolean("reserve_live", false);
    }

    public void setReserveLive(boolean reserve) {
        preferences.edit()
                .putBoolean("reserve_live", reserve)
                .apply();
    }

    public boolean getAnytimeLive() {
        return preferences.getBoolean("anytime_live", false);
    }

    public void setAnytimeLive(boolean anytime) {
        preferences.edit()
                .putBoolean("anytime_live", anytime)
                .apply();
    }

    public String getShop() {
        return preferences.getString("shop", null);
    }

    public void setShop(String shop) {
        preferences.edit()
                .putString("shop", shop)
                .apply();
    }

    public String getShopAddress() {
        return preferences.getString("shop_address", null);
    }

    public void setShopAddress(String address) {
        preferences.edit()
                .putString("shop_address", address)
                .apply();
    }

    public boolean getNoticeable() {
        // Defaults to true, unlike the other flags here, and quit leaves it in place.
        return preferences.getBoolean("noticeable", true);
    }

    public void setNoticeable(boolean noticeable) {
        preferences.edit()
                .putBoolean("noticeable", noticeable)
                .apply();
    }

    public boolean getUserGuide() {
        return preferences.getBoolean("user_info_guide", false);
    }

    public void setUserGuide(boolean guide) {
        preferences.edit()
                .putBoolean("user_info_guide", guide)
                .apply();
    }

    public boolean getCartHint() {
        return preferences.getBoolean("cart_non_fixed_hint", false);
    }

    public void setCartHint(boolean hint) {
        preferences.edit()
                .putBoolean("cart_non_fixed_hint", hint)
                .apply();
    }

    /**
     * Copies one User onto the individual keys, each with its own apply. The two live flags become
     * true only when the server value is exactly 1, so 0 or 2 both store false.
     */
    public void setUserInfo(User user) {
        setUserId(user.getId());
        setMobile(user.getPhone());
        setNickname(user.getNickname());
        setAvatar(user.getAvatar());
        setReserveLive(user.getReserveLive() == 1);
        setAnytimeLive(user.getAnytimeLive() == 1);
        setOperateType(user.getManageType());
        setShop(user.getStoreName());
        setShopAddress(user.getAddress());
        setWalletAmount(user.getWalletAmount()); //设置钱包余额
    }

    public boolean isLogin() {
        // Login state rests only on the stored id, not on the token.
        return getUserId() != 0L;
    }

    public boolean hasAvatarNickname() {
        // True only when logged in and both the avatar and the nickname are non-empty;
        // TextUtils.isEmpty treats null, the default for these keys, as empty.
        return isLogin() && !TextUtils.isEmpty(getAvatar()) && !TextUtils.isEmpty(getNickname());
    }

    public void quit(boolean loginOut) {
        // Clears the session and profile keys in one edit. It keeps privacy consent, the last
        // update time and the device-sync, notification, guide and cart-hint flags, so those
        // survive a logout.
        preferences.edit()
                .remove("user_id")
                .remove("nickname")
                .remove("avatar")
                .remove("cp_id")
                .remove("cp_phone")
                .remove("city_partners")
                .remove("mobile")
                .remove("token")
                .remove("operate_type")
                .remove("reserve_live")
                .remove("anytime_live")
                .remove("shop")
                .remove("shop_address")
                .remove("wallet_amount")
                .remove("wallet_amount_string")
                .apply();

        //购物车数量清零广播
        LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.add_cart").putExtra("data", 0));
        //订单通知广播
        LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.order_notify").putExtra("data", new int[]{0, 0, 0}));

        //通知登录状态相关变化
        if (loginOut) {
            // The login-or-quit broadcast is sent only when loginOut is true. The cart and order
            // broadcasts above go out on every call, resetting the cart count to 0 and the order
            // counters to three zeros.
            LocalBroadcastUtil.sendBroadcast("android.intent.action.user_login_or_quit");
        }

        //退出客服SDK登录
        if (Utils.inMainProcess()) {
            // Logs out of the customer-service SDK only when running in the main process.
            Unicorn.logout();
        }
    }
}
