/*
 * Runs registration end to end. The login screen's register button starts RegisterActivity for a
 * result. The test fills the phone and both passwords, requests an SMS code and types the code the
 * server generated, makes sure the agreement is checked, and registers. The result is then handed
 * back to the login screen, which fills in the phone, signs in and stores the mobile and a token
 * in PreferenceUtil.
 */
package com.callelio.mall.ui.mvp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.login.LoginNewActivity;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends MallTest {

    @Test
    public void newPhoneWithServerCodeCreatesAccountAndReturnsToLoginFilledIn() {
        String phone = "13912345678";
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        ((TextView) register.findViewById(R.id.phone)).setText(phone);
        ((TextView) register.findViewById(R.id.pwd)).setText("abc123");
        ((TextView) register.findViewById(R.id.pwdSure)).setText("abc123");
        register.findViewById(R.id.get).performClick();
        // smsCode stays null until the code request reaches the server.
        waitUntil(() -> server.smsCode(phone) != null);
        ((TextView) register.findViewById(R.id.verifyCode)).setText(server.smsCode(phone));
        // The agreement box may start checked, and clicking it without checking would untick it.
        if (!((CheckableTextView) register.findViewById(R.id.agree)).isChecked()) {
            register.findViewById(R.id.agree).performClick();
            settle();
        }
        register.findViewById(R.id.register).performClick();
        waitUntil(register::isFinishing);

        // The stored password is the MD5 of the password followed by the last four digits of the
        // phone: "abc123" + "5678".
        assertEquals(Utils.MD5("abc123" + "5678"), server.state().account(phone).password);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Passes the register screen's own result intent back to login, as the system would on
        // return.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(phone, ((TextView) login.findViewById(R.id.phone)).getText().toString());
        // The login screen signs the new account in at once and closes.
        waitUntil(login::isFinishing);
        assertEquals(phone, PreferenceUtil.getInstance().getMobile());
        assertFalse(PreferenceUtil.getInstance().getToken().isEmpty());
    }
}
