/*
 * Gives the account one order with SKUs 1001 and 2001, then opens the quarantine certificate list.
 * It checks that only those two SKUs' certificates are listed, with name, pack size and date. It
 * then taps the first certificate's first picture, checks the preview intent carries that SKU's
 * image, and builds PreviewActivity from the intent to see that its pager holds one page.
 */
package com.callelio.mall.ui.mvp.quarantine;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class QuarantineActivityTest extends MallTest {

    @Test
    public void listsTheCertificatesOfWhatTheShopBoughtAndOpensTheImagePreview() {
        login();
        // A paid order of 1001 and 2001; 1003 has a certificate too, but the shop never bought it.
        MallState.Order order = new MallState.Order();
        order.id = "1";
        order.status = 4;
        for (String skuId : new String[]{"1001", "2001"}) {
            MallState.Line line = new MallState.Line();
            line.skuId = skuId;
            line.num = 1;
            order.lines.add(line);
        }
        // The state object is the one requests are served from, so the order is added while
        // holding its lock.
        synchronized (server.state()) {
            server.state().account(PHONE).orders.add(order);
        }
        QuarantineActivity activity = Robolectric.buildActivity(QuarantineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuarantineActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for two laid-out rows. The adapter count is checked after settle, so no further
        // row can be pending.
        waitUntil(() -> list.getChildCount() == 2);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // texts collects the strings shown in the list. The string is also passed as the failure
        // message, so a failed check shows what was on screen.
        String shown = texts(list).toString();
        assertTrue(shown, shown.contains("冷冻猪五花肉") && shown.contains("10kg/箱") && shown.contains("2024-10-20"));
        assertTrue(shown, shown.contains("冻南美白虾") && shown.contains("2024-11-02"));

        // Each certificate row holds its own RecyclerView of pictures.
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.recyclerView);
        pictures.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<Img> images = (ArrayList<Img>) preview.getSerializableExtra("data");
        // endsWith checks only the path, whatever host the image URL has.
        assertTrue(images.get(0).getImageUrl().endsWith("img/quarantine_1001.png"));

        PreviewActivity shownPreview = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        settle();
        ViewPager2 pager = shownPreview.findViewById(R.id.vp);
        assertEquals(1, pager.getAdapter().getItemCount());
    }
}
