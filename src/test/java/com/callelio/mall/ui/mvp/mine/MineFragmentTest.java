/*
 * Tests of the main screen's mine tab. mineTab() starts MainActivity, taps the mine tab and waits
 * for the shop nickname from the server, and text() reads a TextView of an activity; both are
 * package-visible statics. The tests cover the wallet balance, logging out through settings, the
 * customer-service entry, and dialing from the consult dialog when no app can dial. Every test
 * logs in first, since the mine tab's data comes from the logged-in account.
 */
package com.callelio.mall.ui.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.CustomerServiceActivity;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MineFragmentTest extends MallTest {

    /** The logged-in main screen on its mine tab. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.mine).performClick();
        // Waiting on the nickname makes sure the tab's server data has arrived before callers read
        // other fields.
        waitUntil(() -> "好运来".equals(text(main, R.id.nick)));
        return main;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopsNicknameAndWalletBalanceFromTheServer() {
        login();
        MainActivity main = mineTab();
        // The balance comes from the test account and is shown with two decimal places.
        assertEquals("钱包余额：¥5000.00", text(main, R.id.wallet));
    }

    @Test
    public void afterLogoutInSettingsTheMainScreenIsBackOnTheHomeTab() {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        click(main.findViewById(R.id.mine));
        waitUntil(() -> "好运来".equals(text(main, R.id.nick)));
        // Only the MineFragment's own view is searched for the settings button.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) click(f.requireView().findViewById(R.id.setting));
        }
        // Pausing and stopping the main screen mirrors it going behind settings; restarting it
        // later runs its resume path with the logout already done.
        controller.pause().stop();
        // The settings screen is built from the intent recorded by the tap.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started(main, SettingActivity.class)).setup().get();
        click(setting.findViewById(R.id.logout));
        waitUntil(setting::isFinishing);

        controller.restart().resume();
        ViewPager pager = main.findViewById(R.id.vp);
        // After logout the main screen's pager must leave the mine tab and go back to the home
        // tab.
        waitUntil(() -> pager.getCurrentItem() == MainActivity.TAB_HOME);
    }

    @Test
    public void serviceEntryOpensCustomerService() {
        login();
        MainActivity main = mineTab();
        // Drops earlier starts so the next started activity is the one opened by the service
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Other tabs have a service button too: this one is the mine tab's.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.requireView().findViewById(R.id.service).performClick();
        }
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        // Building the customer-service screen from that intent and settling checks that it starts
        // up without failing.
        Robolectric.buildActivity(CustomerServiceActivity.class, next).setup();
        settle();
    }

    /** A device with no dialer app (a tablet): dialing from the consult dialog just closes it. */
    @Test
    public void dialWithNoDialerAppClosesTheConsultDialog() {
        login();
        MainActivity main = mineTab();
        // With activity checking on, Robolectric makes startActivity throw when no activity
        // resolves the intent, as on a device with no dialer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f;
        }
        click(mine.requireView().findViewById(R.id.consult));
        // The consult button shows the dial dialog in the fragment's child manager under the tag
        // dial.
        DialogFragment dial = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("dial");
        click(dial.requireView().findViewById(R.id.sure));
        // With no dialer, tapping sure removes the dialog rather than leaving it open.
        assertNull(mine.getChildFragmentManager().findFragmentByTag("dial"));
    }
}
