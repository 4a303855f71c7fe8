/*
 * Shows the account settings screen with the logged-in mobile number, a push switch and the cache
 * size, plus actions to clear the cache, log out and change the password. initData fills the views
 * from LoginUtils and CacheManager. The ButterKnife binding class wires the click handlers.
 * Turning push on while system notifications are off opens a dialog that either rolls the switch
 * back or opens the app's notification settings.
 */
package com.callelio.mall.ui.mvp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;

import lib.common.core.util.CacheManager;
import lib.common.core.util.LoginUtils;
import lib.common.core.util.ToastUtils;

/**
 * 账户设置
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.mobile)
    public AppCompatTextView mobile;
    @BindView(R.id.switched)
    public SwitchCompat switched;
    @BindView(R.id.cache)
    public AppCompatTextView cache;

    /**
     * Created in initData and reused by the clear-cache dialog, so cache() relies on initData
     * having run first.
     */
    public CacheManager cacheManager;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_header;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initData() {
        setHeaderTitle(R.string.account_setting);
        mobile.setText(LoginUtils.getMobile());
        switched.setChecked(LoginUtils.isPushEnabled());

        cacheManager = CacheManager.getInstance(this);
        cache.setText(cacheManager.getCacheSize());
    }

    @OnClick(R.id.logout)
    public void logout() {
        // Login state is cleared before this screen closes.
        LoginUtils.logout();
        finish();
    }

    @OnClick(R.id.clear_cache)
    public void cache() {
        // Nothing is cleared until the user confirms; the negative button has no listener, so it
        // only dismisses the dialog.
        new AlertDialog
                .Builder(this)
                .setTitle(R.string.clear_cache)
                .setMessage(R.string.clear_cache_message)
                .setNegativeButton(R.string.discard, null)
                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cacheManager.clearCache();
                        // Shows the fixed no-cache text instead of measuring the cache size again
                        // after clearing.
                        cache.setText(getString(R.string.no_cache));
                        ToastUtils.show(getString(R.string.clear_cache_success));
                    }
                }).show();
    }

    /**
     * Limited to API 26 because the notification-settings action and the channel-id extra used
     * below exist only from Android O.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick(R.id.switched)
    public void switched() {
        // The new switch state is saved at once, before any dialog appears; declining in the
        // dialog later rolls it back.
        LoginUtils.setPushEnabled(this.switched.isChecked());
        // 开启推送但系统通知未开启时，引导用户前往通知设置
        if (this.switched.isChecked() && !ToastUtils.isNotificationEnabled(this)) {
            new AlertDialog
                    .Builder(this)
                    .setTitle(R.string.push_message)
                    .setMessage(R.string.push_set_message)
                    .setNegativeButton(R.string.not_opened, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Declining resets both the stored preference and the switch, so they
                            // agree again while notifications stay off.
                            LoginUtils.setPushEnabled(false);
                            switched.setChecked(false);
                        }
                    }).setPositiveButton(R.string.open_rightnow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                    // These plain-string extras are sent alongside the standard Settings extras;
                    // the receiving settings screen decides which ones it reads.
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    // This only opens settings; the switch stays on whether or not the user turns
                    // notifications on there.
                    startActivity(intent);
                }
            }).show();
        }
    }

    @OnClick(R.id.change_pwd)
    public void changePwd() {
        startActivity(new Intent(this, PwdActivity.class));
    }
}
