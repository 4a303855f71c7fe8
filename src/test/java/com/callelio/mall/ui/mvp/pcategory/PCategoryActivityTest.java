/*
 * Opens the product list for a module with the extras the home page sends, and checks paging. The
 * first load shows 10 SKUs. Scrolling to the last row loads the 11th, which is appended at index
 * 10.
 */
package com.callelio.mall.ui.mvp.pcategory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.ListProductGridAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PCategoryActivityTest extends MallTest {

    /** The home page's "全场热卖" ad: a module of 11 SKUs, opened as HomeFragment.preModule opens it. */
    @Test
    public void showsTheModulesSkusAndLoadsTheNextPage() {
        login();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PCategoryActivity.class)
                .putExtra("text", "全场热卖").putExtra("pre_class", 3).putExtra("id", "M7");
        PCategoryActivity screen = Robolectric.buildActivity(PCategoryActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list loads asynchronously, and the adapter count stays 0 until the first page
        // arrives.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ListProductGridAdapter adapter = (ListProductGridAdapter) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        assertEquals("2001", ((Sku) adapter.getData().get(0)).getId());

        // Reaching the last row is what asks for the next page. Here 11 SKUs come back as a page
        // of 10 and a page of 1.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 11);
        assertEquals("1004", ((Sku) adapter.getData().get(10)).getId());
    }
}
