package com.callelio.mall.ui.mvp;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Sets DialogActivity's annotated fields to views found under a source view and binds the close
 * view to close() through a debouncing listener; unbind reverses all of it.
 */
public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View closeView;

  public DialogActivity_ViewBinding(DialogActivity target) {
    // With only the activity given, lookups start from its window's decor view, so its content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    // Each required lookup throws at once if the id is missing, or if a typed view has another
    // class. The string names the field in that error.
    target.list = Utils.findRequiredView(source, R.id.list, "field 'list'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager2.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", RelativeLayout.class);
    target.coupon = Utils.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.getNow = Utils.findRequiredView(source, R.id.getNow, "field 'getNow'");
    closeView = Utils.findRequiredView(source, R.id.close, "method 'close'");
    // Repeated taps in quick succession are dropped before close is called.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.banner = null;
    target.indicatorView = null;
    target.coupon = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.getNow = null;

    // Clears whatever listener the close view holds now, including one that showPop set later.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
