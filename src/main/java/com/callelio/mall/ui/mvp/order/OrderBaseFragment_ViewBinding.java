/*
 * Binds OrderBaseFragment's tab strip and view pager from its inflated layout into the fragment's
 * fields, and clears them on unbind. Both lookups are required, so a missing id throws during
 * construction. There are no click listeners, so there is nothing else to detach.
 */
package com.callelio.mall.ui.mvp.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

public class OrderBaseFragment_ViewBinding implements Unbinder {
  private OrderBaseFragment target;

  public OrderBaseFragment_ViewBinding(OrderBaseFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
