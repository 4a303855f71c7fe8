/*
 * Opens the batch material screen for SKU 1001 of supplier S1. It finds the batch row titled
 * "2024年10月批次" by its text, clicks that batch's first picture, and checks that the preview
 * receives exactly that one image. The Screens helpers search the whole decor view, because each
 * batch row holds its own nested picture list.
 */
package com.callelio.mall.ui.mvp.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.ui.mvp.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class BatchMediaActivityTest extends MallTest {

    /** 商品素材, as ProductActivity opens it for SKU 1001 of supplier S1: a batch's picture opens the preview. */
    @Test
    public void aBatchPictureOpensThePreview() {
        login();
        BatchMediaActivity activity = Robolectric.buildActivity(BatchMediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BatchMediaActivity.class).putExtra("id", "1001").putExtra("data", "S1")).setup().get();
        View root = activity.getWindow().getDecorView();
        // Batches load asynchronously, and findText returns null until the title is on screen.
        waitUntil(() -> Screens.findText(root, "2024年10月批次") != null);
        // Screens.item gives the row that holds the text, and each row has its own picture
        // RecyclerView.
        RecyclerView pictures = Screens.item(root, "2024年10月批次").findViewById(R.id.recyclerView);
        click(pictures.getChildAt(0));
        // The preview gets its pictures as a Serializable ArrayList of Img under "data".
        ArrayList<Img> shown = (ArrayList<Img>) started(activity, PreviewActivity.class).getSerializableExtra("data");
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getImageUrl().contains("batch_p1"));
    }
}
