/*
 * Butter Knife binding for MainActivity. The constructor looks up four views in source by id and
 * assigns them to the activity's fields; findRequiredViewAsType fails on a missing or wrongly
 * typed view. unbind clears those fields again.
 */
package com.callelio.mall.ui.mvp.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.R;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.ui.view.MainTabItemView;
import com.callelio.mall.ui.view.TabContainer;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, 2131296616, "field 'tab'", TabContainer.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", MainTabItemView.class);
    target.cart = Utils.findRequiredViewAsType(source, 2131296354, "field 'cart'", MainTabItemView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131296671, "field 'viewPager'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.home = null;
    target.cart = null;
    target.viewPager = null;
  }
}
