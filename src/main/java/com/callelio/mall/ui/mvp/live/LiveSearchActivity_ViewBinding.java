/*
 * Connects the annotated fields of LiveSearchActivity to views in its layout and wires the delete
 * button, then undoes both in unbind. The one-argument constructor searches the window's decor
 * view, and a missing or wrong-typed view fails at bind time with the field or method name in the
 * message.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.TagFlowLayout;
import com.google.android.material.tabs.TabLayout;

public class LiveSearchActivity_ViewBinding implements Unbinder {
  private LiveSearchActivity target;

  /**
   * Kept so that unbind can detach the delete button's listener.
   */
  private View view7f09016a;

  public LiveSearchActivity_ViewBinding(LiveSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveSearchActivity_ViewBinding(final LiveSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.hisView = Utils.findRequiredViewAsType(source, R.id.rlHis, "field 'hisView'", RelativeLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    view7f09016a = view;
    // The debouncing listener passes the click on to the no-argument onClick, which clears the
    // search history.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveSearchActivity target = this.target;
    // A second unbind throws instead of clearing again; the target is dropped first so the binding
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.emptyView = null;
    target.hisView = null;
    target.tag = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
