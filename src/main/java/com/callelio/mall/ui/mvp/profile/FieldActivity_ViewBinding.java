/*
 * Binds FieldActivity's views by id: it looks up the edit field and the clear view, assigns them
 * to the activity's fields, and sends clicks on the clear view to clear() through a debouncing
 * listener. unbind() undoes this once by nulling the fields and detaching the listener; a second
 * call throws.
 */
package com.callelio.mall.ui.mvp.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class FieldActivity_ViewBinding implements Unbinder {
  private FieldActivity target;

  /**
   * Kept only so unbind() can detach the listener from the same clear view.
   */
  private View view2131296558;

  public FieldActivity_ViewBinding(FieldActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FieldActivity_ViewBinding(final FieldActivity target, View source) {
    this.target = target;

    View view;
    target.textField = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textField'", AppCompatEditText.class);
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain both ids.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = view;
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    FieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textField = null;
    target.clear = null;

    view2131296558.setOnClickListener(null);
    view2131296558 = null;
  }
}
