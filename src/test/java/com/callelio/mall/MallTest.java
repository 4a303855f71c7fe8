package com.callelio.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.server.MallServer;
import com.callelio.mall.utils.PreferenceConfigUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one mall server stand-in for the test JVM, reset to its seed data before each test,
 * and the app pointed at it through the server-address setting before the first request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {

    /** The seeded shop account (stubs/server/mall-data.json). */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected static MallServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = MallServer.start();
        } else {
            server.reset();
        }
        PreferenceConfigUtil.getInstance().setServerAddress(server.baseUrl());
        PreferenceUtil.getInstance().setAgreePrivacy(true);
    }

    /**
     * The preference helpers are singletons over the first test's application: drop them with it. The double-tap
     * guard keeps the last tap's time, while the clock starts again in the next test: forget it.
     */
    @After
    public void dropSingletons() throws Exception {
        // Requests still on the shared Volley queue would be answered by the reset server and log the next test out;
        // ButterKnife re-arms its clicks with a message on the main looper, which must run before the test ends.
        ApiHelper.cancelAll();
        settle();
        Field lastClick = Utils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, -1L);
        for (String name : new String[]{"PreferenceUtil", "PreferenceConfigUtil", "PreferenceCityUtil", "PreferenceLocationUtil",
                "PreferencePushUtil", "PreferenceSearchUtil", "PreferenceUpgradeUtil", "PreferenceIconUtil"}) {
            Class<?> c = Class.forName("com.callelio.mall.utils." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Logs the seeded shop in through the app's own login call and Utils.loginSuccess. */
    protected void login() {
        String json = "{\"mobile\":\"" + PHONE + "\",\"password\":\"" + Utils.MD5(PASSWORD + PHONE.substring(7)) + "\"}";
        ApiHelper.request(Api.login(json), new ApiCallBack<HttpResponse<UserInfo>>() {
            @Override
            public void onSuccess(HttpResponse<UserInfo> response) {
                Utils.loginSuccess(RuntimeEnvironment.getApplication(), response.getData());
            }
        }, this);
        waitUntil(() -> !PreferenceUtil.getInstance().getToken().isEmpty() && PreferenceUtil.getInstance().isLogin());
        // What the login itself opens (category choice, services) is not the test's subject.
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A user's tap on a shown view: past the double-tap guard, then the main looper runs (ButterKnife re-arms its clicks there). */
    protected static void click(View view) {
        assertTrue("the view is shown", view.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts a screen of that class, passing over the others it starts. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (server answers come back on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending server answers arrive and be delivered. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
