/*
 * Assigns PermissionActivity's recyclerView and protocol fields from views found by id, and sends
 * clicks on the agree view to PermissionActivity.agree through a debouncing listener. unbind
 * clears both fields and the listener, and throws if called twice.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  private View view7f090070;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", AppCompatTextView.class);
    // agree has no field and is bound only for its click method; view7f090070 keeps the view so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.agree, "method 'agree'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.protocol = null;

    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
