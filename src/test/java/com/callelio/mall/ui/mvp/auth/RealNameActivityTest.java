package com.callelio.mall.ui.mvp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.ui.view.CheckableTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RealNameActivityTest extends MallTest {

    @Test
    public void showsTheServersAuthenticationState() {
        login();
        JsonObject code = new JsonObject();
        code.addProperty("isAuth", 1);
        code.addProperty("supervisionCode", "DG-2024-0001");
        synchronized (server.state()) {
            server.state().account(PHONE).auth.put("supperCode", code);
        }
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        waitUntil(() -> "DG-2024-0001".equals(((TextView) a.findViewById(R.id.code)).getText().toString()));
        // The code is on file; licence and ID card are still missing.
        assertFalse(((CheckableTextView) a.findViewById(R.id.codeTitle)).isChecked());
        assertTrue(((CheckableTextView) a.findViewById(R.id.licenseTitle)).isChecked());
        assertTrue(((CheckableTextView) a.findViewById(R.id.cardTitle)).isChecked());
        assertNotNull(Screens.findText(a.findViewById(R.id.authListLayout), "审核中"));
    }
}
