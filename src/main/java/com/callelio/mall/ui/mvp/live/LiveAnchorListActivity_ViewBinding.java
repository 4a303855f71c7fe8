/*
 * Connects a LiveAnchorListActivity to its tab strip and pager by id, searching the window's decor
 * view when no root is given. unbind() clears both fields and throws if it is called a second
 * time.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

public class LiveAnchorListActivity_ViewBinding implements Unbinder {
  private LiveAnchorListActivity target;

  public LiveAnchorListActivity_ViewBinding(LiveAnchorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveAnchorListActivity_ViewBinding(LiveAnchorListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // without these views fails during binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveAnchorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
