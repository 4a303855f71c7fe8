/*
 * Exercises CollectionActivity's favourites, which the screen shows as day groups, each with an
 * inner list of product rows. Tests seed the server account's favourites map while holding the
 * server state's lock, open the screen, switch to selection with the menu, tick rows and delete,
 * then compare the keys left in the map. rows() flattens the group views currently attached to the
 * outer RecyclerView into their product rows.
 */
package com.callelio.mall.ui.mvp.collection;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.adapter.ChooseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionActivityTest extends MallTest {

    @Test
    public void deletingSelectedFavouritesRemovesExactlyThoseAndAnEmptyListShowsRecommendations() {
        login();
        Map<String, String> favourites = server.state().account(PHONE).favourites;
        // Writes and the later reads of the server's maps hold the server state's monitor, so they
        // do not interleave with the server handling requests.
        synchronized (server.state()) {
            // Keys are SKU ids and values are the times saved; here all three fall on the same
            // day.
            favourites.put("1001", "2025-01-02 10:00:00");
            favourites.put("2001", "2025-01-02 11:00:00");
            favourites.put("3001", "2025-01-02 12:00:00");
        }
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list).size() == 3);

        // The menu click comes before the ticks, and settle lets the rows rebind with their
        // checkboxes before they are clicked.
        activity.findViewById(R.id.menu).performClick();
        settle();
        for (View row : rows(list)) {
            String text = texts(row).toString();
            // Rows are matched by their shown names: the pork belly and the shrimp, leaving 3001.
            if (text.contains("猪五花") || text.contains("白虾")) {
                row.findViewById(R.id.checkboxChild).performClick();
            }
        }
        activity.findViewById(R.id.delete).performClick();
        waitUntil(() -> rows(list).size() == 1);
        synchronized (server.state()) {
            assertEquals(List.of("3001"), new ArrayList<>(favourites.keySet()));
        }
        assertTrue(texts(list).toString().contains("大米"));

        // checkboxAll selects whatever is left; after deleting, the list shows the empty hint and,
        // below it, recommended products such as the pork belly.
        activity.findViewById(R.id.checkboxAll).performClick();
        settle();
        activity.findViewById(R.id.delete).performClick();
        waitUntil(() -> texts(list).contains("暂无收藏") && texts(list).contains("冷冻猪五花肉 10kg/箱"));
        synchronized (server.state()) {
            assertTrue(favourites.isEmpty());
        }
    }

    /** Eleven favourites on eleven days: page 1 holds ten day groups; loading page 2 rebinds the list. */
    @Test
    public void aProductPickedByHandStaysPickedWhenMoreFavouritesLoadAndIsTheOneDeleted() {
        login();
        Map<String, String> favourites = server.state().account(PHONE).favourites;
        String[] ids = {"1001", "1002", "1003", "1004", "1005", "1006", "1101", "2001", "2002", "2101", "3001"};
        synchronized (server.state()) {
            for (int i = 0; i < ids.length; i++) {
                // Dates run from 2025-01-10 to 2025-01-20, one per id, so each id sits in its own
                // day group and 3001 is the newest.
                favourites.put(ids[i], "2025-01-" + (10 + i) + " 10:00:00");
            }
        }
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ChooseAdapter adapter = (ChooseAdapter) list.getAdapter();
        // Adapter data counts day groups, so a full first page is 10.
        waitUntil(() -> adapter.getData().size() == 10);

        activity.findViewById(R.id.menu).performClick();
        settle();
        rows(list).get(0).findViewById(R.id.checkboxChild).performClick(); // the newest: 大米
        // Scrolling to the end loads page 2, the eleventh group, which rebinds the list.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 11);
        list.scrollToPosition(0); // back up: the picked row is bound again
        settle();
        activity.findViewById(R.id.delete).performClick();
        waitUntil(() -> adapter.getData().size() == 10);
        synchronized (server.state()) {
            // Only 3001, the one ticked before page 2 loaded, is gone, so the expected keys are
            // the first ten ids in order.
            assertEquals(List.of(ids).subList(0, 10), new ArrayList<>(favourites.keySet()));
        }
    }

    /** The favourite product rows of every group. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        // Only views currently attached are walked, so groups scrolled off screen contribute no
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View group = list.getChildAt(i);
            View inner = group.findViewById(R.id.recyclerView);
            // A child without the inner list contributes nothing.
            if (inner instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) inner).getChildCount(); j++) {
                    rows.add(((ViewGroup) inner).getChildAt(j));
                }
            }
        }
        return rows;
    }
}
