/*
 * Exercises the product detail screen: what it shows for a SKU, adding to the cart through the buy
 * sheet, buying now, favouriting, the minimum quantity and sharing without WeChat. Every test goes
 * through open, which logs in, builds the activity with a Sku holding id and warehouse, and waits
 * until the name and delivery fee are filled. The buy sheet and the share dialog are
 * DialogFragments, found by their tags "preBuy" and "share" after settle. Results are checked
 * against the PHONE account held in server.state(), mainly through cartItem.
 */
package com.callelio.mall.ui.mvp.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.server.MallState;
import com.callelio.mall.ui.mvp.preorder.PreOrderActivity;
import com.callelio.mall.ui.service.CartService;
import com.callelio.mall.utils.ShareUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * 商品详情: started as the lists start it (the Sku with id and warehouse in "data"), against the server stand-in.
 * The WeChat SDK's classes carry no stack map frames: Robolectric instruments them, which adds the frames.
 */
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ProductActivityTest extends MallTest {

    /**
     * Returns only after both the name and the delivery fee are non-empty, then calls settle.
     * Clicks made earlier could land on a screen whose data is not bound yet.
     */
    private ProductActivity open(String skuId, String warehouseId) {
        login();
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("data", new Sku(skuId, warehouseId)).putExtra("pre_class", "分类-商品列表")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> !text(root, R.id.tv).isEmpty() && !text(root, R.id.deliveryFee).isEmpty());
        settle();
        return activity;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The buy sheet opened by "加入进货单" or "立即抢购". */
    private static View sheet(ProductActivity activity) {
        // The sheet is shown through a fragment transaction, so settle runs before the lookup. The
        // assertion fails with a clear message instead of a NullPointerException, and requireView
        // throws if the sheet has no view.
        settle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("preBuy");
        assertNotNull(sheet);
        return sheet.requireView();
    }

    /**
     * A linear search of the account's cart by SKU id. It returns null when the SKU is absent,
     * which the tests use both to wait for an add and to prove nothing was added.
     */
    private MallState.CartItem cartItem(String skuId) {
        for (MallState.CartItem item : server.state().account(PHONE).cart) {
            if (item.skuId.equals(skuId)) return item;
        }
        return null;
    }

    @Test
    public void showsNamePriceAndTieredPricesOfTheSku() {
        ProductActivity activity = open("1001", "W1");
        View root = activity.getWindow().getDecorView();
        assertEquals("冷冻猪五花肉 10kg/箱", text(root, R.id.tv));
        // Priced per kg: a box of 10kg at 268.00 is 26.80/kg.
        assertEquals("¥26.80/kg", text(root, R.id.price));
        assertEquals("定装每箱 10kg，合268元/箱", text(root, R.id.priceHint));
        assertEquals("价格更新于2025-01-10 08:00", text(root, R.id.timestamp));
        RecyclerView tiers = root.findViewById(R.id.priceTiered);
        assertEquals(View.VISIBLE, tiers.getVisibility());
        // Two tier rows: 1-4 boxes at 26.80/kg, and 5 boxes or more at 25.80/kg, which is 258.00
        // for a 10kg box.
        assertEquals(2, tiers.getChildCount());
        assertEquals("1-4箱", text(tiers.getChildAt(0), R.id.count));
        assertEquals("¥26.80/kg", text(tiers.getChildAt(0), R.id.price));
        assertEquals("≥5箱", text(tiers.getChildAt(1), R.id.count));
        assertEquals("¥25.80/kg", text(tiers.getChildAt(1), R.id.price));
        // 商品素材: the pictures of the product's batch.
        assertEquals(View.VISIBLE, root.findViewById(R.id.batchLayout).getVisibility());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.batchInfoRv)).getAdapter().getItemCount());
    }

    @Test
    public void addCartAddsTheChosenQuantityAndTheBadgeCarriesTheNewCount() {
        ProductActivity activity = open("1001", "W1");
        click(activity.findViewById(R.id.addCart));
        View sheet = sheet(activity);
        // The sheet starts at 1 box, the same count buy now sends unchanged, so two plus clicks
        // make 3.
        click(sheet.findViewById(R.id.ic_plus));
        click(sheet.findViewById(R.id.ic_plus));
        click(sheet.findViewById(R.id.sure));
        waitUntil(() -> cartItem("1001") != null);
        assertEquals(3, cartItem("1001").num);
        settle();
        assertEquals("已加入进货单", ShadowToast.getTextOfLatestToast());

        // The add_cart_success broadcast starts CartService, whose add_cart broadcast fills the badge.
        Intent service = shadowOf(activity).getNextStartedService();
        // Other services may be started before CartService, so the queue is drained until its
        // intent turns up.
        while (service != null && !CartService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(activity).getNextStartedService();
        }
        assertNotNull(service);
        // Robolectric does not run a started service on its own, so the test creates CartService
        // and delivers the intent by hand, with flags 0 and start id 1.
        Robolectric.buildIntentService(CartService.class, service).create().startCommand(0, 1);
        View badge = activity.findViewById(R.id.cartBadge);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows 1 while the cart line holds 3 boxes, so it counts cart lines, not boxes.
        assertEquals("1", ((TextView) badge).getText().toString());
    }

    @Test
    public void buyNowOpensPreOrderWithTheSku() {
        ProductActivity activity = open("1001", "W1");
        click(activity.findViewById(R.id.buyNow));
        click(sheet(activity).findViewById(R.id.sure));
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreOrderActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Sku> skus = (ArrayList<Sku>) next.getSerializableExtra("data");
        assertEquals(1, skus.size());
        assertEquals("1001", skus.get(0).getId());
        assertEquals(1, skus.get(0).getQuantity());
        // Buying now passes the SKU straight to PreOrderActivity and adds nothing to the cart.
        assertTrue(cartItem("1001") == null);
    }

    @Test
    public void favouriteThenUnfavourite() {
        ProductActivity activity = open("1001", "W1");
        click(activity.findViewById(R.id.collection));
        waitUntil(() -> server.state().account(PHONE).favourites.containsKey("1001"));
        // The first click must be reflected on the screen before the second, or the second click
        // would favourite again instead of removing it.
        settle();
        click(activity.findViewById(R.id.collection));
        waitUntil(() -> server.state().account(PHONE).favourites.isEmpty());
    }

    /** SKU 1003 sells from 2 boxes: the stepper won't go below, and a smaller typed count is raised to it. */
    @Test
    public void belowTheMinimumQuantityIsRefused() {
        ProductActivity activity = open("1003", "W1");
        click(activity.findViewById(R.id.addCart));
        View sheet = sheet(activity);
        TextView count = sheet.findViewById(R.id.et_input);
        // The stepper starts at the SKU's minimum of 2, not 1.
        assertEquals("2", count.getText().toString());
        click(sheet.findViewById(R.id.ic_minus));
        assertEquals("该商品不能再减少啦", ShadowToast.getTextOfLatestToast());
        assertEquals("2", count.getText().toString());
        // Typing 1 bypasses the stepper, and confirming must still store 2.
        count.setText("1");
        click(sheet.findViewById(R.id.sure));
        waitUntil(() -> cartItem("1003") != null);
        assertEquals(2, cartItem("1003").num);
    }

    @Test
    public void shareWithoutWeChatShowsTheCodesMessage() throws Exception {
        // ShareUtil checks for WeChat once, when its singleton is made: drop one an earlier test made.
        java.lang.reflect.Field instance = ShareUtil.class.getDeclaredField("uniqueInstance");
        instance.setAccessible(true);
        // The target is null because the field is static. Once cleared, the next instance checks
        // again for WeChat, which Robolectric does not have.
        instance.set(null, null);
        ProductActivity activity = open("1001", "W1");
        click(activity.findViewById(R.id.share));
        settle();
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        // The box prices over the tiers.
        assertEquals("每箱 10kg，合258.00-268.00元/箱", text(share.requireView(), R.id.priceHint));
        click(share.requireView().findViewById(R.id.share));
        // showedToast matches any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("未安装微信客户端，无法执行分享操作。"));
    }
}
