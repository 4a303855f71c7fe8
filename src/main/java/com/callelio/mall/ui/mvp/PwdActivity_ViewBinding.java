/*
 * Connects a PwdActivity to its layout. The constructor looks up four text inputs and the get-code
 * label by id, stores them in the activity's fields, and attaches debounced click listeners that
 * call the activity's getCode and sure methods. The two clicked views are kept in viewSource and
 * viewSource1 so that unbind can detach their listeners later. unbind may run only once: it nulls
 * the activity fields and the listeners, and a second call throws.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class PwdActivity_ViewBinding implements Unbinder {
  private PwdActivity target;

  private View viewSource;

  private View viewSource1;

  @UiThread
  public PwdActivity_ViewBinding(PwdActivity target) {
    // The one-argument form searches from the window's decor view, so an id anywhere in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdActivity_ViewBinding(final PwdActivity target, View source) {
    this.target = target;

    View view;
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", AppCompatEditText.class);
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwdSure, "field 'pwdSure'", AppCompatEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", AppCompatEditText.class);
    // The get view is both a field and a click target, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.get, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get, "field 'getCode'", AppCompatTextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdActivity target = this.target;
    // target also serves as the bound flag, because it becomes null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd = null;
    target.pwdSure = null;
    target.phone = null;
    target.verifyCode = null;
    target.getCode = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
