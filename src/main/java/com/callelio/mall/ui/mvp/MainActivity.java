/*
 * Hosts the five-tab main screen: a ViewPager of lazily created fragments kept in step with a
 * TabContainer, where the cart and mine tabs require a login. Taps reach the pager through
 * mOnTabChange. Swipes come back through mOnPageChangeListener, which reuses the same gate and
 * reverts to the last allowed page. A local broadcast receiver updates badges, switches pages and
 * refreshes tab icons and labels downloaded from stored URLs. onNewIntent turns matching deep
 * links into a product screen.
 */
package com.callelio.mall.ui.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.callelio.common.CommonUtils;
import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.http.Api;
import com.callelio.mall.http.UniversalRequestBody;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.adapter.LLFragmentPagerAdapter;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.cart.CartFragment;
import com.callelio.mall.ui.mvp.category.CategoryFragment;
import com.callelio.mall.ui.mvp.home.HomeFragment;
import com.callelio.mall.ui.mvp.mine.MineFragment;
import com.callelio.mall.ui.mvp.order.OrderFragment;
import com.callelio.mall.ui.mvp.product.ProductActivity;
import com.callelio.mall.ui.mvp.register.RegisterActivity;
import com.callelio.mall.ui.mvp.review.ReviewFragment;
import com.callelio.mall.ui.service.BottomIconService;
import com.callelio.mall.ui.service.CartService;
import com.callelio.mall.ui.service.CheckUpdateService;
import com.callelio.mall.ui.view.MainTabItemView;
import com.callelio.mall.ui.view.TabContainer;
import com.callelio.mall.utils.Exit;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceIconUtil;
import com.callelio.mall.utils.PreferencePushUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.io.InputStream;
import java.net.URL;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabContainer tab;

    @BindView(R.id.home)
    MainTabItemView home;

    @BindView(R.id.category)
    MainTabItemView category;

    @BindView(R.id.review)
    MainTabItemView review;

    @BindView(R.id.cart)
    MainTabItemView cart;

    @BindView(R.id.mine)
    MainTabItemView mine;

    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * The five indices must match lazyGetItem, getCount and the analytics label chain; adding a
     * tab means changing all of them together.
     */
    private static final int TAB_COUNT = 5;
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_REVIEW = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MINE = 4;

    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getCustomActionBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // A limit of TAB_COUNT (5) is more than the 4 neighbours any page can have, so every
        // created fragment stays attached while switching.
        viewPager.setOffscreenPageLimit(TAB_COUNT);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Home is the initial tab, matching the starting value of lastPosition in the page
        // listener.
        tab.setCurrentTab(TAB_HOME);
        tab.setOnTabChangeListener(mOnTabChange);

        cart.showBadge(0);

        // One receiver handles all four actions; any action added here also needs a case in
        // mReceiver's switch.
        LocalBroadcastUtil.registerReceiver(this, mReceiver,
                "android.intent.action.add_cart",
                "android.intent.action.badge_mine",
                "android.intent.action.home_page",
                "android.intent.action.bottom_icon");

        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only links accepted by parseIntent start an activity; other new intents are ignored
        // here.
        Intent targetIntent = parseIntent(intent);
        if (targetIntent != null)
            startActivity(targetIntent);
    }

    /**
     * Returns a ProductActivity intent for links of the form <app scheme>://dsf/skuMessage and
     * null for anything else. For a query of id=12&wareroom_id=3, the extras are data = Sku("12",
     * "3") and boolean = true.
     */
    public Intent parseIntent(Intent intent) {
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        if (!TextUtils.isEmpty(scheme) && TextUtils.equals(scheme, CommonUtils.getScheme(this))) {
            if (uri != null) {
                String host = uri.getHost();
                String path = uri.getPath();
                if (TextUtils.equals(host, "dsf") && !TextUtils.isEmpty(path) && TextUtils.equals(path, "/skuMessage")) {
                    Intent productIntent = new Intent(this, ProductActivity.class);
                    try {
                        // If building the Sku throws, the exception is swallowed and the intent is
                        // still returned, just without these extras.
                        productIntent.putExtra("data", new Sku(uri.getQueryParameter("id"), uri.getQueryParameter("wareroom_id"))).putExtra("boolean", true);
                    } catch (Exception ignore) {
                    }
                    return productIntent;
                }
            }

        }
        return null;
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // The last page that passed the login gate, used to undo a blocked swipe.
        private int lastPosition = TAB_HOME;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe passes the same login gate as a tap.
            if (mOnTabChange.preTabChange(position)) {
                // A true result means the change is blocked. The pager jumps back without
                // animation, and the tab strip and lastPosition stay unchanged.
                viewPager.setCurrentItem(lastPosition, false);
                return;
            }
            lastPosition = position;
            // lastPosition is updated first so that later reverts return to this page.
            tab.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    TabContainer.OnTabChangeListener mOnTabChange = new TabContainer.OnTabChangeListener() {
        @Override
        public boolean preTabChange(int newTab) {
            // Only the cart and mine tabs need a login; returning true stops the change after the
            // login prompt.
            if (newTab == TAB_CART || newTab == TAB_MINE)
                if (!PreferenceUtil.getInstance().isLogin()) {
                    Utils.needLogin(MainActivity.this, "切换tab", (OnSimpleCallback) null);
                    return true;
                }
            return false;
        }

        @Override
        public void onTabChanged(int newTab) {
            viewPager.setCurrentItem(newTab, false);
            // notifyDataSetChanged runs only when hasLoaded is false for the tab, so tabs that are
            // already loaded do not refresh the adapter.
            if (!pagerAdapter.hasLoaded(newTab)) pagerAdapter.notifyDataSetChanged();
            // The analytics label is chosen by checking indices 0, 2, 1 and 3 in turn; any other
            // index, including 4, gets the last label.
            ZhugeUtil.event("首页-切换tab", "切换至", newTab == TAB_HOME ? "首页" : newTab == TAB_REVIEW ? "测评" : newTab == TAB_CATEGORY ? "分类" : newTab == TAB_CART ? "进货单" : "我的");
        }
    };

    /**
     * Supplies one fragment per tab index through lazyGetItem.
     */
    class TabPagerAdapter extends LLFragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm, ViewPager viewPager) {
            super(fm, viewPager);
        }

        @Override
        public Fragment lazyGetItem(int position) {
            switch (position) {
                case TAB_HOME:
                    return HomeFragment.getInstance();
                case TAB_CATEGORY:
                    return CategoryFragment.getInstance();
                case TAB_REVIEW:
                    // The review slot shows OrderFragment in dummy builds and ReviewFragment
                    // otherwise; the index stays TAB_REVIEW either way.
                    return Utils.isDummyProgram() ? OrderFragment.getInstance() : ReviewFragment.getInstance();
                case TAB_CART:
                    return CartFragment.getInstance();
                case TAB_MINE:
                    return MineFragment.getInstance();
                default:
                    // Indices outside 0–4 give null; getCount keeps the pager within that range.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }


    /**
     * Back-press state shared across presses within this activity.
     */
    private Exit exit = new Exit();

    @Override
    public void onBackPressed() {

        // When isExit reports true, the process is killed. Otherwise doExitInOneSecond is called
        // and the quit string is shown, so exiting takes a second press.
        if (exit.isExit()) {
            Utils.killApp();
        } else {
            exit.doExitInOneSecond();
            Utils.showToast(getString(R.string.quit));
        }
    }

    UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // Every unread count, zero included, is rebroadcast as message_notify with the count
            // in data. The mine badge is set only for positive counts, and nothing here clears it
            // on zero.
            LocalBroadcastUtil.sendBroadcast(new Intent("android.intent.action.message_notify").putExtra("data", count));
            if (count > 0) mine.showBadge(-1);
        }
    };

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {

            String action = i.getAction();
            // Intents without an action are dropped before the switch.
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "android.intent.action.add_cart":
                    // The badge value comes from the data extra, or 0 when it is absent.
                    cart.showBadge(i.getIntExtra("data", 0));
                    break;
                case "android.intent.action.badge_mine":
                    mine.showBadge(0);
                    break;
                case "android.intent.action.home_page":
                    // Switches with smooth scrolling. onPageSelected still applies the login gate,
                    // so a logged-out request for cart or mine snaps back.
                    viewPager.setCurrentItem(i.getIntExtra("data", TAB_HOME));
                    break;
                case "android.intent.action.bottom_icon":
                    // Each tag names the keys of that tab's stored icons and label in
                    // PreferenceIconUtil.
                    if (home != null) showBottomTabData(home, "home");
                    if (category != null) showBottomTabData(category, "category");
                    if (review != null) showBottomTabData(review, "review");
                    if (cart != null) showBottomTabData(cart, "cart");
                    if (mine != null) showBottomTabData(mine, "mine");
                    break;
            }
        }
    };

    private void init() {
        // The update-check and bottom-icon services start for every user; the rest of this method
        // runs only after login.
        Utils.startService(this, new Intent(this, CheckUpdateService.class));
        Utils.startService(this, new Intent(this, BottomIconService.class));

        if (PreferenceUtil.getInstance().isLogin()) {
            ZhugeUtil.identifyInit();
            Utils.buildLiveModuleConfig();

            Utils.startService(this, new Intent(this, CartService.class));

            // Sends the stored push token, wrapped in a PushToken body with first field 1, as JSON
            // to devicePushToken.
            requestApi(Api.devicePushToken(new Gson().toJson(new UniversalRequestBody.PushToken(1, PreferencePushUtil.getInstance().getPushToken()))));

            // The unread listener is added only in the main process; onDestroy checks the same
            // condition.
            if (Utils.inMainProcess())
                Unicorn.addUnreadCountChangeListener(listener, true);
        } else if (TextUtils.equals("official", "tencent"))
            startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Same process check as in init, with the flag set to false.
        if (Utils.inMainProcess())
            Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroy();
    }

    private StateListDrawable createDrawableSelector(Drawable dft, Drawable select) {
        StateListDrawable sd = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first matching state set, and the empty set
        // matches every state, so adding it first would hide the selected image.
        sd.addState(new int[]{android.R.attr.state_selected}, select);
        sd.addState(new int[]{}, dft);
        return sd;
    }

    /**
     * Reads the icon URLs for tag plus "_default" and "_active", and the label for tag. All three
     * must be non-empty, or the tab is left untouched.
     */
    public void showBottomTabData(MainTabItemView view, final String tag) {
        PreferenceIconUtil iconInstance = PreferenceIconUtil.getInstance();
        final String dft = iconInstance.getIcon(tag, "_default");
        final String active = iconInstance.getIcon(tag, "_active");
        final String name = iconInstance.getName(tag);
        if (!TextUtils.isEmpty(dft) && !TextUtils.isEmpty(active) && !TextUtils.isEmpty(name)) {

            new AsyncTask<Void, Void, Drawable>() {

                @Override
                protected Drawable doInBackground(Void... voids) {
                    // Both URLs are opened on the background thread and closed by
                    // try-with-resources; any failure yields null.
                    try (InputStream dftIn = new URL(dft).openStream();
                         InputStream activeIn = new URL(active).openStream()) {
                        BitmapDrawable disableIcon = new BitmapDrawable(BitmapFactory.decodeStream(dftIn));
                        BitmapDrawable enableIcon = new BitmapDrawable(BitmapFactory.decodeStream(activeIn));

                        return createDrawableSelector(disableIcon, enableIcon);
                    } catch (Exception ignore) {
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Drawable drawable) {
                    // A failed download keeps the current icon, but the label is still replaced.
                    if (drawable != null)
                        view.getImageView().setImageDrawable(drawable);
                    view.getTextView().setText(name);
                }
            }.execute();
        }
    }

    /**
     * Gives the cart icon's top-left corner in window coordinates, with x at index 0 and y at
     * index 1, in a new array on each call.
     */
    public int[] getCartLocation() {
        int[] location = new int[2];
        cart.getImageView().getLocationInWindow(location);
        return location;
    }
}
