package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Assigns the refresh layout and list of LiveSearchFragment from the given view, failing at bind
 * time if either is missing or of the wrong type; unbind clears both fields and throws if it is
 * called twice.
 */
public class LiveSearchFragment_ViewBinding implements Unbinder {
  private LiveSearchFragment target;

  public LiveSearchFragment_ViewBinding(LiveSearchFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
