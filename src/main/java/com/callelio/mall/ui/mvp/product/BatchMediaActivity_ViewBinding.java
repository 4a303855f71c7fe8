/*
 * Binds BatchMediaActivity's refreshLayout and recyclerView fields to views found by id, using the
 * window's decor view when no source view is given. unbind clears both fields and may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class BatchMediaActivity_ViewBinding implements Unbinder {
  private BatchMediaActivity target;

  public BatchMediaActivity_ViewBinding(BatchMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchMediaActivity_ViewBinding(BatchMediaActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
