/*
 * Binds the extra views of LoginNewActivity after the parent binding has bound phone, pwd and the
 * login, register and forget buttons. Its own target and view fields are separate from the
 * parent's private fields of the same names, so each level clears only what it bound. The get
 * button is both a field and a click target, as is the mode switch; their clicks go to getCode and
 * switchMode.
 */
package com.callelio.mall.ui.mvp.login;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds LoginNewActivity's own views on top of what LoginActivity_ViewBinding binds.
 */
public class LoginNewActivity_ViewBinding extends LoginActivity_ViewBinding {
  private LoginNewActivity target;

  private View viewSource;

  private View viewSource1;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    // The parent's login click calls target.login(), which on this activity reaches the override
    // that handles code mode.
    super(target, source);

    this.target = target;

    View view;
    target.codeLayout = Utils.findRequiredView(source, R.id.codeLayout, "field 'codeLayout'");
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.get, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get, "field 'getCode'", AppCompatTextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.mode, "field 'mode' and method 'switchMode'");
    target.mode = Utils.castView(view, R.id.mode, "field 'mode'", AppCompatTextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchMode();
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeLayout = null;
    target.verifyCode = null;
    target.getCode = null;
    target.mode = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;

    // The parent's unbind runs last, clearing phone, pwd and the first three listeners; like this
    // one, it throws if run twice.
    super.unbind();
  }
}
