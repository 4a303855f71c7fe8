/*
 * Connects a CollectionFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it, and wires the manager, check box and
 * delete views to the fragment's manager(), checked() and delete() through debouncing click
 * listeners. Those three clicked views are also kept in fields so that unbind can detach their
 * listeners. unbind clears every view field and listener it set, and it may run only once per
 * binding.
 */
package com.callelio.mall.ui.mvp.collection;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
  public CollectionFragment target;

  public View managerView;

  public View checkBoxView;

  public View deleteView;

  /**
   * Each lookup fails if the id is absent or the view has the wrong type, naming the quoted field
   * in the message, so a layout missing any of these ids fails when binding.
   */
  @UiThread
  public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manager, "field 'manager' and method 'manager'");
    target.manager = Utils.castView(view, R.id.manager, "field 'manager'", AppCompatTextView.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manager();
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'checked'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked();
      }
    });
    // The fragment has no field for delete, so only its view and click handler are bound.
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  /**
   * Setting target to null first makes a second call throw; removing the listeners drops the
   * fragment references held by the click handlers.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.manager = null;
    target.edit = null;
    target.checkBox = null;

    managerView.setOnClickListener(null);
    managerView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
