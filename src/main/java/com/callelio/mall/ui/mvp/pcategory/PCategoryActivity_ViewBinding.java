/*
 * Finds the activity's refresh layout and recycler view by id in a source view and assigns them to
 * its fields, and unbind sets those fields back to null.
 */
package com.callelio.mall.ui.mvp.pcategory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class PCategoryActivity_ViewBinding implements Unbinder {
  private PCategoryActivity target;

  public PCategoryActivity_ViewBinding(PCategoryActivity target) {
    // Uses the window's decor view as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  public PCategoryActivity_ViewBinding(PCategoryActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PCategoryActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
