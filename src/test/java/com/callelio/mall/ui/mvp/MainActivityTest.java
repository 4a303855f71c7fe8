/*
 * Tests MainActivity's start-up against the test server: the services it starts, the login gate on
 * the cart and mine tabs, the path from errno 499 into MallActivity, and the cart badge, server
 * tab icons, push token and upgrade screen. Robolectric only records services and activities that
 * are started. runStartedServices therefore runs each recorded service by hand, and next drains
 * recorded activity intents until it finds one of the wanted class. Together they let a test
 * follow what the app would have done step by step.
 */
package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.base.App;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.login.LoginNewActivity;
import com.callelio.mall.ui.view.MainTabItemView;
import com.callelio.mall.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The main shell: login gate on the cart and mine tabs, the services it starts, errno 499 and the mall choice,
 * the update check.
 */
public class MainActivityTest extends MallTest {

    @Test
    public void cartAndMineTabsAskForLoginAndKeepTheTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // logged out, the server's first answer asks for login at once: drop what the start began
        waitUntil(() -> shadowOf(app()).getAllStartedServices().toString().contains("LoginService"));
        settle();
        // The services from the logged-out start are cleared so that the loop sees only what each
        // tab tap starts.
        shadowOf(app()).clearStartedServices();

        for (int id : new int[]{R.id.cart, R.id.mine}) {
            main.findViewById(id).performClick();
            settle();
            // Each tap on a gated tab starts exactly one LoginService; once it has run, the next
            // recorded activity must be the login screen.
            assertEquals(List.of("com.callelio.mall.ui.service.LoginService"), runStartedServices());
            settle();
            assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The gate does not switch tabs: the pager stays on home, and home stays selected.
            assertEquals(MainActivity.TAB_HOME, main.viewPager.getCurrentItem());
            assertTrue(main.home.isSelected());
        }
    }

    @Test
    public void errno499OpensMallActivityWhereACodeBindsTheCityPartner() throws Exception {
        // With no city partners left on the seeded account, the server answers 499 once the shop
        // is logged in.
        server.state().account(PHONE).cityPartners.clear();
        login();
        // Services started by the login are dropped so that only those from MainActivity are run.
        shadowOf(app()).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        runStartedServices();
        // the server answers errno 499 (no city partner): the open screen sends the shop to the mall choice
        waitUntil(() -> next(MallActivity.class) != null);

        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        // As the checks below show, this code binds the account to city partner 2 and stores 2 as
        // the CPid.
        mall.input.setText("GZ002");
        mall.submit.performClick();
        waitUntil(() -> "2".equals(PreferenceUtil.getInstance().getCPid()));
        // A successful bind finishes the screen, and the server's list then holds only partner 2.
        assertTrue(mall.isFinishing());
        assertEquals(List.of("2"), server.state().account(PHONE).cityPartners);
    }

    @Test
    public void loggedInStartSendsThePushTokenShowsTheCartBadgeAndServerTabIcons() throws Exception {
        App.getInstance().initSDKService();
        login();
        shadowOf(app()).clearStartedServices();
        // Two cart lines of one box each, for SKUs 1001 and 1003, are added straight to server
        // state, so the badge should read 2.
        for (String sku : new String[]{"1001", "1003"}) {
            MallState.CartItem item = new MallState.CartItem();
            item.id = item.skuId = sku;
            item.wareroomId = "W1";
            item.num = 1;
            server.state().account(PHONE).cart.add(item);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabItemView[] tabs = {main.home, main.category, main.review, main.cart, main.mine};
        Drawable[] builtIn = new Drawable[5];
        // The built-in drawables are kept before any server answer so that the loop below can tell
        // when each one has been replaced.
        for (int i = 0; i < 5; i++) builtIn[i] = tabs[i].getImageView().getDrawable();
        // All three services in start order; running them here is what lets the badge, icon and
        // update checks below happen.
        assertEquals(List.of("com.callelio.mall.ui.service.CheckUpdateService", "com.callelio.mall.ui.service.BottomIconService",
                "com.callelio.mall.ui.service.CartService"), runStartedServices());
        // The badge is the cart tab's second child.
        TextView badge = (TextView) main.cart.getChildAt(1);
        waitUntil(() -> badge.isShown() && "2".contentEquals(badge.getText()));
        // the tab icons the server configures replace the built-in ones
        for (int i = 0; i < 5; i++) {
            MainTabItemView tab = tabs[i];
            Drawable old = builtIn[i];
            // The comparison is by identity, so any new drawable object counts as replaced.
            waitUntil(() -> tab.getImageView().getDrawable() != old);
        }
        // the server's newest version is this one: no upgrade screen
        assertNull(next(UpgradeActivity.class));
        // the JPush stand-in's registration id (empty) is the token the server keeps for the account
        waitUntil(() -> server.state().account(PHONE).pushTokens.equals(List.of(JPushInterface.getRegistrationID(app()))));
    }

    @Test
    public void mallActivityListsTheStoredCityPartnersToChooseFrom() {
        server.state().account(PHONE).cityPartners.add("2");
        login();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        // Two rows: the seeded partner and the one added above.
        waitUntil(() -> mall.recyclerView.getChildCount() == 2);
        mall.recyclerView.getChildAt(1).performClick();
        // Checked at once without waiting, so the choice is stored on the tap itself.
        assertEquals("2", PreferenceUtil.getInstance().getCPid());
        assertTrue(mall.isFinishing());
    }

    @Test
    public void aNewerVersionFromTheServerOpensUpgradeActivity() throws Exception {
        server.state().release(63, "4.8.0", "修复已知问题;优化体验", false);
        login();
        Robolectric.buildActivity(MainActivity.class).setup();
        runStartedServices();
        Intent[] upgrade = new Intent[1];
        // next consumes intents as it scans, so the matching one is kept by assigning it inside
        // the condition.
        waitUntil(() -> (upgrade[0] = next(UpgradeActivity.class)) != null);

        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, upgrade[0]).setup().get();
        assertTrue(activity.versionName.getText().toString().contains("4.8.0"));
        // The semicolons in the release notes become line breaks.
        assertEquals("修复已知问题\n优化体验", activity.info.getText().toString());
        // The release is not forced, so cancel is offered.
        assertTrue(activity.cancel.isShown());
        assertNotNull(Screens.findText(activity.upgrade, "立即升级"));
    }

    /** The screens' requests still out would end in the next test with a stale token (errno 125 logs it out). */
    @After
    public void dropRequests() {
        ApiHelper.cancelAll();
        settle();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the intent services the app started (Robolectric only records them), returns their class names. */
    @SuppressWarnings("unchecked")
    static List<String> runStartedServices() throws Exception {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Services are taken one at a time until none are left, so a service started while an
        // earlier one runs is also run in this loop.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            names.add(name);
            // create then startCommand with flags 0 and start id 1 hands the recorded intent to
            // the service.
            Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, 1);
        }
        return names;
    }

    /** The next started activity of that class, skipping others. */
    static Intent next(Class<?> activity) {
        Intent intent;
        // Intents of other classes are consumed and dropped, so a later call will not see them.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }
}
