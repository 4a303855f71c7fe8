/*
 * Connects SearchActivity's annotated fields and record-button handler to the inflated views. The
 * constructor looks up the three required views by id and attaches a debounced click listener that
 * calls start. unbind reverses this by nulling the fields and detaching the listener, and it may
 * run only once.
 */
package com.callelio.mall.ui.mvp.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View recordView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hisView = Utils.findRequiredViewAsType(source, R.id.hisRv, "field 'hisView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.record, "method 'start'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.hisView = null;

    recordView.setOnClickListener(null);
    recordView = null;
  }
}
