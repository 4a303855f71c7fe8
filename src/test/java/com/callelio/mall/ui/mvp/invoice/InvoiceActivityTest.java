/*
 * Follows one invoice through InvoiceActivity. It is seeded on the server with invoiceStatus 0 and
 * shown on the first tab, requested through InvoicingActivity, and then shown on the second tab as
 * 回寄处理中. The result from InvoicingActivity is handed back with receiveResult, because the
 * activities are built separately. list() finds a tab's list through the InvoiceFragment whose
 * "type" argument matches.
 */
package com.callelio.mall.ui.mvp.invoice;

import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class InvoiceActivityTest extends MallTest {

    @Test
    public void requestingAnInvoiceMovesTheOrderFromToInvoiceToInvoiced() {
        login();
        JsonObject invoice = new JsonObject();
        // The JSON object is built and added under the server state's lock; the later assertions
        // read this same object after the server changes it.
        synchronized (server.state()) {
            invoice.addProperty("id", "I1");
            invoice.addProperty("category", 1);
            invoice.addProperty("rechargeNumber", "NO20250101001");
            invoice.addProperty("invoiceStatus", 0);
            invoice.addProperty("createdAt", "2025-01-01 10:00:00");
            invoice.addProperty("transferAmount", "520.00");
            invoice.addProperty("realTransferAmount", "520.00");
            invoice.add("imgList", new JsonArray());
            server.state().account(PHONE).invoices.add(invoice);
        }
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)).setup().get();
        waitUntil(() -> texts(list(activity, 0)).toString().contains("NO20250101001"));

        list(activity, 0).findViewById(R.id.status).performClick();
        // The status button starts InvoicingActivity for a result, and that intent is used to
        // build the screen.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InvoicingActivity.class.getName(), asked.intent.getComponent().getClassName());
        InvoicingActivity invoicing = Robolectric.buildActivity(InvoicingActivity.class, asked.intent).setup().get();
        type(invoicing, R.id.invoiceTitle, "好运来餐饮店");
        type(invoicing, R.id.taxId, "91441900MA00000000");
        type(invoicing, R.id.addrUser, "王老板");
        type(invoicing, R.id.addrPhone, PHONE);
        type(invoicing, R.id.address, "鸿福路88号");
        invoicing.findViewById(R.id.submit).performClick();
        waitUntil(invoicing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invoicing).getResultCode());
        synchronized (server.state()) {
            // The server updated the stored object itself: the status becomes 1 and invoiceInfo
            // holds the submitted tax id.
            assertEquals(1, invoice.get("invoiceStatus").getAsInt());
            assertEquals("91441900MA00000000", invoice.getAsJsonObject("invoiceInfo").get("taxId").getAsString());
        }

        // Passing RESULT_OK back makes the list reload, so the invoice leaves the first tab.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        waitUntil(() -> !texts(list(activity, 0)).toString().contains("NO20250101001"));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        waitUntil(() -> texts(list(activity, 1)).toString().contains("NO20250101001"));
        assertTrue(texts(list(activity, 1)).toString().contains("回寄处理中"));
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The invoice list on the page of that type (an empty view until the page is built). */
    private static View list(InvoiceActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InvoiceFragment && f.requireArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return new View(activity);
    }
}
