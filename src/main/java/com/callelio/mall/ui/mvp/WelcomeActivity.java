/*
 * Serves as the launch screen. It styles the status bar, switches the launcher icon and finishes
 * at once if it is a duplicate launcher entry. Privacy consent, either stored or accepted in a
 * popup that cannot be dismissed by back or an outside tap, must come before the phone-state
 * permission loop. Once the permission is granted, next asks the one-key login manager for phone
 * info and then opens MainActivity and finishes.
 */
package com.callelio.mall.ui.mvp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.callelio.mall.base.App;
import com.callelio.mall.ui.view.PrivacyPop;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Set when the user is sent to the settings screen. onResume then checks the permission again.
     */
    private boolean toSetting = false;
    /**
     * Set once the system prompt has been shown. If it is set and no rationale is due, the system
     * will not prompt again.
     */
    private boolean permissionRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.darkMode(this);
        dynamicDeskIcon();

        // A launcher intent reaching an activity that is not the task root means the app's task is
        // already running. Finishing returns the user to that task without adding another welcome
        // screen.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        if (PreferenceUtil.getInstance().isAgreePrivacy()) {
            checkPermission();
        } else {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PrivacyPop(this).
                            setClickListener(new PrivacyPop.ClickListener() {
                                @Override
                                public void onAccept() {
                                    // SDK services start only after the user accepts; after that,
                                    // the permission check begins.
                                    App.getInstance().initSDKService();
                                    checkPermission();
                                }

                                @Override
                                public void onReject() {
                                }
                            }))
                    .show();
        }
    }

    private void checkPermission() {
        // Cleared on every check, so onResume checks again only after the settings screen has been
        // opened once more.
        toSetting = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            next();
        } else {
            if (permissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                new XPopup.Builder(this)
                        .asConfirm("提示", "为了保证您的正常使用，需要开启电话权限", null, "去开启", () -> {
                            toSetting = true;
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + App.getContext().getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }, null, true)
                        .show();
            } else {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (toSetting) {
            checkPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are ignored; checkPermission reads the current permission
        // state again.
        checkPermission();
    }


    private void next() {
        // MainActivity opens whatever code the phone-info query returns; the result is only
        // logged.
        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            Utils.logE(code + ":" + result);
            toTargetPage(MainActivity.class);
        });
    }

    /**
     * 动态桌面ICON
     */
    private void dynamicDeskIcon() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Today is formatted and parsed again to drop the time of day before the range check.
            // Any parse or icon error falls back to dynamicIcon(..., true).
            String today = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            Utils.dynamicIcon(getBaseContext(), !Utils.isEffectiveDate(simpleDateFormat.parse(today), simpleDateFormat.parse("2021-02-04"), simpleDateFormat.parse("2021-02-26")));
        } catch (Exception e) {
            Utils.dynamicIcon(getBaseContext(), true);
        }
    }

    private void toTargetPage(Class<?> target) {
        startActivity(new Intent(this, target));
        // Finishing removes this screen, so pressing back from the target does not return here.
        finish();
    }
}
