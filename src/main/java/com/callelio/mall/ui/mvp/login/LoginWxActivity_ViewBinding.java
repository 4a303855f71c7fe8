/*
 * Binds LoginWxActivity to its layout: the phone and code fields, the get button as both a field
 * and the click target for getCode, and the bind button for bind. A missing view or a wrong type
 * throws with the field or method named. unbind clears the fields, removes both listeners and
 * drops the target, so it may run only once; a second call throws.
 */
package com.callelio.mall.ui.mvp.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class LoginWxActivity_ViewBinding implements Unbinder {
  private LoginWxActivity target;

  private View viewSource;

  private View viewSource1;

  @UiThread
  public LoginWxActivity_ViewBinding(LoginWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWxActivity_ViewBinding(final LoginWxActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", AppCompatEditText.class);
    // One lookup serves both the getCode field and its click listener, so the cast and the
    // listener share one view.
    view = Utils.findRequiredView(source, R.id.get, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get, "field 'getCode'", AppCompatTextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "method 'bind'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.phone = null;
    target.verifyCode = null;
    target.getCode = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
