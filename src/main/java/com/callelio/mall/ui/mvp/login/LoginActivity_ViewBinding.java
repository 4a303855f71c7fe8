/*
 * Wires a LoginActivity to its layout: the constructor looks up the phone and pwd fields and hooks
 * the login, register and forget buttons to the activity's methods. It keeps each clicked view so
 * unbind can detach it. A lookup that finds no view, or a view of the wrong type, throws with the
 * field or method named in the message. unbind clears the fields and listeners and may run once
 * per binding; a second call throws. LoginNewActivity_ViewBinding calls this constructor first and
 * this unbind last.
 */
package com.callelio.mall.ui.mvp.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    viewSource = view;
    // Butterknife's debouncing listener ignores a second click made before the first has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'forget'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.pwd = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
