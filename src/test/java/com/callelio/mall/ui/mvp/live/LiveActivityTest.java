/*
 * Robolectric tests of the live list screen, run against the test server that MallTest provides.
 * open() logs in, starts LiveActivity and waits until the seeded replay title appears, which shows
 * that the list has loaded. The tests check that the seeded on-air, upcoming and replay lives are
 * listed. They also cover booking an upcoming live through its confirm dialog, and paging the full
 * upcoming list that the more button opens.
 */
package com.callelio.mall.ui.mvp.live;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

public class LiveActivityTest extends MallTest {

    private LiveActivity open() {
        login();
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the replay entry as the sign that the list is filled, so callers can read it
        // at once.
        waitUntil(() -> texts(list).contains("粮油囤货回放"));
        return activity;
    }

    @Test
    public void livePageListsLivesOnAirComingAndReplays() {
        List<String> shown = texts(open().findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.contains("猪肉源头直播"));
        assertTrue(shown.toString(), shown.contains("海鲜周末专场"));
        assertTrue(shown.toString(), shown.contains("粮油囤货回放") && shown.contains("主播小王"));
    }

    @Test
    public void reservingAnUpcomingLiveRecordsItAndTheButtonChanges() {
        LiveActivity activity = open();
        TextView booking = activity.findViewById(R.id.booking);
        assertEquals("预约", booking.getText().toString());
        booking.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button text is looked up again on each poll, so the wait sees the view as it is
        // after the server answers.
        waitUntil(() -> "已预约".equals(((TextView) activity.findViewById(R.id.booking)).getText().toString()));
        // Reads the server state while holding its monitor, the same lock the tests take when they
        // change it.
        synchronized (server.state()) {
            assertEquals(Set.of("L2"), server.state().account(PHONE).appointments);
        }
    }

    /** 20 coming lives fill exactly two pages of 10: once the second page is in, nothing is left to load. */
    @Test
    public void comingLivesOfTwoFullPagesEndLoadingMoreAfterTheSecond() {
        synchronized (server.state()) {
            // Adds 19 copies of L2 with ids P0 to P18, so there are 20 upcoming lives: exactly two
            // pages of 10.
            for (int i = 0; i < 19; i++) {
                JsonObject copy = server.state().lives.get(1).deepCopy(); // L2, the seeded coming live
                copy.addProperty("id", "P" + i);
                server.state().lives.add(copy);
            }
        }
        LiveActivity live = open();
        click(live.findViewById(R.id.more));
        // Under Robolectric the more button only records an intent, so the preview screen is built
        // from that intent by hand.
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class, started(live, LivePreviewActivity.class)).setup().get();
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);

        // Scrolling to the last row asks for the next page, which brings the data from 10 to 20.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 20);
        // A second scroll to the end, followed by a settle, shows whether a third load or a
        // loading row appears.
        list.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        assertFalse(texts(list).toString(), texts(list).contains("正在加载…"));
        // BaseQuickAdapter's item count includes header, footer and load-more rows, so exactly 20
        // means no load-more row is left.
        assertEquals(20, adapter.getItemCount());
    }
}
