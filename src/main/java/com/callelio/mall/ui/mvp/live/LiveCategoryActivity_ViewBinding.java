/*
 * Connects LiveCategoryActivity's annotated fields and click methods to its views through
 * ButterKnife. The constructor looks up each view by id, with findRequiredView failing if one is
 * missing. It also wires debounced clicks on the search and confirm buttons to search() and
 * sure(). unbind() undoes all of this once, clearing the fields and removing the listeners.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveCategoryActivity_ViewBinding implements Unbinder {
  private LiveCategoryActivity target;

  private View searchButtonView;
  private View sureView;

  /**
   * Binds against the activity's whole window, so the layout must already be set for the lookups
   * to succeed.
   */
  public LiveCategoryActivity_ViewBinding(LiveCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCategoryActivity_ViewBinding(final LiveCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'content'", AppCompatEditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.tabLayoutSub = Utils.findRequiredViewAsType(source, R.id.tabSub, "field 'tabLayoutSub'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", AppCompatTextView.class);
    // The button views are kept only so that unbind() can remove their listeners.
    view = Utils.findRequiredView(source, R.id.searchButton, "method 'search'");
    searchButtonView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    LiveCategoryActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.tabLayout = null;
    target.tabLayoutSub = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.summary = null;

    // Removing the listeners drops their references to the activity.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
