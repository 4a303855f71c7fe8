/*
 * Connects a SelectCategoryActivity to its layout. The constructor finds the coordinator, the
 * recycler view and the submit view by id, assigns them to the activity's fields, and routes
 * clicks on submit through a debounced listener to the activity's submit method. unbind reverses
 * this once by clearing the fields and the listener; calling it again throws
 * IllegalStateException.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
  private SelectCategoryActivity target;

  private View viewSource;

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategoryActivity_ViewBinding(final SelectCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Submit is both a field and a click target, so it is found once as a plain View and then cast
    // to CheckableTextView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", CheckableTextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener calls submit(), which then decides on its own checked state
        // whether to send anything.
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.recyclerView = null;
    target.submit = null;

    // The listener is removed because the anonymous handler captures the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
