/*
 * Drives the order detail screen against an order placed through OrderTestBase, and checks both
 * what the screen shows and what cancelling does to the server's order and account. Each test
 * calls open first, which places a fresh order, keeps it in the order field and builds the
 * activity with that order's id, so the assertions can compare the screen with the order itself.
 * Cancelling takes three steps in order: the cancel button, then the left button of the "confirm"
 * dialog, then a wait for the closed status text before the order is read.
 */
package com.callelio.mall.ui.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.OrderTestBase;
import com.callelio.mall.R;
import com.callelio.mall.server.MallState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderDetailActivityTest extends OrderTestBase {

    /**
     * Set by each open call; tests read its id, number and status after the screen has acted on
     * it.
     */
    private MallState.Order order;

    /** The detail as OrderListFragment opens it for a tapped order. */
    private OrderDetailActivity open() {
        order = placeOrder();
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", order.id)).setup().get();
        // The total is filled only once the detail has loaded, so an empty total means the other
        // views are still blank too.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.totalAmount)).getText().length() > 0);
        return activity;
    }

    @Test
    public void detailShowsTheOrderItemsAndAmount() {
        OrderDetailActivity activity = open();

        assertEquals("合计：¥1088.00", ((TextView) activity.findViewById(R.id.totalAmount)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.orderNo)).getText().toString().contains(order.number));
        RecyclerView items = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates its rows only in a measure and layout pass; without one, getChildAt
        // returns null. A 1080x2400 area is tall enough for both rows.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 2400);
        assertEquals(2, items.getAdapter().getItemCount());
        assertTrue(((TextView) items.getChildAt(0).findViewById(R.id.tv)).getText().toString().contains("冷冻猪五花肉"));
        assertTrue(((TextView) items.getChildAt(1).findViewById(R.id.tv)).getText().toString().contains("冷冻猪前腿肉"));
    }

    @Test
    public void cancellingAnUnpaidOrderClosesItOnTheServer() {
        OrderDetailActivity activity = open();
        click(activity.findViewById(R.id.cancel));
        // The confirmation dialog is attached through a fragment transaction, so it can only be
        // found by its tag after this.
        settle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm");
        click(confirm.getDialog().findViewById(R.id.left));
        waitUntil(() -> activity.getString(R.string.order_close).equals(((TextView) activity.findViewById(R.id.status)).getText().toString()));

        // Both values are read from the order and account objects after the status text changes,
        // so they show what the server recorded.
        assertEquals(-1, order.status);
        assertEquals("5000.00", account.balance.toPlainString());
    }
}
