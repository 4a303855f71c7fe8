/*
 * Tests the settings screen against the in-process test server. Push registration goes through
 * SyncService, and logout removes the token. The stored push preference outlives the screen. The
 * update check either toasts the latest-version text or starts UpgradeActivity, whose download is
 * checked against the file it writes. The last test builds UpgradeActivity directly with an offer
 * whose package address is a closed local port, so the download fails.
 */
package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.http.entity.UpgradeEntity;
import com.callelio.mall.ui.service.SyncService;
import com.callelio.mall.utils.PreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

/**
 * Settings: the push switch turns push off for good, logging out removes the device's token from the server, the
 * update check tells when the app is the newest, or offers the released version and downloads it (or offers a retry
 * when its package can't be reached).
 */
public class SettingActivityTest extends MallTest {

    @Test
    public void pushOffIsKeptAndLogoutRemovesThePushToken() {
        // SDK initialisation and login both come before SyncService starts, and the wait then
        // needs exactly one push token on the server account.
        App.getInstance().initSDKService();
        login();
        Robolectric.buildService(SyncService.class, new Intent(RuntimeEnvironment.getApplication(), SyncService.class)).create().startCommand(0, 1);
        waitUntil(() -> server.state().account(PHONE).pushTokens.size() == 1);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(setting.switched.isChecked());
        // The switch starts checked, so one click turns push off; the stored preference is read
        // straight after the click.
        setting.switched.performClick();
        assertFalse(PreferenceUtil.getInstance().getNoticeable());
        settle();

        setting.logout.performClick();
        waitUntil(setting::isFinishing);
        assertFalse(PreferenceUtil.getInstance().isLogin());
        assertEquals(List.of(), server.state().account(PHONE).pushTokens);
        // the next start keeps push off
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get().switched.isChecked());
    }

    @Test
    public void checkUpdateSaysTheAppIsTheLatestVersion() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.checkUpdate).performClick();
        // The check runs in a started service; runStartedServices executes it so that the toast or
        // the UpgradeActivity intent can appear.
        MainActivityTest.runStartedServices();
        waitUntil(() -> setting.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MainActivityTest.next(UpgradeActivity.class));
    }

    @Test
    public void checkUpdateOffersTheReleasedVersionAndDownloadsItsPackage() throws Exception {
        server.state().release(63, "4.8.0", "修复已知问题", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.checkUpdate).performClick();
        MainActivityTest.runStartedServices();
        // A one-element array lets the waitUntil lambda keep the intent it found, since locals a
        // lambda captures must be effectively final.
        Intent[] offer = new Intent[1];
        waitUntil(() -> (offer[0] = MainActivityTest.next(UpgradeActivity.class)) != null);
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, offer[0]).setup().get();
        // The size line is filled in later with two decimals of kilobytes, so the wait matches a
        // pattern, not a fixed value.
        waitUntil(() -> upgrade.size.getText().toString().matches("安装包大小：\\d+\\.\\d\\dKB"));

        click(upgrade.upgrade);
        waitUntil(() -> upgrade.getString(R.string.install_app).contentEquals(upgrade.upgrade.getText()));
        File apk = new File(upgrade.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dsf_4.8.0.apk");
        // The shown size must equal the downloaded file's length formatted the same way: a
        // 2048-byte file gives 2048 / 1024.0, shown as 2.00KB.
        assertEquals(upgrade.size.getText().toString(), String.format("安装包大小：%.2fKB", apk.length() / 1024.0));
    }

    @Test
    public void anUnreachablePackageOffersARetry() throws Exception {
        // A released version whose package's address answers nothing: a port just closed.
        int closedPort;
        // Closing the socket when the try ends frees the port, so nothing listens there when the
        // download is tried.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UpgradeEntity offered = new Gson().fromJson("{\"versionCode\":63,\"versionName\":\"4.8.1\",\"size\":\"1.00KB\","
                + "\"upgradeInfo\":\"修复已知问题\",\"apkUrl\":\"http://127.0.0.1:" + closedPort + "/apk/4.8.1.apk\"}", UpgradeEntity.class);
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, new Intent().putExtra("data", offered)).setup().get();

        click(upgrade.upgrade);
        waitUntil(() -> upgrade.getString(R.string.upgrade_error).contentEquals(upgrade.upgrade.getText()));
        assertTrue(upgrade.upgrade.isEnabled());
    }
}
