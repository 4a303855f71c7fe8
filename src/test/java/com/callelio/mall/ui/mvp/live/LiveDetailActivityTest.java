/*
 * Logs in, opens the detail of the upcoming live L2 and checks that its goods are listed. It then
 * follows the anchor through the confirm dialog and checks three results: the follow button is
 * checked, it reads "已关注", and the server account lists A2 as followed.
 */
package com.callelio.mall.ui.mvp.live;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

public class LiveDetailActivityTest extends MallTest {

    @Test
    public void followingTheAnchorOfAComingLiveIsStored() {
        login();
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("id", "L2")).setup().get();
        // The title arriving from the server shows the detail has loaded, and only then is the
        // goods list read.
        waitUntil(() -> "海鲜周末专场".equals(((TextView) activity.findViewById(R.id.title)).getText().toString()));
        assertTrue(texts(activity.findViewById(R.id.recyclerView)).toString().contains("冻南美白虾"));

        CheckableTextView follow = activity.findViewById(R.id.follow);
        follow.performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // isChecked is polled because the follow only takes effect after the server answers.
        waitUntil(follow::isChecked);
        assertEquals("已关注", follow.getText().toString());
        // Reads the account under the state's monitor, as the tests do when they change it.
        synchronized (server.state()) {
            assertEquals(Set.of("A2"), server.state().account(PHONE).follows);
        }
    }
}
