/*
 * Connects a LiveActivity to its layout. The constructor finds the toolbar, background, refresh
 * layout and list by id and writes them into the activity's fields, then wires the back view to
 * call back(); unbind() undoes this and works once.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View view7f0900ac;

  /**
   * With only the activity given, the search root is the window's decor view, so each id must
   * exist somewhere in the activity's window.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // The view is kept so that unbind() can detach the listener from this exact view.
    view7f0900ac = view;
    // The debouncing listener drops a rapid second tap, so back() runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bg = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
