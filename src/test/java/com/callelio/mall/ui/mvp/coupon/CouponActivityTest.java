/*
 * Checks that CouponActivity's three tabs each show only the coupons of their own state, and that
 * a coupon's explain button opens a dialog with its rule. The test sets coupon C2 to state 1 on
 * the server, selects each tab in turn and reads the texts of that tab's list, which list() finds
 * through the CouponFragment whose "type" argument equals the tab index.
 */
package com.callelio.mall.ui.mvp.coupon;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CouponActivityTest extends MallTest {

    @Test
    public void eachTabShowsTheServersCouponsOfItsStateAndExplainsOne() {
        login();
        synchronized (server.state()) {
            // Changed under the server state's lock before the screen loads, so the first fetch
            // already sees it.
            server.state().account(PHONE).coupons.put("C2", 1);
        }
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);

        String[] shown = new String[3];
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            // t is an effectively final copy of the loop index, so the lambda can use it.
            int t = tab;
            // list() gives an empty view until the page exists, so its texts stay empty and the
            // wait keeps retrying.
            waitUntil(() -> !texts(list(activity, t)).isEmpty());
            shown[t] = texts(list(activity, t)).toString();
        }
        assertTrue(shown[0], shown[0].contains("满500减20"));
        assertFalse(shown[0], shown[0].contains("满1000减50") || shown[0].contains("满300减10"));
        assertTrue(shown[1], shown[1].contains("满1000减50"));
        assertFalse(shown[1], shown[1].contains("满500减20") || shown[1].contains("满300减10"));
        assertTrue(shown[2], shown[2].contains("满300减10"));
        assertFalse(shown[2], shown[2].contains("满500减20") || shown[2].contains("满1000减50"));

        tabs.getTabAt(0).select();
        settle();
        list(activity, 0).findViewById(R.id.explain).performClick();
        settle();
        // The rule is searched for in the latest dialog's whole decor view.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单满500元可用"));
    }

    /** The coupon list on the page of that type (an empty view until the page is built). */
    private static View list(CouponActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.requireArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // A fresh empty View instead of null lets callers read texts from it and simply wait
        // again.
        return new View(activity);
    }
}
