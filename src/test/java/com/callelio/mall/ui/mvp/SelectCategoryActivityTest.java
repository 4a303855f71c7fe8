/*
 * Logs in with a password on the login screen and follows that login into the category choice,
 * which must be the activity the login started. Ticking the second listed category and submitting
 * finishes the screen and leaves the server account following only category "2".
 */
package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.login.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * After the first login the shop picks the categories it follows.
 */
public class SelectCategoryActivityTest extends MallTest {

    @Test
    public void firstLoginOpensTheCategoryChoiceWhichStoresThePicks() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.mode).performClick();
        settle();
        ((TextView) login.findViewById(R.id.phone)).setText(PHONE);
        ((TextView) login.findViewById(R.id.pwd)).setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                started(login, SelectCategoryActivity.class)).setup().get();
        // Child 1 is the row clicked next, so at least two rows must be laid out first.
        waitUntil(() -> select.recyclerView.getChildCount() > 1);
        select.recyclerView.getChildAt(1).performClick();
        settle();
        select.submit.performClick();
        waitUntil(select::isFinishing);
        assertEquals(List.of("2"), server.state().account(PHONE).attention);
    }
}
