/*
 * Wires AccountLogoffActivity to its layout. The constructor finds the info text view and the
 * apply view, then routes clicks on apply to agree(), and unbind undoes all of this. The
 * constructor must run before either view is used, and unbind may be called only once.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class AccountLogoffActivity_ViewBinding implements Unbinder {

  private AccountLogoffActivity target;

  private View applyView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public AccountLogoffActivity_ViewBinding(AccountLogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoffActivity_ViewBinding(final AccountLogoffActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", AppCompatTextView.class);

    applyView = Utils.findRequiredView(source, R.id.apply, "method 'agree'");

    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls agree() only once.
    applyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    AccountLogoffActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.info = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference is released.
    applyView.setOnClickListener(null);
    applyView = null;

  }
}
