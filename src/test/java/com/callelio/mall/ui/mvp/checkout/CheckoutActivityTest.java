/*
 * Takes a newly placed order through CheckoutActivity by each payment route and checks both the
 * screen and the server's order and account. checkout() places the order, opens checkout with its
 * id and waits for the 5000 wallet and the 1088.00 amount. payWithWalletPassword then taps pay and
 * types into the password dialog, after which tests wait for the result. order.status stays 1 when
 * nothing is paid and is 4 after a wallet payment; the balance starts at 5000.00. @Config makes
 * Robolectric instrument the WeChat open SDK package.
 */
package com.callelio.mall.ui.mvp.checkout;

import static com.callelio.mall.Screens.findText;
import static com.callelio.mall.Screens.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callelio.mall.OrderTestBase;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.bill.BillActivity;
import com.callelio.mall.ui.mvp.transfer.TransferInfoActivity;
import com.callelio.mall.ui.mvp.transfer.TransferUploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class CheckoutActivityTest extends OrderTestBase {

    /**
     * Set by checkout(). Tests read its fields after paying and wait on its status, so it is the
     * object the server updates.
     */
    private MallState.Order order;

    /** The checkout as PreOrderActivity opens it for a new order, with its amount and wallet loaded. */
    private CheckoutActivity checkout() {
        // placeOrder comes from OrderTestBase and creates the order on the server for the
        // logged-in account.
        order = placeOrder();
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("id", order.id)).setup().get();
        // The wallet balance showing means the screen's data has arrived, and only then is the
        // 1088.00 on the pay button checked.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.walletAmount)).getText().toString().contains("5000"));
        assertTrue(((TextView) activity.findViewById(R.id.sure)).getText().toString().contains("1088.00"));
        return activity;
    }

    /** Pays with the wallet (chosen by itself when it covers the order) and types the password. */
    private void payWithWalletPassword(CheckoutActivity activity, String password) {
        click(activity.findViewById(R.id.sure));
        // The password dialog is added asynchronously, so it is looked up by its "pwd" tag only
        // once it exists.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("pwd") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pwd");
        ((TextView) dialog.getDialog().findViewById(R.id.pwd)).setText(password);
    }

    @Test
    public void walletWithRightPasswordDebitsWalletAndShowsBill() {
        CheckoutActivity activity = checkout();
        payWithWalletPassword(activity, PASSWORD);
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(4, order.status);
        // 5000.00 − 1088.00 = 3912.00.
        assertEquals("3912.00", account.balance.toPlainString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, next).setup().get();
        waitUntil(() -> ((TextView) bill.findViewById(R.id.pay)).getText().toString().contains("1088.00"));
        assertNotNull(Screens.findText(bill.findViewById(R.id.recyclerView), "冷冻猪前腿肉 12kg/箱"));
    }

    @Test
    public void aChosenCouponIsTakenOffTheAmountShownConfirmedAndDebited() {
        CheckoutActivity activity = checkout();
        View coupons = activity.findViewById(R.id.couponList);
        // The coupon list fills asynchronously, so the wait comes before the coupon row is tapped.
        waitUntil(() -> findText(coupons, "满1000减50") != null);
        click(item(coupons, "满1000减50"));
        payWithWalletPassword(activity, PASSWORD);
        // 1088.00 − 50 = 1038.00. Both the pay button and the dialog must show the reduced amount.
        assertTrue(((TextView) activity.findViewById(R.id.sure)).getText().toString().contains("1038.00"));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pwd");
        assertEquals("¥1038.00", ((TextView) dialog.getDialog().findViewById(R.id.amount)).getText().toString());
        waitUntil(() -> order.status == 4);
        // 5000.00 − 1038.00 = 3962.00, so the coupon is taken off the debit, not only off the
        // amount shown.
        assertEquals("3962.00", account.balance.toPlainString());
    }

    @Test
    public void wrongWalletPasswordIsRefusedAndNothingDebited() {
        CheckoutActivity activity = checkout();
        // Any password other than PASSWORD; the server's refusal shows up as a toast.
        payWithWalletPassword(activity, "654321");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order.status);
        assertEquals("5000.00", account.balance.toPlainString());
        // null means no bill screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatWithoutWeChatAppLeavesOrderUnpaid() {
        CheckoutActivity activity = checkout();
        click(activity.findViewById(R.id.walletRb2));
        click(activity.findViewById(R.id.payWx));
        click(activity.findViewById(R.id.sure));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The we_chat_non_support text is shown instead of a payment starting.
        assertEquals(activity.getString(R.string.we_chat_non_support), ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish, so the unchanged status and balance are not read too
        // early.
        settle();
        assertEquals(1, order.status);
        assertEquals("5000.00", account.balance.toPlainString());
    }

    @Test
    public void bankTransferShowsAccountAndRecordsUploadedVoucher() {
        CheckoutActivity activity = checkout();
        click(activity.findViewById(R.id.payPublic));
        click(activity.findViewById(R.id.sure));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // isTransfer is already 1 once the transfer is chosen, before any voucher is sent.
        assertEquals(1, order.isTransfer);

        Intent next = shadowOf(activity).getNextStartedActivity();
        TransferInfoActivity info = Robolectric.buildActivity(TransferInfoActivity.class, next).setup().get();
        waitUntil(() -> ((TextView) info.findViewById(R.id.accountNo)).getText().toString().contains("6222 0200 0000 1234 567"));
        assertTrue(((TextView) info.findViewById(R.id.accountBank)).getText().toString().contains("中国工商银行东莞南城支行"));

        // 我已完成对公转账 -> 立即上传
        click(info.findViewById(R.id.sure));
        settle();
        // The confirm dialog appears only after settle; its right button leads on to the upload
        // screen.
        DialogFragment confirm = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("confirm");
        click(confirm.getDialog().findViewById(R.id.right));
        Intent upload = shadowOf(info).getNextStartedActivity();
        TransferUploadActivity uploadActivity = Robolectric.buildActivity(TransferUploadActivity.class, upload).setup().get();
        settle();
        // The picture as the OSS upload returns it (OSS is an outside host, not called here).
        ((com.chad.library.adapter.base.BaseQuickAdapter) ((androidx.recyclerview.widget.RecyclerView) uploadActivity
                .findViewById(R.id.recyclerView)).getAdapter()).addData(java.util.Collections.singletonList(
                new com.callelio.mall.http.entity.Img(server.baseUrl() + "img/voucher.png")));
        click(uploadActivity.findViewById(R.id.submit));
        // The upload screen finishing marks the submit as done.
        waitUntil(uploadActivity::isFinishing);

        assertEquals(1, account.transfers.size());
        // The transfer record is tied to the order by its number and carries the full 1088.00.
        assertEquals(order.number, account.transfers.get(0).get("rechargeNumber").getAsString());
        assertEquals("1088.00", account.transfers.get(0).get("transferAmount").getAsString());
    }
}
