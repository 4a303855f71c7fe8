/*
 * Shows three pages of anchor live lists in a pager, one page per tab, and keeps the tab and page
 * selection in step. A tab tap moves the pager without animation and refreshes the adapter when it
 * reports that page as not yet loaded. A swipe selects the matching tab, which runs the same tab
 * callback. The selected tab gets bold text and a visible indicator; unselected tabs get normal
 * text and a hidden indicator.
 */
package com.callelio.mall.ui.mvp.live;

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

public class LiveAnchorListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

  /**
   * Tab titles in display order; each entry's position is also the page index that lazyGetItem
   * maps to a list type.
   */
  private int[] tab = new int[]{R.string.start, R.string.ing, R.string.end};

  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.tab)
  TabLayout tabLayout;

  private TabPagerAdapter pagerAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tab_viewpager;
  }

  @Override
  protected int getCustomActionBarId() {
    return R.layout.action_bar_default;
  }

  @Override
  protected void initView() {
    setBarTitle(R.string.live_list);
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager);
    viewPager.setAdapter(pagerAdapter);
    // The listeners are registered before the tabs are added, so the addTab call that selects the
    // first tab already triggers onTabSelected and styles that tab.
    viewPager.addOnPageChangeListener(this);
    // A limit of 3 keeps all three pages alive, because at most two pages are ever off screen.
    viewPager.setOffscreenPageLimit(3);
    tabLayout.addOnTabSelectedListener(this);
    for (Integer integer : tab) {
      TabLayout.Tab newTab = tabLayout.newTab().setCustomView(R.layout.tab_item_common);
      View customView = newTab.getCustomView();
      if (customView != null) {
        ((AppCompatTextView) customView.findViewById(R.id.tv)).setText(integer);
      }
      // Only the R.string.start entry, which is first, is added as selected, so the screen opens
      // on page 0.
      tabLayout.addTab(newTab, integer == R.string.start);
    }
  }


  private class TabPagerAdapter extends LLFragmentPagerAdapter {

    TabPagerAdapter(FragmentManager fm, ViewPager viewPager) {
      super(fm, viewPager);
    }

    @Override
    public Fragment lazyGetItem(int i) {
      // Positions 0, 1 and 2 become list types 1, 2 and 3. Any other position yields null, but
      // getCount limits requests to 0 through 2.
      switch (i) {
        case 0:
          return LiveAnchorListFragment.getInstance(1);
        case 1:
          return LiveAnchorListFragment.getInstance(2);
        case 2:
          return LiveAnchorListFragment.getInstance(3);
      }
      return null;
    }

    @Override
    public int getCount() {
      return tab.length;
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    viewPager.setCurrentItem(tab.getPosition(), false);
    // notifyDataSetChanged runs only when the adapter reports this position as not loaded, so a
    // page that is already loaded is not refreshed from here.
    if (!pagerAdapter.hasLoaded(tab.getPosition())) {
      pagerAdapter.notifyDataSetChanged();
    }
    View customView = tab.getCustomView();
    if (customView != null) {
      ((AppCompatTextView) customView.findViewById(R.id.tv)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      customView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    View customView = tab.getCustomView();
    if (customView != null) {
      ((AppCompatTextView) customView.findViewById(R.id.tv)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
      customView.findViewById(R.id.indicator).setVisibility(View.GONE);
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int i) {
    // Selecting the tab runs onTabSelected, which sets the pager to the page already shown;
    // setScrollPosition then scrolls the tab strip to that tab.
    tabLayout.selectTab(tabLayout.getTabAt(i));
    tabLayout.setScrollPosition(i, 0, true);
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }
}
