/*
 * Connects a LiveAnchorListFragment to its refresh layout and list inside the given fragment view.
 * Each lookup throws if its view is missing or of another class. unbind() clears both fields and
 * fails with IllegalStateException on a second call.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class LiveAnchorListFragment_ViewBinding implements Unbinder {
  private LiveAnchorListFragment target;

  public LiveAnchorListFragment_ViewBinding(LiveAnchorListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveAnchorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
