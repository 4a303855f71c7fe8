/*
 * Tests of the login flow. Opening the mine tab while logged out starts LoginService, which opens
 * LoginNewActivity; SMS-code login then stores a token and finishes that screen. Another test
 * checks that a burst of refused requests starts the service more than once, while the login
 * screen is declared single-task. A third test checks that a wrong code and a wrong password are
 * both refused with the server's message, leaving the user logged out.
 */
package com.callelio.mall.ui.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.service.LoginService;
import com.callelio.mall.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginNewActivityTest extends MallTest {

    /** The mine tab asks for login; one-key login is unavailable, so the other login screen opens. */
    private LoginNewActivity openFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's first requests finish before the recorded starts are cleared.
        settle();
        // Clearing earlier starts means the service and activity read next are the ones caused by
        // the mine tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.mine).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoginService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records a started service, so the intent service is built and run here
        // to let it pick the login screen.
        Robolectric.buildIntentService(LoginService.class, service).create().startCommand(0, 1);
        Intent[] next = new Intent[1];
        // The lambda keeps the started intent in next for use after the wait, polling until
        // LoginService has started an activity.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginNewActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(LoginNewActivity.class, next[0]).setup().get();
    }

    private static void type(LoginNewActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginStoresTokenAndReturnsToTheAskingScreen() {
        LoginNewActivity login = openFromMineTab();
        type(login, R.id.phone, PHONE);
        login.findViewById(R.id.get).performClick();
        // The test server keeps the code it sent for the phone, and the test types that code back.
        waitUntil(() -> server.smsCode(PHONE) != null);
        type(login, R.id.verifyCode, server.smsCode(PHONE));
        login.findViewById(R.id.login).performClick();
        // Success finishes the login screen, returning to the screen that asked for login.
        waitUntil(login::isFinishing);
        assertTrue(PreferenceUtil.getInstance().isLogin());
        // A stored, non-empty token is what isLogin reports on.
        assertFalse(PreferenceUtil.getInstance().getToken().isEmpty());
    }

    @Test
    public void aBurstOfRefusalsOpensOneLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logged out, each of the main screen's first requests is refused with errno 125 and asks for login.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        int asked = 0;
        // Drains every recorded service start and counts those aimed at LoginService.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            asked += LoginService.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertTrue(asked > 1);
        // Robolectric records every start; Android brings the one single-task login screen back for the others.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(new ComponentName(app, LoginNewActivity.class), 0).launchMode);
    }

    @Test
    public void wrongPasswordOrCodeIsRefusedWithTheServersMessage() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(login, R.id.phone, PHONE);
        type(login, R.id.verifyCode, "000000");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Switches from code login to password login, so the next attempt reads the pwd field.
        login.findViewById(R.id.mode).performClick();
        settle();
        type(login, R.id.pwd, "654321");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the screen stays open and no login is stored.
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtil.getInstance().isLogin());
    }
}
