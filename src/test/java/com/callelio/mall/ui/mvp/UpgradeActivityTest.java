package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.service.CheckUpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UpgradeActivityTest extends MallTest {

    @Test
    public void newerVersionFoundFromSettingsOpensUpgrade() {
        server.state().release(63, "6.3.0", false);
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(app).clearStartedServices();
        setting.findViewById(R.id.checkUpdate).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(CheckUpdateService.class, service).create().startCommand(0, 1);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UpgradeActivity.class.getName(), next[0].getComponent().getClassName());
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, next[0]).setup().get();
        assertTrue(((TextView) upgrade.findViewById(R.id.versionName)).getText().toString().contains("6.3.0"));
    }
}
