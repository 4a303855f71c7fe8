/*
 * Looks up the two views QuarantineActivity needs and stores them in its fields, and unbind clears
 * them again. The one-argument constructor searches the window's decor view. Each lookup fails
 * with an error naming the field if the id is missing or the view has the wrong type.
 */
package com.callelio.mall.ui.mvp.quarantine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class QuarantineActivity_ViewBinding implements Unbinder {
  private QuarantineActivity target;

  public QuarantineActivity_ViewBinding(QuarantineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuarantineActivity_ViewBinding(QuarantineActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuarantineActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
