/*
 * Tests the cart screen on a server cart seeded by open: meat SKU 1001 at 1, seafood 2001 at 2,
 * and the sold-out 1005. Rows are read from nested lists, one group per top category, each holding
 * SKU rows. Tests check either the shown text or, through cart(), what the server now holds, as
 * "id x quantity" strings. Clicks drive edit mode, delete, collect, settlement and select-all, and
 * waitUntil covers the server round trips.
 */
package com.callelio.mall.ui.mvp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.view.CheckableTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 进货单, opened as the product page opens it (CartActivity hosting CartFragment), on a cart the server holds:
 * 1001 and the sold-out 1005 (meat), 2001 (seafood).
 */
public class CartFragmentTest extends MallTest {

    /**
     * Set by open, which every test calls first.
     */
    private CartActivity activity;

    private void open() {
        login();
        MallState.Account account = server.state().account(PHONE);
        // Items are added under the state's lock, since the server may read the cart at the same
        // time.
        synchronized (server.state()) {
            put(account, "1001", 1);
            put(account, "2001", 2);
            put(account, "1005", 1);
        }
        activity = Robolectric.buildActivity(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup().get();
        // The sold-out row's name showing marks the list as loaded; settle then runs the remaining
        // main-looper work.
        waitUntil(() -> row("猪肚") != null);
        settle();
    }

    /**
     * Both id and skuId are set to the SKU id, and every item is in warehouse W1.
     */
    private static void put(MallState.Account account, String skuId, int num) {
        MallState.CartItem item = new MallState.CartItem();
        item.id = skuId;
        item.skuId = skuId;
        item.wareroomId = "W1";
        item.num = num;
        account.cart.add(item);
    }

    /**
     * Copied under the lock so the list stays fixed while requests change it; the order follows
     * the server's cart.
     */
    private List<String> cart() {
        List<String> ids = new ArrayList<>();
        synchronized (server.state()) {
            for (MallState.CartItem item : server.state().account(PHONE).cart) ids.add(item.skuId + "x" + item.num);
        }
        return ids;
    }

    private RecyclerView groups() {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The shown row of the SKU whose title starts with the name. */
    private View row(String name) {
        RecyclerView groups = groups();
        // Only rows attached as children are searched, so a row scrolled out of view is not found
        // and null is returned.
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView skus = groups.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; skus != null && j < skus.getChildCount(); j++) {
                if (text(skus.getChildAt(j), R.id.tv).startsWith(name)) return skus.getChildAt(j);
            }
        }
        return null;
    }

    private String shown(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Edit mode ("管理"), which starts from the shown ticks, with the ticks set to just these rows. */
    private void selectOnlyInEditMode(String... names) {
        click(activity.findViewById(R.id.manager));
        settle();
        // The three names cover every row, and a box is clicked only when its state differs from
        // the wanted one.
        for (String name : new String[]{"冷冻猪五花肉", "冻南美白虾", "猪肚"}) {
            CheckableTextView box = row(name).findViewById(R.id.checkboxChild);
            if (box.isChecked() != List.of(names).contains(name)) click(box);
        }
    }

    @Test
    public void showsTheServersCartGroupedByTopCategory() {
        open();
        RecyclerView groups = groups();
        // Two groups: meat holding 1001 and 1005, seafood holding 2001.
        assertEquals(2, groups.getChildCount());
        assertEquals("肉类", text(groups.getChildAt(0), R.id.title));
        assertEquals(2, ((RecyclerView) groups.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("水产", text(groups.getChildAt(1), R.id.title));
        assertEquals("冻南美白虾 1.8kg/盒", text(((RecyclerView) groups.getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0), R.id.tv));
        assertEquals("2", text(row("冻南美白虾"), R.id.et_input));
        // Per kg, and per box at the quantity's price.
        assertEquals("¥47.22/kg", text(row("冻南美白虾"), R.id.singlePrice));
        assertEquals("¥85.00/盒", text(row("冻南美白虾"), R.id.price));
        // 268.00 + 2 x 85.00, the sold-out line left out.
        assertEquals("合计：¥438.00", shown(R.id.gather));
    }

    @Test
    public void changingAQuantityUpdatesTheServerAndTheTotal() {
        open();
        click(row("冷冻猪五花肉").findViewById(R.id.ic_plus));
        // The plus click sends quantity 2 to the server; the total becomes 2 x 268.00 + 170.00 =
        // 706.00.
        waitUntil(() -> cart().contains("1001x2"));
        settle();
        assertEquals("合计：¥706.00", shown(R.id.gather));
    }

    @Test
    public void deletingRemovesExactlyTheSelectedItems() {
        open();
        selectOnlyInEditMode("冷冻猪五花肉", "猪肚");
        click(activity.findViewById(R.id.delete));
        settle();
        // The confirm dialog belongs to the hosted fragment, not the activity, so it is found
        // through the fragment's child manager.
        DialogFragment confirm = (DialogFragment) currentFragment().getChildFragmentManager().findFragmentByTag("confirm");
        // The right button confirms, after which the server keeps only the unselected 2001.
        click(confirm.requireView().findViewById(R.id.right));
        waitUntil(() -> cart().size() == 1);
        assertEquals(List.of("2001x2"), cart());
    }

    @Test
    public void collectMovesTheSelectedItemsToFavourites() {
        open();
        selectOnlyInEditMode("冻南美白虾");
        click(activity.findViewById(R.id.collect));
        waitUntil(() -> cart().size() == 2);
        // Collecting removes the shrimp from the cart and adds 2001 to favourites, leaving the
        // meat rows in their order.
        assertEquals(List.of("1001x1", "1005x1"), cart());
        assertEquals(List.of("2001"), new ArrayList<>(server.state().account(PHONE).favourites.keySet()));
    }

    @Test
    public void settlingOpensPreOrderWithTheSelectedItems() {
        open();
        // Unticking the shrimp leaves the meat alone selected.
        click(row("冻南美白虾").findViewById(R.id.checkboxChild));
        // The summary counts selected lines; 1005 can't be chosen, so unticking the shrimp leaves
        // 1.
        waitUntil(() -> shown(R.id.summary).equals("结算(1)"));
        click(activity.findViewById(R.id.summary));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreOrderActivity.class.getName(), next.getComponent().getClassName());
        // Unchecked cast of the serialized list the cart hands to PreOrderActivity.
        ArrayList<Sku> skus = (ArrayList<Sku>) next.getSerializableExtra("data");
        assertEquals(1, skus.size());
        assertEquals("1001", skus.get(0).getId());
        assertEquals(1, skus.get(0).getQuantity());
    }

    /** The sold-out 1005 (Utils.canChoose false) can't be ticked, nor is it taken by select-all or settled. */
    @Test
    public void anItemThatCannotBeChosenStaysUnselectable() {
        open();
        // Choosable items start ticked, so the first select-all click unticks them to 0, and the
        // second ticks the two choosable ones, not three.
        click(activity.findViewById(R.id.checkboxAll));
        waitUntil(() -> shown(R.id.summary).equals("结算(0)"));
        View soldOut = row("猪肚").findViewById(R.id.checkboxChild);
        assertFalse(soldOut.isEnabled());
        // A click on the disabled box must leave the count unchanged.
        click(soldOut);
        settle();
        assertEquals("结算(0)", shown(R.id.summary));
        click(activity.findViewById(R.id.checkboxAll));
        waitUntil(() -> shown(R.id.summary).equals("结算(2)"));
        click(activity.findViewById(R.id.summary));
        ArrayList<Sku> skus = (ArrayList<Sku>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(2, skus.size());
        // Only 1001 and 2001 reach the pre-order.
        for (Sku sku : skus) assertNotEquals("1005", sku.getId());
    }

    /**
     * The summary bar opens the settlement lines of the selected goods; with no coupon there is no discount line,
     * and under 500.00 the delivery fee has its own line.
     */
    @Test
    public void settlementDetailShowsEachLine() {
        open();
        click(activity.findViewById(R.id.gatherLayout));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        settle();
        List<String> shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Goods come to 268.00 + 170.00 = 438.00, under 500.00, so the 20.00 delivery fee is
        // added: 458.00.
        assertTrue(shown.toString(), shown.containsAll(List.of("冷冻猪五花肉 10kg/箱", "1箱，共10kg", "¥26.80/kg", "合计：¥268.00",
                "冻南美白虾 1.8kg/盒", "2盒，共3.6kg", "¥47.22/kg", "合计：¥170.00", "配送费", "¥20.00", "合计：¥458.00", "暂无可用优惠")));
        // With no coupon the goods-amount line is absent.
        assertFalse(shown.toString(), shown.contains("商品金额"));
    }

    /**
     * Fails the test if the activity's fragment container holds no fragment.
     */
    private Fragment currentFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertNotNull(fragment);
        return fragment;
    }
}
