/*
 * Hosts the shop's five main pages in a ViewPager kept in step with a TabContainer strip, and
 * keeps a cart badge count current. initView builds the pager adapter and installs two listeners.
 * A swipe reaches onPageSelected, which moves the tab strip, and a tab tap reaches onTabChanged,
 * which moves the pager, so either control drives the other. Both paths send a logged-out user to
 * LoginActivity instead of page 2. The badge is seeded from CartManager at start and then set from
 * broadcasts that cartReceiver receives while it is registered.
 */
package com.callelio.mall.ui.mvp.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.ui.adapter.LLFragmentPagerAdapter;
import com.callelio.mall.ui.mvp.cart.CartFragment;
import com.callelio.mall.ui.mvp.collection.CollectionFragment;
import com.callelio.mall.ui.mvp.home.HomeFragment;
import com.callelio.mall.ui.mvp.login.LoginActivity;
import com.callelio.mall.ui.mvp.mine.MimeFragment;
import com.callelio.mall.ui.mvp.order.OrderFragment;
import com.callelio.mall.ui.view.MainTabItemView;
import com.callelio.mall.ui.view.TabContainer;

import app.mall.core.cart.CartManager;
import app.mall.core.ui.contract.main.MainPresenter;
import app.mall.core.ui.contract.main.MainPresenterImpl;
import app.mall.core.ui.contract.main.MainView;
import app.mall.core.util.BackPressHelper;
import app.mall.core.util.LoginUtils;
import app.mall.core.util.ToastUtils;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(2131296616) public TabContainer tab;
    @BindView(R.id.home) public MainTabItemView home;
    @BindView(2131296354) public MainTabItemView cart;
    @BindView(2131296671) public ViewPager viewPager;

    /**
     * Decides in onBackPressed whether a back press leaves for the home screen or is only
     * recorded.
     */
    public BackPressHelper backHelper = new BackPressHelper();
    /**
     * Assigned in initView before the tab listener is installed, which onTabChanged relies on when
     * it queries the adapter.
     */
    public MainPagerAdapter pagerAdapter;

    @Override public int getLayoutId() {
        return 2131492900;
    }

    @Override public int getTitleBarResId() {
        return 0;
    }

    @Override public void initView() {
        new MainPresenterImpl(this);
        home.setActive(true);
        // With five pages at indices 0 to 4, a limit of 5 on each side keeps every page once it
        // has been created, so switching tabs does not tear fragments down.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Tab 0 matches the pager's starting item and the home tab made active above.
        tab.setCurrentTab(0);
        tab.setOnTabChangeListener(tabChangeListener);
        // Seeds the badge with the current number of cart items; later values come from
        // cartReceiver.
        cart.setBadgeCount(CartManager.getInstance(this).getItems().size());
    }

    /**
     * Stores nothing, so this activity keeps no reference to the presenter created in initView.
     */
    @Override public void setPresenter(MainPresenter presenter) {

    }

    /**
     * When canExit() is false, the press is recorded and answered with a toast. When it is true,
     * an ACTION_MAIN/CATEGORY_HOME intent brings the launcher forward without calling finish().
     */
    @Override public void onBackPressed() {
        if (backHelper.canExit()) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } else {
            backHelper.recordBackPress();
            ToastUtils.show(getString(2131624168));
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Last page accepted by onPageSelected, used to snap back when page 2 is refused; starts
        // at 0 to match the first page.
        private int lastPosition = 0;

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {
            if (position == 2 && !LoginUtils.isLoggedIn()) {
                // 未登录状态，不允许切换到收藏页面
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                // Jumping back without animation fires onPageSelected again for lastPosition,
                // which passes the check and resyncs the tab strip.
                viewPager.setCurrentItem(lastPosition, false);
                return;
            }
            lastPosition = position;
            tab.setCurrentTab(position);
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
    };

    public TabContainer.TabChangeListener tabChangeListener = new TabContainer.TabChangeListener() {
        // Runs before a tab switch. It returns true only for position 2 while logged out, after
        // opening LoginActivity, and false in every other case.
        @Override public boolean onInterceptTabChange(int position) {
            if (position == 2) {
                if (!LoginUtils.isLoggedIn()) {
                    // 未登录状态，不允许切换到收藏页面
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return true;
                }
            }
            return false;
        }

        @Override public void onTabChanged(int tabStripIndex) {
            // Home is the only tab item toggled here: index 0 activates it and any other index
            // clears it.
            home.setActive(tabStripIndex == 0);
            // A move to a different page fires onPageSelected, which calls tab.setCurrentTab with
            // the same index.
            viewPager.setCurrentItem(tabStripIndex, false);
            // If the adapter reports no fragment yet for this index, notifyDataSetChanged makes
            // the pager refresh its pages.
            if (!pagerAdapter.isItemCreated(tabStripIndex)) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartReceiver);
    }

    @Override public void onResume() {
        super.onResume();
        // Registered on every onResume and removed only in onDestroy, so the badge also updates
        // while the activity is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(cartReceiver, new IntentFilter("android.intent.action.add_cart"));
    }

    /**
     * 购物车数字刷新
     */
    public BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // A broadcast without the "data" extra sets the badge to 0.
            int cartSize = intent.getIntExtra("data", 0);
            cart.setBadgeCount(cartSize);
        }
    };

    /**
     * Maps pager positions 0 to 4 to new page fragments built in createFragment; the ViewPager is
     * handed to LLFragmentPagerAdapter along with the FragmentManager.
     */
    public class MainPagerAdapter extends LLFragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm, ViewPager container) {
            super(fm, container);
        }

        @Override public Fragment createFragment(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0 /*首页*/:
                    fragment = HomeFragment.newInstance();
                    break;
                case 1:
                    fragment = OrderFragment.newInstance();
                    break;
                case 2:
                    fragment = CollectionFragment.newInstance();
                    break;
                case 3:
                    fragment = CartFragment.newInstance();
                    break;
                case 4/*我的*/:
                    fragment = MimeFragment.newInstance();
                    break;
            }
            // Any position outside 0 to 4 yields null; getCount keeps the pager inside that range.
            return fragment;
        }

        @Override public int getCount() {
            // Must match the five cases handled in createFragment.
            return 5;
        }
    }
}
