/*
 * Hosts the order lists as six tabs over a ViewPager and keeps the tab strip and the pager showing
 * the same page. A page swipe selects the matching tab, and a tab selection moves the pager to
 * that index without animation. The first tab to show is taken from the "position" extra of the
 * hosting activity's intent. The pages come from a lazy fragment pager adapter.
 */
package com.callelio.mall.ui.mvp.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseFragment;
import com.callelio.mall.ui.adapter.LLFragmentPagerAdapter;
import com.callelio.mall.utils.ZhugeUtil;
import com.google.android.material.tabs.TabLayout;

public class OrderBaseFragment extends BaseFragment
    implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

  @BindView(R.id.tab) TabLayout tabLayout;
  @BindView(R.id.viewPager) ViewPager viewPager;

  private TabPagerAdapter pagerAdapter;

  /**
   * The arguments bundle is empty, so nothing about the starting tab travels through it; that
   * value comes from the activity intent in initView.
   */
  public static Fragment getInstance() {
    Bundle bundle = new Bundle();

    OrderBaseFragment baseFragment = new OrderBaseFragment();
    baseFragment.setArguments(bundle);
    return baseFragment;
  }

  @Override protected void initView() {
    if (requireActivity() == null) {
      return;
    }
    // The adapter is built with the child fragment manager, so the page fragments belong to this
    // fragment rather than to the activity.
    pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), viewPager);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(this);
    // A limit of 6 equals getCount, so every visited page stays alive and is not rebuilt when the
    // user switches tabs.
    viewPager.setOffscreenPageLimit(6);
    tabLayout.addOnTabSelectedListener(this);
    // The screen opens at the tab its starter names (OrderActivity's "position" extra).
    mPageReceiver.onReceive(requireContext(), requireActivity().getIntent());
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_order_base;
  }

  @Override protected void onVisible() {

  }

  @Override protected void onInVisible() {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Selecting a tab that is already selected fires onTabReselected instead of onTabSelected, so
   * this sync does not loop back through onTabSelected.
   */
  @Override public void onPageSelected(int position) {
    TabLayout.Tab tab = tabLayout.getTabAt(position);
    if (tab != null) {
      tab.select();
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // The index comes from the TabLayout rather than from the tab argument. Passing false to
    // setCurrentItem jumps straight to the page with no scroll animation.
    int position = tabLayout.getSelectedTabPosition();
    viewPager.setCurrentItem(position, false);
    // When hasLoaded reports the page as not yet loaded, the adapter is notified of a data change.
    if (!pagerAdapter.hasLoaded(position)) {
      pagerAdapter.notifyDataSetChanged();
    }
    // Logs an analytics event through ZhugeUtil, with the selected tab's label embedded in the
    // event name.
    ZhugeUtil.event("订单-查看"+ tab.getText() + "订单");
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override public void onTabReselected(TabLayout.Tab tab) {

  }

  /**
   * Here it is called directly from initView with the activity intent. A missing extra gives 0,
   * the first tab. An index outside 0..5 yields a null tab and is ignored.
   */
  BroadcastReceiver mPageReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      int page = intent.getIntExtra("position", 0);
      TabLayout.Tab tab = tabLayout.getTabAt(page);
      if (tab != null) {
        tab.select();
      }
    }
  };

  /**
   * Maps the six tab indexes to OrderListFragment status arguments 0, 1, 4, 5, 8 and -1. For
   * example, tab index 2 creates getInstance(4).
   */
  private static class TabPagerAdapter extends LLFragmentPagerAdapter {

    TabPagerAdapter(FragmentManager fm, ViewPager container) {
      super(fm, container);
    }

    @Override public int getCount() {
      return 6;
    }

    @Override public Fragment lazyGetItem(int position) {
      switch (position) {
        case 0:
          return OrderListFragment.getInstance(0);
        case 1:
          return OrderListFragment.getInstance(1);
        case 2:
          return OrderListFragment.getInstance(4);
        case 3:
          return OrderListFragment.getInstance(5);
        case 4:
          return OrderListFragment.getInstance(8);
        case 5:
          return OrderListFragment.getInstance(-1);
        // The null branch is reached only for indexes at or beyond getCount, which the pager does
        // not request.
        default:
          return null;
      }
    }
  }
}
