/*
 * Connects CollectionActivity's annotated fields to views found under a source view and routes
 * clicks on the select-all box and the delete button to checked() and delete(). It uses debouncing
 * listeners. The single-argument constructor uses the activity window's decor view as the source.
 * unbind nulls the fields, detaches both listeners and clears the target, so a second call throws.
 */
package com.callelio.mall.ui.mvp.collection;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;
import com.google.android.material.tabs.TabLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View viewCheckboxAll;

  private View viewDelete;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.collection_edit, "field 'edit'", RelativeLayout.class);
    // This view fills the checkBox field and also triggers checked(), so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.checkboxAll, "field 'checkBox' and method 'checked'");
    target.checkBox = Utils.castView(view, R.id.checkboxAll, "field 'checkBox'", CheckableTextView.class);
    viewCheckboxAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // Clearing `target` first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.edit = null;
    target.checkBox = null;

    viewCheckboxAll.setOnClickListener(null);
    viewCheckboxAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
