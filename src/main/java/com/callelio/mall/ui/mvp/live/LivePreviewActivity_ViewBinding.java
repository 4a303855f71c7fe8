/*
 * Fills LivePreviewActivity's refreshLayout and recyclerView fields from views found by id under a
 * root view, and unbind clears them again. No click handling is wired here, because row and
 * appointment taps reach the activity through its adapter.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class LivePreviewActivity_ViewBinding implements Unbinder {
  private LivePreviewActivity target;

  /**
   * The single-argument form uses the window's decor view as the root, so the content view must
   * already be set.
   */
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePreviewActivity_ViewBinding(LivePreviewActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LivePreviewActivity target = this.target;
    // Bindings may be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
