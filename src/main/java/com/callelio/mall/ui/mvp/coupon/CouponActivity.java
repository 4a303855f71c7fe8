/*
 * Shows the user's coupons as a tab strip over a ViewPager, with one CouponFragment page for each
 * entry in the tab array; each page is created with a type equal to its position. The tab listener
 * and the page listener keep both widgets on the same position, whichever one the user moves. The
 * tab listener also restyles the custom tab views: the selected tab turns bold and shows its
 * indicator, and an unselected tab goes back to normal text with the indicator gone.
 */
package com.callelio.mall.ui.mvp.coupon;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.ui.adapter.LLFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class CouponActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Order matters here: a label's index is both its tab position and the coupon type given to
     * that page, and the array length is the page count.
     */
    private int[] tab = new int[]{R.string.coupon_never, R.string.coupon_used, R.string.coupon_expired};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_viewpager;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_coupon);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every created page attached on either side of the
        // current one, so switching tabs does not tear down a page's views.
        viewPager.setOffscreenPageLimit(3);
        // The listeners are registered before the tabs are added, so adding the first tab as
        // selected already runs onTabSelected and styles it.
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(this);
        for (Integer integer : tab) {
            TabLayout.Tab tabItem = tabLayout.newTab()
                    .setCustomView(R.layout.tab_item_common);
            View customView = tabItem.getCustomView();
            if (customView != null) {
                customView.<AppCompatTextView>findViewById(R.id.tv)
                        .setText(integer);
            }
            // Only the tab whose label is the first resource is added as selected, so the screen
            // opens on position 0.
            tabLayout.addTab(tabItem, integer == R.string.coupon_never);
        }
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing false jumps to the page without the scroll animation.
        viewPager.setCurrentItem(tab.getPosition(), false);
        // When the adapter reports this position as not yet loaded, the pager is told its data
        // changed so that the page is built.
        if (!pagerAdapter.hasLoaded(tab.getPosition())) {
            pagerAdapter.notifyDataSetChanged();
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatTextView textView = customView.findViewById(R.id.tv);
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            customView.findViewById(R.id.indicator)
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatTextView textView = customView.findViewById(R.id.tv);
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            customView.findViewById(R.id.indicator)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Carries a swipe back to the tab strip: selectTab runs onTabSelected, which sets the
        // pager to the position it already shows. setScrollPosition with offset 0 rests the strip
        // exactly on that tab.
        tabLayout.selectTab(tabLayout.getTabAt(position));
        tabLayout.setScrollPosition(position, 0, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class TabPagerAdapter extends LLFragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm, ViewPager container) {
            super(fm, container);
        }

        @Override
        public Fragment lazyGetItem(int position) {
            // Each position maps to the coupon type with the same number; getCount is the tab
            // array length (3), so the default branch is not reached from the pager.
            switch (position) {
                case 0:
                    return CouponFragment.getInstance(0);
                case 1:
                    return CouponFragment.getInstance(1);
                case 2:
                    return CouponFragment.getInstance(2);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tab.length;
        }

    }
}
