/*
 * Runs the category screens under Robolectric against the test server held in `server`. One test
 * switches category tabs on the main screen and quick-adds a SKU, then checks the server cart and
 * the cart tab badge that CartService refreshes. The other opens CategoryActivity with no category
 * id and scrolls to load a second page. Both log in first and use waitUntil so asynchronous loads
 * land before anything is asserted.
 */
package com.callelio.mall.ui.mvp.category;

import static com.callelio.mall.Screens.findText;
import static com.callelio.mall.Screens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.service.CartService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class CategoryFragmentTest extends MallTest {

    @Test
    public void categoryShowsItsSkusAndQuickAddPutsOneInTheCart() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.category).performClick();
        // settle lets the switch to the category page finish before the fragment list is searched.
        settle();
        // The category page is picked out of the activity's fragments by type; get() throws if the
        // click did not add it.
        CategoryFragment fragment = (CategoryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get();
        View page = fragment.requireView();
        waitUntil(() -> findText(page, "冷冻猪五花肉 10kg/箱") != null);

        TabLayout tabs = page.findViewById(R.id.tab);
        // Tab index 1 is the second category: the shrimp SKU appearing while the pork SKU
        // disappears shows the list was replaced, not appended to.
        tabs.getTabAt(1).view.performClick();
        waitUntil(() -> findText(page, "冻南美白虾 1.8kg/盒") != null);
        assertNull(findText(page, "冷冻猪五花肉 10kg/箱"));

        // Earlier started services are cleared, so the next started service read below is the one
        // the quick-add leads to.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        item(page, "冻南美白虾 1.8kg/盒").findViewById(R.id.cart).performClick();
        // This list is the server state's own cart, so the wait sees the item as soon as the add
        // request is handled.
        List<MallState.CartItem> cart = server.state().account(PHONE).cart;
        waitUntil(() -> !cart.isEmpty());
        assertEquals("2001", cart.get(0).skuId);
        assertEquals(1, cart.get(0).num);

        // Once the dot has flown to the cart tab, CartService brings the tab's badge up to date.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CartService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records startService calls, so the service is built and run by hand
        // with flags 0 and start id 1.
        Robolectric.buildIntentService(CartService.class, service).create().startCommand(0, 1);
        // The bottom bar is the second child of the pager's parent, and the badge is the second
        // child of its cart entry; a change in either layout order breaks these lookups.
        View bar = ((ViewGroup) main.findViewById(R.id.vp).getParent()).getChildAt(1);
        TextView badge = (TextView) ((ViewGroup) bar.findViewById(R.id.cart)).getChildAt(1);
        waitUntil(() -> badge.isShown() && "1".contentEquals(badge.getText()));
    }

    /** Without a category id the list holds all 13 seeded SKUs: a full first page of 10, then 3 more. */
    @Test
    public void theProductListLoadsPastTheFirstPage() {
        login();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("text", "全部")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);

        // Scrolling to the last item asks for the next page: 10 on the first page plus the
        // remaining 3 gives 13.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 13);
    }
}
