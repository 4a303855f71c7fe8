/*
 * Tests paying orders by bank transfer. The first test places two orders, marks them as transfer
 * orders, picks both on the upload screen, changes the amount and type, attaches a picture and
 * submits. It then checks the voucher stored for the account, approves it on the server and
 * follows the home notice to the bill. The second test seeds a voucher with an empty picture list
 * and checks that the voucher list still shows it.
 */
package com.callelio.mall.ui.mvp.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.OrderTestBase;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.http.entity.Img;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.adapter.RatioImgAdapter;
import com.callelio.mall.ui.mvp.DialogActivity;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.bill.BillActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class TransferUploadActivityTest extends OrderTestBase {

    /** One voucher for two orders paid by transfer, with the amount the user typed, then approved. */
    @Test
    public void aVoucherForSeveralOrdersKeepsTheTypedAmount() {
        MallState.Order first = placeOrder(), second = placeOrder();
        // Both orders are flagged before the upload screen is built, and its order picker then
        // offers them as items 0 and 1.
        first.isTransfer = 1;
        second.isTransfer = 1;
        TransferUploadActivity upload = Robolectric.buildActivity(TransferUploadActivity.class).setup().get();
        settle();
        click(upload.findViewById(R.id.order));
        AlertDialog orders = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking both list items selects both orders before the positive button confirms the
        // choice.
        shadowOf(orders.getListView()).performItemClick(0);
        shadowOf(orders.getListView()).performItemClick(1);
        click(orders.getButton(AlertDialog.BUTTON_POSITIVE));
        // The amount is prefilled with the two orders' total, 2176.00, and is then overwritten
        // with the smaller sum the user pays.
        assertEquals("2176.00", ((EditText) upload.findViewById(R.id.amount)).getText().toString());
        ((EditText) upload.findViewById(R.id.amount)).setText("2000");
        click(upload.findViewById(R.id.type));
        // Item 1 of the type list is the choice that the stored voucher records as bankCategory 7.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        // The picture the user picked, as it comes back from the upload.
        ((RatioImgAdapter) ((RecyclerView) upload.findViewById(R.id.recyclerView)).getAdapter())
                .addData(List.of(new Img(server.baseUrl() + "img/voucher.png")));
        click(upload.findViewById(R.id.submit));
        waitUntil(upload::isFinishing);

        JsonObject voucher = account.transfers.get(0);
        // Ids and order numbers are joined with commas in the order the orders were picked.
        assertEquals(first.id + "," + second.id, voucher.get("clazzId").getAsString());
        assertEquals(first.number + "," + second.number, voucher.get("rechargeNumber").getAsString());
        // The typed 2000 is stored with two decimals as 2000.00.
        assertEquals("2000.00", voucher.get("transferAmount").getAsString());
        assertEquals(7, voucher.get("bankCategory").getAsInt());

        // Approved, it pays both orders; the home notice asks for the 176.00 still short.
        server.state().reviewTransfer(voucher.get("clazzId").getAsString(), true, "");
        // 176.00 is the 2176.00 due less the 2000.00 approved. The notice activity is built from
        // the intent that MainActivity started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogActivity notice = Robolectric.buildActivity(DialogActivity.class, started(main, DialogActivity.class)).setup().get();
        settle();
        assertNotNull(Screens.findText(notice.getWindow().getDecorView(), "转账已审核，补差价 ¥176.00"));
        // Both orders reach the same status, 4.
        assertEquals(List.of(4, 4), List.of(first.status, second.status));

        // Tapped, the notice opens one bill of both orders' goods.
        click(Screens.findText(notice.getWindow().getDecorView(), "确定"));
        // The bill is built from the intent the notice started on the tap.
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, started(notice, BillActivity.class)).setup().get();
        waitUntil(() -> Screens.findText(bill.getWindow().getDecorView(), "共4种8件商品") != null);
        List<String> shown = Screens.texts(bill.getWindow().getDecorView());
        // Each product name appears twice, once for each order, so the two orders' lines are
        // listed separately rather than merged.
        assertEquals(2, Collections.frequency(shown, "冷冻猪五花肉 10kg/箱"));
        assertEquals(2, Collections.frequency(shown, "冷冻猪前腿肉 12kg/箱"));
    }

    /** A voucher recorded without pictures is listed all the same. */
    @Test
    public void aVoucherWithoutPicturesIsListed() {
        logIn();
        JsonObject voucher = new JsonObject();
        voucher.addProperty("createdAt", "2025-01-02 10:00:00");
        voucher.addProperty("status", 0);
        voucher.addProperty("transferAmount", "10.00");
        // The picture list is present but empty.
        voucher.add("imgList", new JsonArray());
        // The list is changed while holding the lock of server.state(), so the change cannot
        // interleave with other code that synchronizes on that same object.
        synchronized (server.state()) {
            account.transfers.add(voucher);
        }
        TransferActivity vouchers = Robolectric.buildActivity(TransferActivity.class).setup().get();
        waitUntil(() -> Screens.findText(vouchers.getWindow().getDecorView(), "转账金额：¥10.00") != null);
    }
}
