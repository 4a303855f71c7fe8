package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.service.LoginService;
import com.callelio.mall.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingActivityTest extends MallTest {

    @Test
    public void logoutClearsTheTokenAndCartAndMineAskForLoginAgain() {
        login();
        synchronized (server.state()) {
            server.state().account(PHONE).pushTokens.add("push-1");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.logout).performClick();
        waitUntil(setting::isFinishing);
        assertEquals("", PreferenceUtil.getInstance().getToken());
        assertFalse(PreferenceUtil.getInstance().isLogin());
        assertTrue(server.state().account(PHONE).pushTokens.isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        for (int tab : new int[]{R.id.cart, R.id.mine}) {
            shadowOf(app).clearStartedServices();
            main.findViewById(tab).performClick();
            assertEquals(LoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }
}
