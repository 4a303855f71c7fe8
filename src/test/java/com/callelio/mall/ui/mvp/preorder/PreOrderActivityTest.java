/*
 * Builds the order confirmation screen from the same extras the cart sends, submits it, and checks
 * the server's result. The static intent helper builds the SKU list. The test pairs it with the id
 * of the logged-in account's first address, so the screen has a delivery address. After
 * submitting, the account must hold one order with both lines and the expected total, checkout
 * must be started with that order's id, and the cart must be empty.
 */
package com.callelio.mall.ui.mvp.preorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.OrderTestBase;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.checkout.CheckoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PreOrderActivityTest extends OrderTestBase {

    /** Two SKUs as the cart's 结算 passes them (CartFragment.summary). */
    static Intent intent(String addressId) {
        // Each row is {sku id, warehouse id, quantity}. The list goes into the intent as a
        // Serializable ArrayList under "data".
        ArrayList<Sku> skus = new ArrayList<>();
        for (String[] s : new String[][]{{"1001", "W1", "2"}, {"1003", "W1", "2"}}) {
            Sku sku = new Sku();
            sku.setId(s[0]);
            sku.setWarehouseId(s[1]);
            sku.setQuantity(Integer.parseInt(s[2]));
            skus.add(sku);
        }
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PreOrderActivity.class)
                .putExtra("id", addressId).putExtra("data", skus).putExtra("pre_class", "进货单");
    }

    @Test
    public void confirmingTwoSkusCreatesOneOrderAndOpensCheckout() {
        logIn();
        // Addresses are JSON objects, so the id is read with get("id").getAsString().
        String addressId = account.addresses.get(0).get("id").getAsString();
        PreOrderActivity activity = Robolectric.buildActivity(PreOrderActivity.class, intent(addressId)).setup().get();
        // The gather text is filled from the priced order, so seeing 1088 means pricing has come
        // back and both rows are bound.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.gather)).getText().toString().contains("1088"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());

        click(activity.findViewById(R.id.submit));
        // Submitting is asynchronous, and the checkout intent is recorded only after the order has
        // been created.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        List<MallState.Order> orders = account.orders;
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).lines.size());
        // 2 x 268.00 + 2 x 276.00, free delivery above 500.00
        assertEquals("1088.00", orders.get(0).total().toPlainString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders.get(0).id, next.getStringExtra("id"));
        // Confirming the order also empties the account's cart on the server.
        assertTrue(account.cart.isEmpty());
    }
}
