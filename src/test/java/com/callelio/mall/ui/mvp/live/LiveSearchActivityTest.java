/*
 * Tests live search against the test server. The test first creates a live through the API that
 * the later search must not return. The query results are split into one tab per live state, and
 * each tab's page is a LiveSearchFragment whose type argument names that state. Later searches
 * must get pages matching their own groups, and a query with no match shows the empty view. page()
 * finds a built page by its type so the test can wait on that page's list.
 */
package com.callelio.mall.ui.mvp.live;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.entity.HttpResponse;
import com.callelio.mall.http.entity.LiveInfo;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LiveSearchActivityTest extends MallTest {

    @Test
    public void searchShowsOnlyMatchingLivesGroupedByState() {
        login();
        boolean[] created = new boolean[1];
        // Creates an extra live whose title does not contain 小王, so the search for 小王 has a result
        // it must leave out.
        ApiHelper.request(Api.createLive("{\"title\":\"周末牛肉直播\",\"skuIds\":[\"1101\"],\"wareroomIds\":[\"W1\"],\"type\":0}"),
                new ApiCallBack<HttpResponse<LiveInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<LiveInfo> response) {
                        created[0] = true;
                    }
                }, this);
        // created is a one-element array so the anonymous callback can set it; the search starts
        // only after the server has the new live.
        waitUntil(() -> created[0]);

        LiveSearchActivity activity = Robolectric.buildActivity(LiveSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveSearchActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.content)).setText("小王");
        activity.findViewById(R.id.search).performClick();
        TabLayout tabs = activity.findViewById(R.id.tab);
        // Two tabs means results fell into two states, and the wait also needs the on-air page,
        // type 2, to hold its rows.
        waitUntil(() -> tabs.getTabCount() == 2 && texts(page(activity, 2)).contains("猪肉源头直播"));
        // The first tab's custom view shows the state name followed by how many results it holds.
        assertEquals(List.of("直播中", "1"), texts(tabs.getTabAt(0).getCustomView()));
        settle();
        // The settle lets late results arrive before checking that the created live is still
        // absent.
        assertFalse(texts(page(activity, 2)).toString().contains("周末牛肉直播"));

        tabs.getTabAt(1).select();
        // Selecting the second tab builds the replay page, type 3, which must hold only the
        // replay.
        waitUntil(() -> texts(page(activity, 3)).contains("粮油囤货回放"));
        assertFalse(texts(page(activity, 3)).toString().contains("猪肉源头直播"));

        // A search whose groups differ from the last one's gets pages of its own: 白虾 is only upcoming, 囤货 only a replay.
        for (String[] search : new String[][]{{"白虾", "海鲜周末专场"}, {"囤货", "粮油囤货回放"}}) {
            ((EditText) activity.findViewById(R.id.content)).setText(search[0]);
            click(activity.findViewById(R.id.search));
            // The wait reads the whole view pager rather than one page type, since each of these
            // searches brings its own pages.
            waitUntil(() -> texts(activity.findViewById(R.id.viewPager)).contains(search[1]));
        }

        ((EditText) activity.findViewById(R.id.content)).setText("没有这场直播");
        activity.findViewById(R.id.search).performClick();
        // A query with no matching live shows the empty view.
        waitUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    /** The result list of the page of that live state (an empty view until the page is built). */
    private static View page(LiveSearchActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveSearchFragment && f.requireArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // A new View has no texts, so a wait on texts(page(...)) keeps polling until the page is
        // built.
        return new View(activity);
    }
}
