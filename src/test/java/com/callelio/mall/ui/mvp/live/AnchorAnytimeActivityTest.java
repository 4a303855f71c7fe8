/*
 * Tests the form that starts an anytime live broadcast. open() gives the account an avatar, logs
 * in, grants camera and microphone, and reaches AnchorAnytimeActivity through AnchorHomeActivity's
 * anytime button, waiting until both warehouses are filled in. One test picks a product by search
 * in LiveCategoryActivity, starts, and checks the live stored on the server and the intent to the
 * camera anchor screen. The other checks that a blank title is refused and nothing is stored.
 */
package com.callelio.mall.ui.mvp.live;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.google.gson.JsonObject;
import com.tencent.liteav.liveroom.ui.anchor.TCCameraAnchorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AnchorAnytimeActivityTest extends MallTest {

    /** The shop, with an avatar, logged in as an anchor with camera and microphone, on the anytime-live form. */
    private AnchorAnytimeActivity open() {
        synchronized (server.state()) {
            // The avatar is written on the server account under its lock, before login().
            server.state().account(PHONE).avatar = server.baseUrl() + "img/avatar.png";
        }
        login();
        // Earlier launches are cleared, so that none of them is read later in place of the screens
        // this flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AnchorHomeActivity home = Robolectric.buildActivity(AnchorHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnchorHomeActivity.class)).setup().get();
        home.findViewById(R.id.anytime).performClick();
        AnchorAnytimeActivity activity = Robolectric.buildActivity(AnchorAnytimeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Both warehouse names, joined by a comma, show the form's data has arrived.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.warehouse)).getText().toString().equals("东莞中心仓,广州白云仓"));
        return activity;
    }

    private static void tapStart(Activity activity) {
        // The main looper moves on one second before the start button is tapped; both tests go
        // through here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.start).performClick();
    }

    @Test
    public void creatingALiveWithATitleAndProductsStoresItAndOpensTheAnchorScreen() {
        AnchorAnytimeActivity activity = open();
        ((EditText) activity.findViewById(R.id.name)).setText("牛肉特价直播");

        activity.findViewById(R.id.productAdd).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        LiveCategoryActivity products = Robolectric.buildActivity(LiveCategoryActivity.class, pick.intent).setup().get();
        settle(); // the first page arrives before the search, which would otherwise race it
        ((EditText) products.findViewById(R.id.searchContent)).setText("牛腩");
        products.findViewById(R.id.searchButton).performClick();
        RecyclerView found = products.findViewById(R.id.refreshLayout).findViewById(R.id.recyclerView);
        waitUntil(() -> texts(found).toString().contains("冷冻牛腩"));
        // The first row of the search result is picked.
        found.getChildAt(0).performClick();
        products.findViewById(R.id.sure).performClick();
        assertTrue(products.isFinishing());
        // The picker's result intent is handed back by hand, since the two activities are built
        // separately.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        settle();
        assertTrue(texts(activity.findViewById(R.id.productList)).toString().contains("冷冻牛腩"));

        tapStart(activity);
        waitUntil(activity::isFinishing);
        Intent anchor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCCameraAnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("牛肉特价直播", anchor.getStringExtra("room_title"));
        synchronized (server.state()) {
            // The new live is the last one in the server's list.
            JsonObject live = server.state().lives.get(server.state().lives.size() - 1);
            assertEquals("牛肉特价直播", live.get("title").getAsString());
            // The id passed to the anchor screen is the stored live's id.
            assertEquals(anchor.getStringExtra("id"), live.get("id").getAsString());
            // 1101 is the SKU picked as 冷冻牛腩, and W1, W2 are the two warehouses the form showed.
            assertEquals("[\"1101\"]", live.get("skus").toString());
            assertEquals("[\"W1\",\"W2\"]", live.get("wareroomIds").toString());
            assertEquals(2, live.get("status").getAsInt());
        }
    }

    @Test
    public void anEmptyLiveTitleIsRefused() {
        AnchorAnytimeActivity activity = open();
        ((EditText) activity.findViewById(R.id.name)).setText("  ");
        tapStart(activity);
        settle();
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        synchronized (server.state()) {
            // Still 3 lives on the server, as before the tap.
            assertEquals(3, server.state().lives.size());
        }
    }
}
