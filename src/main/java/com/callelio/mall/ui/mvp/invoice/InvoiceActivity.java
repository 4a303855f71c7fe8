/*
 * Shows the invoice list as two tabs over a ViewPager, one InvoiceFragment per tab. The tab array
 * drives both the tab strip and the adapter's page count, and the two listeners keep strip and
 * pager in step: a swipe selects the matching tab and a tab tap moves the pager. The selected tab
 * gets bold text and a visible indicator, which the unselected callback removes.
 */
package com.callelio.mall.ui.mvp.invoice;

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

/**
 * 发票列表界面
 */
public class InvoiceActivity extends BaseActivity implements
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * String resources for the tab labels; their order fixes positions 0 and 1, which lazyGetItem
     * maps to fragment types.
     */
    private int[] tab = {R.string.invoice_none, R.string.invoice_yes};
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_viewpager;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.mine_invoice);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        viewPager.setOffscreenPageLimit(2);
        // Listeners are attached before the tabs are added, so adding the first tab as selected
        // already runs onTabSelected and styles it.
        tabLayout.addOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(this);

        for (Integer resId : tab) {
            TabLayout.Tab item = tabLayout.newTab().setCustomView(R.layout.tab_item_common);
            View view = item.getCustomView();
            if (view != null) {
                AppCompatTextView textView = view.findViewById(R.id.tv);
                textView.setText(resId);
            }
            // Only the invoice_none tab is added as selected, so the screen opens on position 0.
            tabLayout.addTab(item, resId == R.string.invoice_none);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tabLayout.selectTab(tab);
        // Runs after a swipe; selecting the tab keeps the strip in line with the page, and
        // setScrollPosition moves the strip's scroll to that tab.
        tabLayout.setScrollPosition(position, 0, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), false);
        // When hasLoaded is false for the chosen position, notifyDataSetChanged is called so the
        // adapter can refresh that page.
        if (!pagerAdapter.hasLoaded(tab.getPosition()))
            pagerAdapter.notifyDataSetChanged();

        View view = tab.getCustomView();
        if (view != null) {
            AppCompatTextView textView = view.findViewById(R.id.tv);
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            View view1 = view.findViewById(R.id.indicator);
            view1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            AppCompatTextView textView = view.findViewById(R.id.tv);
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

            View view1 = view.findViewById(R.id.indicator);
            view1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private class TabPagerAdapter extends LLFragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm, ViewPager container) {
            super(fm, container);
        }

        @Override
        public Fragment lazyGetItem(int position) {
            Fragment fragment;

            // Positions beyond 1 yield null, so any new entry in tab needs a matching case here.
            switch (position) {
                case 0:
                    fragment = InvoiceFragment.getInstance(0);
                    break;
                case 1:
                    fragment = InvoiceFragment.getInstance(1);
                    break;
                default:
                    fragment = null;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tab.length;
        }
    }
}
