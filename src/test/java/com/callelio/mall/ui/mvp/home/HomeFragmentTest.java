/*
 * Tests the main screen's home page as the server's template fills it: modules and the product
 * tab, the real-name notice, where modules lead, and load-more on the 供应 tab recovering from a
 * failed page. home() builds MainActivity and waits for the 精选猪肉 module title, so each test, after
 * login(), starts from a loaded page. pullUp() feeds SmartRefreshLayout a drag gesture so its
 * footer starts loading.
 */
package com.callelio.mall.ui.mvp.home;

import static com.callelio.mall.Screens.findText;
import static com.callelio.mall.Screens.item;
import static com.callelio.mall.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.mall.MallTest;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.mvp.MainActivity;
import com.callelio.mall.ui.mvp.WebViewActivity;
import com.callelio.mall.ui.mvp.auth.RealNameUploadActivity;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class HomeFragmentTest extends MallTest {

    /** The main screen of the logged-in shop, once the home page shows the server's template. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> findText(main.getWindow().getDecorView(), "精选猪肉") != null);
        return main;
    }

    @Test
    public void showsTheServersModulesAndProducts() {
        login();
        MainActivity main = home();
        // The first product tab ("供应") lists the catalogue once its own page has arrived.
        waitUntil(() -> {
            List<String> texts = texts(main.getWindow().getDecorView());
            // The pork SKU must come after 常购清单 in screen order, so it is in the tab's product
            // list and not only in a module.
            return texts.contains("常购清单") && texts.subList(texts.indexOf("常购清单"), texts.size()).contains("冷冻猪五花肉 10kg/箱");
        });
        List<String> shown = texts(main.getWindow().getDecorView());
        for (String text : new String[]{"东莞城市合伙人", "新品上市", "采购须知", "粮油囤货", "冷冻猪五花肉 10kg/箱", "东北大米 25kg/袋",
                "供应", "常购清单"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertTrue(shown.subList(shown.indexOf("常购清单"), shown.size()).contains("冷冻猪五花肉 10kg/箱"));
    }

    @Test
    public void aShopNotRealNameAuthenticatedIsAskedFromTheNotice() {
        login();
        MainActivity main = home();
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // The notice dialog lives in the home fragment's child fragment manager under the tag
        // "auth".
        waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("auth") != null);
        Dialog auth = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("auth")).getDialog();
        assertEquals(main.getString(R.string.real_name_hint), ((TextView) auth.findViewById(R.id.hint)).getText().toString());
        // The right button accepts the notice and should lead to RealNameUploadActivity.
        click(auth.findViewById(R.id.right));
        started(main, RealNameUploadActivity.class);
    }

    @Test
    public void modulesOpenTheirProductOrPage() {
        login();
        MainActivity main = home();
        item(main.getWindow().getDecorView(), "新品上市").performClick();
        Intent product = started(main, ProductActivity.class);
        // 新品上市 opens product 2001, passed as a serializable Sku under "data".
        assertEquals("2001", ((Sku) product.getSerializableExtra("data")).getId());

        item(main.getWindow().getDecorView(), "采购须知").performClick();
        Intent web = started(main, WebViewActivity.class);
        // Only the prefix is compared, leaving room for anything appended after page/notice.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(server.baseUrl() + "page/notice"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.webViewContent);
        // The WebView must load exactly the url it was given.
        assertEquals(web.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());

        // The floating 领券中心 opens its module's page.
        click(main.findViewById(R.id.floatAttachView));
        web = started(main, WebViewActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(server.baseUrl() + "page/coupons"));
    }

    /** The 供应 tab lists the 13 seeded SKUs: a full first page, then a second one that first fails and then loads. */
    @Test
    public void aFailedNextPageEndsTheFootersLoadingSoPullingUpAgainLoadsIt() {
        login();
        MainActivity main = home();
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // The 供应 page is the HomeListFragment inside the home fragment's child fragments.
        View supply = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeListFragment).findFirst().get().requireView();
        RecyclerView list = supply.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);
        // Scrolling to the end puts the footer in reach of the pull.
        list.scrollToPosition(adapter.getItemCount() - 1);
        settle();

        server.state().release(63, "4.8.1", "修复已知问题", true); // a forced upgrade: the server answers this version with an error
        SmartRefreshLayout footer = supply.findViewById(R.id.refreshLayout);
        pullUp(footer);
        // The toast shows the forced-upgrade error reached the app.
        waitUntil(() -> "检查到应用更新！".equals(ShadowToast.getTextOfLatestToast()));
        // One second of main looper time lets the footer finish; state None then proves loading
        // ended instead of staying stuck.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, footer.getState());

        // With the upgrade no longer forced, the same pull succeeds: 10 + 3 = 13.
        server.state().release(63, "4.8.1", "修复已知问题", false);
        pullUp(footer);
        waitUntil(() -> adapter.getData().size() == 13);
    }

    /** A finger dragging a list up past its end and letting go. */
    private static void pullUp(View view) {
        // Every event of the gesture shares this down time, as one touch sequence.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, view.getHeight() - 10, 0));
        // Moves go up in 10-pixel steps, each after 16 ms of main looper time; with a 500-pixel
        // view: down at 490, moves at 480, 470 … 0, then up at 0.
        for (int y = view.getHeight() - 20; y >= 0; y -= 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 0, 0));
    }
}
