/*
 * Drives the password change from settings: a click on the password row starts the password
 * screen, which shows the logged-in phone, gets an SMS code from the test server and, once
 * confirmed, finishes after the server holds the new password hash.
 */
package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PwdActivityTest extends MallTest {

    @Test
    public void smsCodeChangesThePasswordTheServerChecks() {
        login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rlPwd).performClick();
        // The password screen is built from the very intent the settings click started, so any
        // extras it reads come from SettingActivity.
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals(PHONE, ((TextView) pwd.findViewById(R.id.phone)).getText().toString());
        ((TextView) pwd.findViewById(R.id.pwd)).setText("888888");
        ((TextView) pwd.findViewById(R.id.pwdSure)).setText("888888");
        pwd.findViewById(R.id.get).performClick();
        // The code arrives asynchronously; polling the server keeps the test from typing it before
        // it exists.
        waitUntil(() -> server.smsCode(PHONE) != null);
        ((TextView) pwd.findViewById(R.id.verifyCode)).setText(server.smsCode(PHONE));
        pwd.findViewById(R.id.sure).performClick();
        waitUntil(pwd::isFinishing);
        // hashed as the login hashes it: the new password logs in, the old one no longer does
        assertEquals(Utils.MD5("888888" + "8000"), server.state().account(PHONE).password);
    }
}
