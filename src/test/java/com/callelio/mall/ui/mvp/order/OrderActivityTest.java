/*
 * Tests the order list screen against orders placed on the test server through OrderTestBase.
 * open() starts OrderActivity at a tab, and page() waits until that status's OrderListFragment
 * holds an expected number of orders. row() lays the list out and returns a view from the first
 * order row, while dialogOf() and shown() tap such a view and give the whole dialog it opens. The
 * tests set up each order state by changing MallState directly, then check tabs, pay re-checks,
 * receipt, buy again, logistics, weighed orders, copy codes, returns and replenishment.
 */
package com.callelio.mall.ui.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.OrderTestBase;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.checkout.CheckoutActivity;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

public class OrderActivityTest extends OrderTestBase {

    /** The order screen at a tab, as MineFragment and TransferInfoActivity open it. */
    private OrderActivity open(int position) {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", position)).setup().get();
        settle();
        return activity;
    }

    /** The list page of a status once it shows the given number of orders. */
    private static Fragment page(OrderActivity activity, int status, int orders) {
        // List pages sit in the child manager of the fragment in R.id.fragment, one per status,
        // told apart by their type argument.
        Fragment base = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Fragment[] found = {null};
        // Matching the count as well as the status keeps a page whose data is not yet loaded from
        // being returned.
        waitUntil(() -> {
            for (Fragment f : base.getChildFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && f.requireArguments().getInt("type") == status
                        && adapter(f).getData().size() == orders) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment page) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.requireView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /** A view of the first order row, laid out. */
    private static View row(Fragment page, int id) {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // Without a measure and layout the RecyclerView creates no view holders, so a fixed 1080
        // by 2400 pass is forced first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        // Header rows come first in the adapter, so the header count is the position of the first
        // order.
        return list.findViewHolderForAdapterPosition(adapter(page).getHeaderLayoutCount()).itemView.findViewById(id);
    }

    /** Taps a button of the first row and the first button of the confirm dialog it opens. */
    private static void confirmOnRow(Fragment page, int id) {
        click(row(page, id));
        settle();
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("confirm");
        // The button is found on the Dialog itself, where the dialog fragment's content is shown.
        click(dialog.getDialog().findViewById(R.id.left));
    }

    private MallState.Order shippedOrder() {
        MallState.Order order = placeOrder();
        payWithWallet(order);
        // ship puts the paid order into the shipped state, which tab 3 lists as status 5.
        server.state().ship(order.id);
        return order;
    }

    @Test
    public void listShowsServerOrdersInTheirStatusTab() {
        MallState.Order paid = placeOrder();
        payWithWallet(paid);
        MallState.Order unpaid = placeOrder();
        // Opening at position 1 selects the to-pay tab without a tap.
        OrderActivity activity = open(1);

        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(6, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        Fragment toPay = page(activity, 1, 1);
        // Only the unpaid order waits for payment, so it alone fills status 1.
        assertEquals(unpaid.id, ((OrderInfo) adapter(toPay).getData().get(0)).getOrderId());
        assertEquals(activity.getString(R.string.order_wait_pay), ((TextView) row(toPay, R.id.title)).getText().toString());

        tabs.getTabAt(2).select();
        // The paid order sits under status 4, reached through tab 2.
        Fragment toSend = page(activity, 4, 1);
        assertEquals(paid.id, ((OrderInfo) adapter(toSend).getData().get(0)).getOrderId());
        tabs.getTabAt(0).select();
        // Status 0 on the first tab lists both orders.
        page(activity, 0, 2);
        // An order closed on the server (-1, as OrderDetailActivityTest cancels one) is under 已关闭.
        unpaid.status = -1;
        tabs.getTabAt(5).select();
        assertEquals(activity.getString(R.string.order_close), ((TextView) row(page(activity, -1, 1), R.id.title)).getText().toString());
    }

    /** Paying a pending order re-checks it: unchanged, checkout opens; else only the changed line is asked about. */
    @Test
    public void payingAPendingOrderAsksOnlyAboutTheChangedGoods() {
        MallState.Order order = placeOrder();
        OrderActivity activity = open(1);
        Fragment toPay = page(activity, 1, 1);
        click(row(toPay, R.id.waitPayPay));
        // With prices unchanged, the pay tap goes straight to checkout with this order's id.
        assertEquals(order.id, started(activity, CheckoutActivity.class).getStringExtra("id"));

        // 1001 was ordered at 250.00 a box and costs 268.00 now.
        synchronized (server.state()) {
            // Changed under the state's monitor, as in the other tests.
            order.lines.get(0).price = new BigDecimal("250.00");
        }
        click(row(toPay, R.id.waitPayPay));
        waitUntil(() -> toPay.getChildFragmentManager().findFragmentByTag("confirm") != null);
        settle();
        View dialog = ((DialogFragment) toPay.getChildFragmentManager().findFragmentByTag("confirm")).requireView();
        // Only the line whose price changed is listed in the dialog.
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("继续支付 ¥1088.00", ((TextView) dialog.findViewById(R.id.sure)).getText().toString());
        // Going on takes today's price into the order.
        click(dialog.findViewById(R.id.sure));
        started(activity, CheckoutActivity.class);
        // compareTo is used rather than equals, so a scale difference such as 268.0 against 268.00
        // does not fail the check.
        assertEquals(0, new BigDecimal("268.00").compareTo(order.lines.get(0).price));
    }

    /** The stock-check reply opens checkout for the order whose pay was tapped, though another row was tapped before it came. */
    @Test
    public void payAnswersTheTappedOrderWhenAnotherRowIsOpenedMeanwhile() {
        placeOrder();
        placeOrder();
        OrderActivity activity = open(1);
        Fragment toPay = page(activity, 1, 2);
        String paying = ((OrderInfo) adapter(toPay).getData().get(0)).getOrderId();
        // performClick is used on both rows with no settle between, so the second row opens while
        // the stock check for the first is still unanswered.
        row(toPay, R.id.waitPayPay).performClick();
        ((RecyclerView) toPay.requireView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The checkout intent must carry the first row's order id, not the one tapped afterwards.
        assertEquals(paying, started(activity, CheckoutActivity.class).getStringExtra("id"));
    }

    @Test
    public void confirmingReceiptOfAShippedOrderCompletesIt() {
        MallState.Order order = shippedOrder();
        // Tab 3 shows status 5; confirming receipt there should move the order to status 8.
        confirmOnRow(page(open(3), 5, 1), R.id.waitReceiptSure);
        waitUntil(() -> order.status == 8);
    }

    @Test
    public void buyAgainOpensPreOrderWithTheOrderSkus() {
        MallState.Order order = shippedOrder();
        order.status = 8; // received (confirming receipt is the test above)
        OrderActivity activity = open(4);
        click(row(page(activity, 8, 1), R.id.afterSaleAgain));
        // The check polls for any started activity, since buy again only starts one after its
        // request returns.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreOrderActivity.class.getName(), next.getComponent().getClassName());
        // The SKUs travel as a serializable list under data.
        @SuppressWarnings("unchecked") List<Sku> skus = (List<Sku>) next.getSerializableExtra("data");
        // Both lines of the placed order come across, 1001 with quantity 2, then 1003.
        assertEquals(2, skus.size());
        assertEquals("1001", skus.get(0).getId());
        assertEquals(2, skus.get(0).getQuantity());
        assertEquals("1003", skus.get(1).getId());
    }

    @Test
    public void logisticsShowsTheServerEntries() {
        shippedOrder();
        Fragment toReceive = page(open(3), 5, 1);
        click(row(toReceive, R.id.waitReceiptLogistics));
        waitUntil(() -> toReceive.getChildFragmentManager().findFragmentByTag("logistics") != null);
        settle();

        // The logistics texts are read from the dialog window's decor view, which holds the whole
        // dialog.
        View dialog = ((DialogFragment) toReceive.getChildFragmentManager().findFragmentByTag("logistics")).getDialog().getWindow().getDecorView();
        RecyclerView entries = dialog.findViewById(R.id.recyclerView);
        // The server has a single logistics entry for the shipped order.
        assertEquals(1, entries.getAdapter().getItemCount());
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 2400);
        assertTrue(((TextView) dialog.findViewById(R.id.company)).getText().toString().contains("城市合伙人冷链配送"));
        assertTrue(((TextView) dialog.findViewById(R.id.phone)).getText().toString().contains("0769-88880009"));
    }

    /** Taps a button of the first row and waits for the dialog it adds under that tag. */
    private static DialogFragment dialogOf(Fragment page, int button, String tag) {
        click(row(page, button));
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag(tag) != null);
        settle();
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static View shown(DialogFragment dialog) {
        // The decor view covers every view in the dialog's window, so texts() sees the whole
        // dialog.
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void aWeighedOrderOwingADifferencePaysItAtTheCheckout() {
        // Orders two boxes of 1006, a SKU priced by weight.
        MallState.Order order = placeOrder("{\"skuId\":\"1006\",\"num\":2}");
        payWithWallet(order);
        server.state().weigh(order.id, "21", "20.5"); // 41.5 kg at 600.00 per 20 kg: 1245.00, 45.00 more than paid
        OrderActivity activity = open(2);
        // Tab 2 shows status 4; the difference to pay is asked about through the confirm dialog.
        DialogFragment agio = dialogOf(page(activity, 4, 1), R.id.waitSendAgio, "confirm");
        // Nothing went back to the wallet, so no refund line; the list fills 已支付 with the order's agioAmount.
        assertEquals(List.of("关闭", "补差价 ¥45.00", "订单总额：¥1245.00", "已支付：¥45.00"), Screens.texts(shown(agio)));

        // Going on opens checkout for the 45.00 difference only.
        click(shown(agio).findViewById(R.id.sure));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, started(activity, CheckoutActivity.class)).setup().get();
        waitUntil(() -> ((TextView) checkout.findViewById(R.id.sure)).getText().toString().contains("45.00"));
        click(checkout.findViewById(R.id.sure));
        waitUntil(() -> checkout.getSupportFragmentManager().findFragmentByTag("pwd") != null);
        ((TextView) ((DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("pwd")).getDialog().findViewById(R.id.pwd)).setText(PASSWORD);
        // agio falls to zero once the server takes the difference.
        waitUntil(() -> order.agio.signum() == 0);
        // The balance has lost both the order's first payment and the 45.00 difference.
        assertEquals("3755.00", account.balance.toPlainString());
    }

    @Test
    public void copyCodesListTheBoxesWeighedAtShipping() {
        MallState.Order order = placeOrder("{\"skuId\":\"1006\",\"num\":2}");
        payWithWallet(order);
        // Boxes of 19.6 and 20.2 kg make 39.8 kg; at 600.00 per 20 kg, that is 30.00 a kg, so the
        // total is 1194.00.
        server.state().weigh(order.id, "19.6", "20.2");
        server.state().ship(order.id);
        DialogFragment codes = dialogOf(page(open(3), 5, 1), R.id.waitReceiptCopyCode, "copy_code");
        List<String> line = Screens.texts(Screens.item(shown(codes), "猪肚 约20kg/箱"));
        // Each box is listed by a code made of the SKU id and the box number, followed by its
        // weight to two places.
        assertTrue(line.toString(), line.containsAll(List.of("总重：39.80kg", "小计：¥1194.00", "1006-1", "19.60", "1006-2", "20.20")));
    }

    /** The return's state from the row's own button: under review, then approved (DialogReturn), or refused. */
    @Test
    public void aReturnAskedForShowsItsReviewState() {
        MallState.Order order = shippedOrder();
        order.status = 8; // received
        // The return is asked for only once the order counts as received, which the test sets
        // directly.
        server.state().requestReturn(order.id);
        Fragment asked = page(open(4), 8, 1);
        assertEquals("退货中", ((TextView) row(asked, R.id.afterSaleReturn)).getText().toString());
        View review = shown(dialogOf(asked, R.id.afterSaleReturn, "tip"));
        // The first text is skipped; the next two are the review state and the warehouse.
        assertEquals(List.of("审核中", "东莞中心仓"), Screens.texts(review).subList(1, 3));
        // The goods line shows the name, the count and the weight per box.
        assertEquals(List.of("冷冻猪前腿肉 12kg/箱", "2", "12kg"), Screens.texts(Screens.item(review, "冷冻猪前腿肉 12kg/箱")));

        // After each review a new screen is opened, so its page loads the new return state.
        server.state().reviewReturn(order.id, true, "");
        assertNotNull(Screens.findText(shown(dialogOf(page(open(4), 8, 1), R.id.afterSaleReturn, "tip")), "等待商家收货"));

        // A refusal with a reason changes the row's button text and shows the reason in the tip
        // dialog.
        server.state().reviewReturn(order.id, false, "外包装已拆封");
        Fragment done = page(open(4), 8, 1);
        assertEquals("退货驳回", ((TextView) row(done, R.id.afterSaleReturn)).getText().toString());
        assertTrue(Screens.texts(shown(dialogOf(done, R.id.afterSaleReturn, "tip"))).toString().contains("外包装已拆封"));
    }

    @Test
    public void goodsShortListTheirReplenishment() {
        MallState.Order order = placeOrder();
        payWithWallet(order);
        // Marks 1 unit of 1003 as short on the paid order.
        server.state().shortShip(order.id, "1003", 1);
        DialogFragment replenish = dialogOf(page(open(2), 4, 1), R.id.waitSendReplenish, "confirm");
        RecyclerView waiting = shown(replenish).findViewById(R.id.recyclerView);
        // Only the short SKU is waiting, and its line shows the missing count as x1.
        assertEquals(1, waiting.getChildCount());
        assertEquals(List.of("冷冻猪前腿肉 12kg/箱", "x1"), Screens.texts(Screens.item(waiting, "冷冻猪前腿肉 12kg/箱")));
    }
}
