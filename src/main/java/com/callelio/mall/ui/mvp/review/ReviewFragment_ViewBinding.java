/*
 * Connects ReviewFragment's toolbar, title, refresh layout and list to their views by id, starting
 * from the given root, and clears them again in unbind(). Each lookup throws if the id is missing
 * or the type is wrong. No listeners are set here, so unbind() only nulls fields, and a second
 * unbind() throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.review;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind() fails instead of silently nulling the fields
    // again.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
