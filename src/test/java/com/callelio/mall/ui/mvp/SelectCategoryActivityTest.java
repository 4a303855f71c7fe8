package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.callelio.mall.MallTest;
import com.callelio.mall.base.App;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * After the first login the shop picks the categories it follows; then the device's push token is synced.
 */
public class SelectCategoryActivityTest extends MallTest {

    @Test
    public void firstLoginPicksCategoriesThenSyncsThePushToken() throws Exception {
        App.getInstance().initSDKService();
        login();
        Intent intent = MainActivityTest.next(SelectCategoryActivity.class);
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class, intent).setup().get();
        waitUntil(() -> select.recyclerView.getChildCount() > 1);
        select.recyclerView.getChildAt(1).performClick();
        settle();
        select.submit.performClick();
        waitUntil(select::isFinishing);
        assertEquals(List.of("2"), server.state().account(PHONE).attention);
        assertTrue(MainActivityTest.runStartedServices().contains("com.callelio.mall.ui.service.SyncService"));
        waitUntil(() -> server.state().account(PHONE).pushTokens.size() == 1);
    }
}
