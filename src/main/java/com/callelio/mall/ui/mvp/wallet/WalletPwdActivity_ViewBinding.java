/*
 * Binds the wallet password screen's two password fields, phone text, verification-code field and
 * get-code text to the activity's fields. It routes clicks on the get view to getCode() and on the
 * sure view to sure() through debouncing listeners. unbind() clears every binding and must run
 * once, after construction.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class WalletPwdActivity_ViewBinding implements Unbinder {
  private WalletPwdActivity target;

  /**
   * Held only so unbind() can detach the get-code click listener.
   */
  private View getCodeClickView;

  private View sureClickView;

  public WalletPwdActivity_ViewBinding(WalletPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletPwdActivity_ViewBinding(final WalletPwdActivity target, View source) {
    this.target = target;

    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", AppCompatEditText.class);
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwdSure, "field 'pwdSure'", AppCompatEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatTextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", AppCompatEditText.class);
    View view;
    // The get view is looked up once and used both as the getCode field and as the click source
    // for getCode().
    view = Utils.findRequiredView(source, R.id.get, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get, "field 'getCode'", AppCompatTextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The sure view is not stored on the activity; it is kept here only for its click listener.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    WalletPwdActivity target = this.target;
    // A second unbind() throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd = null;
    target.pwdSure = null;
    target.phone = null;
    target.verifyCode = null;
    target.getCode = null;

    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
