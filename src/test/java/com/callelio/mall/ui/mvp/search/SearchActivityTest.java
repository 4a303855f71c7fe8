/*
 * Tests the search screen against the PHONE account on the test server. open() logs in and builds
 * the activity. box() finds the query field in the action bar's custom view, and results() reads
 * the product ids held by the result grid's adapter. The tests cover a keyword search and its
 * stored history, clearing that history, refusing an empty query, and filling the query from a
 * speech recognition result.
 */
package com.callelio.mall.ui.mvp.search;

import static com.callelio.mall.Screens.findText;
import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityTest extends MallTest {

    /**
     * login() runs before the activity is built, and each test later reads the server state of
     * that same PHONE account.
     */
    private SearchActivity open() {
        login();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        return screen;
    }

    /**
     * The query field is not in the activity layout but in the action bar's custom view, so it is
     * looked up there.
     */
    private static EditText box(SearchActivity screen) {
        return screen.getSupportActionBar().getCustomView().findViewById(R.id.content);
    }

    /**
     * Reads the ids from the adapter's data list rather than from laid-out rows, so no measuring
     * is needed. Every item is cast to Sku, so any other item type in the list would throw.
     */
    private static List<String> results(SearchActivity screen) {
        List<String> ids = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (Object sku : ((ListProductGridAdapter) list.getAdapter()).getData()) {
            ids.add(((Sku) sku).getId());
        }
        return ids;
    }

    @Test
    public void keywordShowsOnlyMatchingProductsThenIsInHistory() {
        SearchActivity screen = open();
        box(screen).setText("白虾");
        screen.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
        waitUntil(() -> !results(screen).isEmpty());
        // Exactly the two matching products must appear, in this order, and the summary text must
        // agree with that count of 2.
        assertEquals(List.of("2001", "2002"), results(screen));
        assertNotNull(findText(screen.getWindow().getDecorView(), "共找到2件商品"));

        // Closing the results brings back the history. The keyword must now show there and be the
        // account's only stored search.
        screen.getSupportActionBar().getCustomView().findViewById(R.id.close).performClick();
        waitUntil(() -> findText(screen.getWindow().getDecorView(), "白虾") != null);
        assertEquals(List.of("白虾"), server.state().account(PHONE).searches);
    }

    @Test
    public void clearingHistoryEmptiesIt() {
        // The entry is put on the server before the screen opens, so seeing it proves the history
        // was loaded from there.
        server.state().account(PHONE).searches.add("大米");
        SearchActivity screen = open();
        waitUntil(() -> findText(screen.getWindow().getDecorView(), "大米") != null);
        // The clear control is found by its text. Afterwards both the shown entry and the server's
        // list must be gone.
        findText(screen.getWindow().getDecorView(), "删除").performClick();
        waitUntil(() -> findText(screen.getWindow().getDecorView(), "大米") == null);
        assertTrue(server.state().account(PHONE).searches.isEmpty());
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity screen = open();
        // The box is never filled, so the search is submitted with no text.
        screen.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
        settle();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // A refused query loads no results and records nothing in the history.
        assertTrue(results(screen).isEmpty());
        assertTrue(server.state().account(PHONE).searches.isEmpty());
    }

    @Test
    public void recognisedPhraseFillsTheSearchBox() {
        // The audio permission is granted before the screen opens, so it is already held when the
        // record button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity screen = open();
        screen.findViewById(R.id.record).performClick();
        settle();
        // While listening, a fragment tagged remind is on screen.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("remind"));

        Bundle results = new Bundle();
        // The recognised phrase ends in a Chinese full stop, which must not reach the search box.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("东北大米。")));
        // Robolectric keeps the last created recogniser; triggering results on its shadow delivers
        // them to whatever listener the screen set on it.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results);
        settle();
        assertEquals("东北大米", box(screen).getText().toString());
        // Once a result arrives, the remind fragment has been removed.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("remind") == null);
    }
}
