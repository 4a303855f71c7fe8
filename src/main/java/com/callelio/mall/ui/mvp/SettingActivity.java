/*
 * Settings screen. initView fills in the version label, cache size, update status, notification
 * switch and protocol text, and shows logout only when the user is logged in. Click handlers
 * toggle push notifications, clear caches after a confirmation, open the password, wallet-password
 * and account-logoff screens through a login check, start an update check, and log out. Logout
 * first sends a push-token request and then calls goOn whether that request succeeds or fails, and
 * goOn finishes the screen.
 */
package com.callelio.mall.ui.mvp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UIApiCallBack;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.push.IPushManager;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.wallet.WalletPwdResetActivity;
import com.callelio.mall.ui.service.CheckUpdateService;
import com.callelio.mall.utils.CacheClean;
import com.callelio.mall.utils.PreferenceUpgradeUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.Arrays;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.switched)
    SwitchCompat switched;
    @BindView(R.id.cache)
    AppCompatTextView cache;
    @BindView(R.id.version)
    AppCompatTextView version;
    @BindView(R.id.logout)
    AppCompatTextView logout;
    @BindView(R.id.experimental_function)
    AppCompatTextView experimental;
    @BindView(R.id.versionName)
    AppCompatTextView versionName;
    @BindView(R.id.protocol)
    AppCompatTextView protocol;

    /**
     * Kept from initView so that the cache dialog's confirm button deletes through the same
     * instance whose size was shown.
     */
    private CacheClean clean;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.setting);
        versionName.setText(String.format(getString(R.string.version), "4.7.2"));
        // The switch mirrors the stored notice preference, not the system notification permission;
        // switched() reconciles the two.
        switched.setChecked(PreferenceUtil.getInstance().getNoticeable());

        clean = CacheClean.getInstance();
        cache.setText(clean.getCacheSize());

        PreferenceUpgradeUtil preference = PreferenceUpgradeUtil.getInstance();
        // A stored version code up to 62 shows the latest-version label with an arrow. Anything
        // higher shows the stored version name with the newest icon.
        if (preference.getVersionCode() <= 62) {
            version.setText(getString(R.string.latest_version));
            version.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow, 0);
        } else {
            version.setText(String.format(getString(R.string.newest_version), preference.getVersionName()));
            version.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.newest, 0);
        }

        experimental.setVisibility(Arrays.asList("officialDev", "officialTest").contains("official") ? View.VISIBLE : View.GONE);
        logout.setVisibility(PreferenceUtil.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        protocol.setMovementMethod(ScrollingMovementMethod.getInstance());
        protocol.setText(Utils.getClickableHtml(this, getString(R.string.protocol)));
        protocol.setClickable(true);
        // LinkMovementMethod replaces the scrolling method set above. It is what lets the
        // clickable spans from getClickableHtml respond to taps.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.switched)
    protected void switched() {
        IPushManager pushManager = App.getInstance().getPushManager();
        // The preference is written before branching, so it follows the switch's new state in both
        // directions.
        PreferenceUtil.getInstance().setNoticeable(switched.isChecked());
        if (switched.isChecked()) {
            pushManager.startPush(SettingActivity.this);
            ZhugeUtil.event("设置-接受消息通知", "切换至", "开启");
            // Push has already been started at this point, so choosing ignore undoes all three:
            // the preference, the switch and push.
            if (!Utils.areNotificationsEnabled(SettingActivity.this)) {
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle(R.string.account_msg)
                        .setMessage(R.string.account_msg_permission)
                        .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceUtil.getInstance().setNoticeable(false);
                                switched.setChecked(false);
                                pushManager.stopPush(SettingActivity.this);
                            }
                        })
                        .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system notification settings for this package. The
                                // switch stays on while the user is there.
                                Intent localIntent = new Intent();
                                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                                localIntent.putExtra("app_package", getPackageName());
                                localIntent.putExtra("app_uid", getApplicationInfo().uid);
                                startActivity(localIntent);
                            }
                        })
                        .show();
            }
        } else {
            pushManager.stopPush(SettingActivity.this);
            ZhugeUtil.event("设置-接受消息通知", "切换至", "关闭");
        }
    }

    @OnClick(R.id.rlCache)
    protected void cache() {
        new AlertDialog.Builder(this).setTitle(R.string.account_cache)
                .setMessage(R.string.account_cache_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Unicorn cache is cleared only when Utils.inMainProcess is true. The
                        // Glide memory cache and CacheClean's files are cleared either way.
                        if (Utils.inMainProcess()) {
                            Unicorn.clearCache();
                        }
                        GlideApp.get(SettingActivity.this).clearMemory();
                        clean.deleteCache();
                        // The label shows a fixed success string rather than measuring the size
                        // again.
                        cache.setText(getString(R.string.clean_success_size));
                        Utils.showToast(getString(R.string.clean_success));
                        ZhugeUtil.event("设置-清理缓存");
                    }
                }).show();
    }

    @OnClick(R.id.rlPwd)
    protected void changePwd() {
        Utils.startActivityWithLogin(this, new Intent(this, PwdActivity.class), "我的-修改APP密码");
        ZhugeUtil.event("我的账户-修改APP密码");
    }

    @OnClick(R.id.rlWalletPwd)
    protected void changeWalletPwd() {
        Utils.startActivityWithLogin(this, new Intent(this, WalletPwdResetActivity.class), "我的账户-修改钱包密码");
        ZhugeUtil.event("我的账户-修改钱包密码");
    }

    @OnClick(R.id.rlAccountLogoff)
    protected void accountLogoff() {
        Utils.startActivityWithLogin(this, new Intent(this, AccountLogoffActivity.class), "我的-注销账号");
        ZhugeUtil.event("我的账户-注销账号");
    }

    @OnClick(R.id.logout)
    protected void logout() {
        // The request body is a PushToken built from 2 and null and serialized with Gson. Both
        // callbacks call goOn, so a failed request still leads to logout.
        requestApi(Api.devicePushToken(new Gson().toJson(new UniversalRequestBody.PushToken(2, null))), new UIApiCallBack<HttpResponse<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                super.onSuccess(response);
                goOn();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                super.onFailure(e, msg);
                goOn();
            }
        });
    }

    private void goOn() {
        // The screen finishes first. needLogin is then called, with an empty label and no
        // callback, only when Utils.isDummyProgram is true.
        PreferenceUtil.getInstance().quit(false);
        finish();
        if (Utils.isDummyProgram()) {
            Utils.needLogin(SettingActivity.this, "", (OnSimpleCallback) null);
        }
    }

    @OnClick(R.id.experimental_function)
    protected void experimental() {
        startActivity(new Intent(this, ExperimentalActivity.class));
    }

    @OnClick(R.id.checkUpdate)
    protected void checkUpdate() {
        // CheckUpdateService receives the extra keyed "boolean", set to true for this
        // click-started check.
        Utils.startService(this, new Intent(this, CheckUpdateService.class).putExtra("boolean", true));
        ZhugeUtil.event("设置-检查更新");
    }
}
