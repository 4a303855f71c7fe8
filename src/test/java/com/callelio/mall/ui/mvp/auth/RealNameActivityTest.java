package com.callelio.mall.ui.mvp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.ui.view.CheckableTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class RealNameActivityTest extends MallTest {

    @Test
    public void showsTheServersAuthenticationState() {
        login();
        JsonObject code = new JsonObject();
        code.addProperty("isAuth", 1);
        code.addProperty("supervisionCode", "DG-2024-0001");
        code.addProperty("authTip", "审核中");
        synchronized (server.state()) {
            server.state().account(PHONE).auth.put("supperCode", code);
        }
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        waitUntil(() -> "DG-2024-0001".equals(((TextView) a.findViewById(R.id.code)).getText().toString()));
        // The code is on file; licence and ID card are still missing.
        assertFalse(((CheckableTextView) a.findViewById(R.id.codeTitle)).isChecked());
        assertTrue(((CheckableTextView) a.findViewById(R.id.licenseTitle)).isChecked());
        assertTrue(((CheckableTextView) a.findViewById(R.id.cardTitle)).isChecked());
        // Its review state, named as the screen names it, shown inside the list's layout.
        List<String> shown = Screens.texts(a.findViewById(R.id.authListLayout));
        assertTrue(shown.toString(), shown.contains("监管码") && shown.contains("审核中"));
    }
}
