/*
 * Seeds a submitted supervision code for the logged-in shop and checks how RealNameActivity shows
 * the account's authentication record: the code field, the tick on each material's title, the
 * review state in the list, and a staff rejection with its reason.
 */
package com.callelio.mall.ui.mvp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

    /** The logged-in shop's supervision code on file, under review, as app/realNameAuth stores it. */
    private void codeSubmitted() {
        login();
        JsonObject code = new JsonObject();
        code.addProperty("isAuth", 1);
        code.addProperty("supervisionCode", "DG-2024-0001");
        code.addProperty("authTip", "审核中");
        // The state is shared with the server answering requests, so the auth map is changed under
        // its lock.
        synchronized (server.state()) {
            server.state().account(PHONE).auth.put("supperCode", code);
        }
    }

    @Test
    public void showsTheServersAuthenticationState() {
        codeSubmitted();
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // The screen loads asynchronously; the code field showing the seeded value means the
        // record has arrived.
        waitUntil(() -> "DG-2024-0001".equals(((TextView) a.findViewById(R.id.code)).getText().toString()));
        // The code is on file; licence and ID card are still missing.
        assertFalse(((CheckableTextView) a.findViewById(R.id.codeTitle)).isChecked());
        assertTrue(((CheckableTextView) a.findViewById(R.id.licenseTitle)).isChecked());
        assertTrue(((CheckableTextView) a.findViewById(R.id.cardTitle)).isChecked());
        // Its review state, named as the screen names it, shown inside the list's layout.
        List<String> shown = Screens.texts(a.findViewById(R.id.authListLayout));
        assertTrue(shown.toString(), shown.contains("监管码") && shown.contains("审核中"));
    }

    @Test
    public void theStaffsDecisionOnTheMaterialIsListed() {
        codeSubmitted();
        // The rejection is recorded before the screen opens, so its first load already holds it.
        server.state().reviewAuth(PHONE, "supperCode", false, "监管码与营业执照不符");
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        View list = a.findViewById(R.id.recyclerView);
        waitUntil(() -> Screens.findText(list, "未通过：监管码与营业执照不符") != null);
        // The supervision-code row shows exactly two texts: the material's name and the failure
        // with its reason.
        assertEquals(List.of("监管码", "未通过：监管码与营业执照不符"), Screens.texts(Screens.item(list, "监管码")));
    }
}
