/*
 * Tests the notices the home page pops up. Each test first creates an event in server state: a
 * checked transfer, an oversell, a weighing refund, a ladder refund or a granted coupon. It then
 * starts MainActivity, takes the DialogActivity intent that MainActivity records, and builds the
 * dialog from that intent. Finally it checks the texts the dialog shows and the screen its button
 * or link opens. The helpers share the account field of OrderTestBase. notice logs in only when no
 * account is set, so a test that placed an order keeps that session.
 */
package com.callelio.mall.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callelio.mall.OrderTestBase;
import com.callelio.mall.R;
import com.callelio.mall.Screens;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.bill.BillActivity;
import com.callelio.mall.ui.mvp.bill.LadderRefundActivity;
import com.callelio.mall.ui.mvp.bill.OverSoldActivity;
import com.callelio.mall.ui.mvp.transfer.TransferActivity;
import com.callelio.mall.ui.mvp.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

public class DialogActivityTest extends OrderTestBase {

    /** The notices the home page pops up (MainActivity's home tab asks app/remind), shown. */
    private DialogActivity notice() {
        // Tests that placed an order are already logged in; the others log in here.
        if (account == null) logIn();
        // setup brings the activity through creation and resume, so its home tab asks for
        // reminders and starts DialogActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records the start, so the dialog is built from the captured intent;
        // started passes over other screens MainActivity opens.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started(main, DialogActivity.class)).setup().get();
        // Lets the dialog's own requests come back and fill its pager.
        settle();
        return dialog;
    }

    /** The button of the notice's page shown in the pager. */
    private static View pageButton(DialogActivity dialog) {
        // ViewPager2's first child is its inner RecyclerView, whose first child is the page in
        // view; sure is that page's button.
        return ((RecyclerView) dialog.banner.getChildAt(0)).getChildAt(0).findViewById(R.id.sure);
    }

    /** An order paid by bank transfer whose voucher the finance staff checked. */
    private MallState.Order checkedTransfer(boolean approved, String remark) {
        MallState.Order order = placeOrder();
        uploadTransfer(order);
        // The server decides the review directly, after the voucher upload has moved the order
        // into review.
        server.state().reviewTransfer(order.id, approved, remark);
        return order;
    }

    private static View root(android.app.Activity activity) {
        // The decor view spans the whole window, so text searches see the dialog's full content.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void noticeFromRemindOpensItsPage() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent notice = started(main, DialogActivity.class);

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, notice).setup().get();
        settle();
        RecyclerView pages = (RecyclerView) ((ViewPager2) dialog.findViewById(R.id.banner)).getChildAt(0);
        View page = pages.getChildAt(0);
        // The tap goes to the page itself, not to its button, and opens the page's link.
        page.performClick();
        Intent web = started(dialog, WebViewActivity.class);
        // Only the prefix is checked, so anything appended after page/welcome still passes.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(server.baseUrl() + "page/welcome"));
    }

    @Test
    public void anApprovedTransferIsNoticedAndOpensTheBill() {
        MallState.Order order = checkedTransfer(true, "");
        DialogActivity dialog = notice();
        // An exact list in view order, so nothing else may be shown: close, the order number, the
        // whole order's amount (1088.00) and the button.
        assertEquals(List.of("关闭", "订单号：" + order.number, "转账审核通过，金额 ¥1088.00", "确定"), Screens.texts(root(dialog)));

        click(pageButton(dialog));
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, started(dialog, BillActivity.class)).setup().get();
        waitUntil(() -> Screens.findText(root(bill), "共2种4件商品") != null);
        // The bill's two lines add up to the order total: 536.00 for the 2 boxes of SKU 1001 plus
        // 552.00 for the 2 boxes of SKU 1003 makes 1088.00.
        assertTrue(Screens.texts(Screens.item(root(bill), "冷冻猪五花肉 10kg/箱")).contains("合计：¥536.00"));
        assertTrue(Screens.texts(Screens.item(root(bill), "冷冻猪前腿肉 12kg/箱")).contains("合计：¥552.00"));
        assertEquals(4, order.status);
    }

    @Test
    public void aRefusedTransferIsNoticedAndOpensTheVouchersWithTheReason() {
        MallState.Order order = checkedTransfer(false, "凭证金额与订单不符");
        DialogActivity dialog = notice();
        assertNotNull(Screens.findText(root(dialog), "订单转账审核未通过"));

        click(pageButton(dialog));
        TransferActivity vouchers = Robolectric.buildActivity(TransferActivity.class, started(dialog, TransferActivity.class)).setup().get();
        // The reason shown is the remark passed to reviewTransfer, with a label in front.
        waitUntil(() -> Screens.findText(root(vouchers), "驳回原因：凭证金额与订单不符") != null);
        assertEquals(1, order.status);
    }

    /** Oversells two boxes of the checked order and opens the notice's oversold page. */
    private OverSoldActivity overSold(MallState.Order order) {
        // C4 is the coupon id that grantCoupon also uses; here it is attached as compensation for
        // the two boxes of SKU 1003.
        server.state().overSell(order.id, "1003", 2, "C4");
        DialogActivity dialog = notice();
        click(pageButton(dialog));
        OverSoldActivity overSold = Robolectric.buildActivity(OverSoldActivity.class, started(dialog, OverSoldActivity.class)).setup().get();
        settle();
        return overSold;
    }

    @Test
    public void oversoldGoodsOfACheckedTransferOpenTheirCompensation() {
        MallState.Order order = checkedTransfer(true, "");
        OverSoldActivity overSold = overSold(order);

        assertNotNull(Screens.findText(root(overSold), "以下商品库存不足：冷冻猪前腿肉 12kg/箱 2箱"));
        assertNotNull(Screens.item(root(overSold), "缺货补偿券"));
        // The refund is the full price of the 2 oversold boxes: 552.00, the amount of that SKU's
        // bill line, which is 2 × 276.00.
        assertEquals("552.00", order.refund.toPlainString());
    }

    @Test
    public void tappingSureTwiceWhileTheOversoldNoticeBouncesOpensTheBillOnce() {
        MallState.Order order = checkedTransfer(true, "");
        OverSoldActivity overSold = overSold(order);

        ShadowChoreographer.setPaused(true); // frames follow the clock, so the 1.5 s bounce takes 1.5 s
        // click idles 600 ms before each tap to get past the double-tap guard, so the second tap
        // lands inside the 1.5 s bounce.
        click(overSold.findViewById(R.id.sure));
        click(overSold.findViewById(R.id.sure)); // 0.6 s later, while it bounces
        // Three seconds covers the bounce with room to spare; after that, exactly one BillActivity
        // start must be recorded and nothing after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(BillActivity.class.getName(), shadowOf(overSold).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(overSold).getNextStartedActivity());
    }

    @Test
    public void aWeighedOrderRefundedIsNoticedAndLeadsToTheWallet() {
        // Two boxes of SKU 1006 paid from the wallet, so any difference found by weighing goes
        // back to the wallet.
        MallState.Order order = placeOrder("{\"skuId\":\"1006\",\"num\":2}");
        payWithWallet(order);
        server.state().weigh(order.id, "19.6", "20.2");
        DialogActivity dialog = notice();
        assertNotNull(Screens.findText(root(dialog), "¥6.0已退回钱包，去查看"));
        // The text itself is the link; if WalletActivity never starts, started fails with a
        // timeout.
        click(Screens.findText(root(dialog), "¥6.0已退回钱包，去查看"));
        started(dialog, WalletActivity.class);
    }

    @Test
    public void aLadderRefundOpensItsOrders() {
        // Logged in explicitly because both orders must belong to the same account before the
        // pooled refund is worked out.
        logIn();
        payWithWallet(placeOrder("{\"skuId\":\"1001\",\"num\":2}"));
        payWithWallet(placeOrder("{\"skuId\":\"1001\",\"num\":3}"));
        server.state().ladderRefund("1001");
        DialogActivity dialog = notice();
        // The notice shows the one refund for both orders together.
        assertEquals(List.of("关闭", "冷冻猪五花肉 10kg/箱拼单返现", "退款：¥50.00", "确定"), Screens.texts(root(dialog)));

        click(pageButton(dialog));
        LadderRefundActivity ladder = Robolectric.buildActivity(LadderRefundActivity.class, started(dialog, LadderRefundActivity.class)).setup().get();
        settle();
        // 2 + 3 boxes pooled reach the 258.00 tier: 10.00 back on each of the 5 boxes bought at 268.00
        assertNotNull(Screens.findText(root(ladder), "已优惠 ¥50.00，差价将退回钱包"));
        assertNotNull(Screens.findText(root(ladder), "冷冻猪五花肉 10kg/箱拼单返现"));
    }

    @Test
    public void aGrantedCouponIsNoticed() {
        server.state().account(PHONE).popupsShown = true; // the coupon panel shows when nothing else is to show
        server.state().grantCoupon(PHONE, "C4");
        DialogActivity dialog = notice();
        // The shown texts serve as the assertion message, so a failure reports what was on screen
        // instead.
        assertTrue(Screens.texts(root(dialog)).toString(), Screens.texts(root(dialog)).contains("缺货补偿券"));
    }

    @Test
    public void aGrantedCouponIsShownBeforeTheHomePopupsAndCloseMovesOnToThem() {
        // popupsShown stays unset here, so the home popups are still due: the coupon must come
        // first, and closing it must reveal them.
        server.state().grantCoupon(PHONE, "C4");
        DialogActivity dialog = notice();
        assertTrue(Screens.texts(root(dialog)).toString(), Screens.texts(root(dialog)).contains("缺货补偿券"));

        // Close dismisses only the coupon panel; the dialog stays open and now shows the welcome
        // page from the first test.
        click(dialog.findViewById(R.id.close));
        assertFalse(Screens.texts(root(dialog)).contains("缺货补偿券"));
        ((RecyclerView) dialog.banner.getChildAt(0)).getChildAt(0).performClick();
        Intent web = started(dialog, WebViewActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(server.baseUrl() + "page/welcome"));
    }
}
