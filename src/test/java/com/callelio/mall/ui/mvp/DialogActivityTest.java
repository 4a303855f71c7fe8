package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogActivityTest extends MallTest {

    @Test
    public void noticeFromRemindOpensItsPage() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent notice = started(main, DialogActivity.class);

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, notice).setup().get();
        settle();
        RecyclerView pages = (RecyclerView) ((ViewPager2) dialog.findViewById(R.id.banner)).getChildAt(0);
        View page = pages.getChildAt(0);
        page.performClick();
        Intent web = started(dialog, WebViewActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(server.baseUrl() + "page/welcome"));
    }
}
