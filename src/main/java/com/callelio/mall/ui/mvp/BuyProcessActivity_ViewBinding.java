/*
 * Binds BuyProcessActivity's toolbar field and sends clicks on the back view to its back method
 * through a debouncing listener. unbind clears the field and the listener and refuses a second
 * call.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class BuyProcessActivity_ViewBinding implements Unbinder {
  public BuyProcessActivity target;

  /**
   * Kept only so unbind can remove the listener; the back view is not a field on the activity.
   */
  public View backView;

  @UiThread
  public BuyProcessActivity_ViewBinding(final BuyProcessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProcessActivity target = this.target;
    // Throws if already unbound, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
