/*
 * Binds the old, new and confirm password fields of the reset screen to its activity. It wires the
 * sure view's clicks to sure() through a debouncing listener. unbind() clears those fields and the
 * listener, and it may be called only once.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class WalletPwdResetActivity_ViewBinding implements Unbinder {
  private WalletPwdResetActivity target;

  private View sureClickView;

  public WalletPwdResetActivity_ViewBinding(WalletPwdResetActivity target) {
    // The decor view serves as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletPwdResetActivity_ViewBinding(final WalletPwdResetActivity target, View source) {
    this.target = target;

    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", AppCompatEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", AppCompatEditText.class);
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwdSure, "field 'pwdSure'", AppCompatEditText.class);
    View view;
    // This view only drives sure(); no activity field holds it, so it is kept here for unbind().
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
    WalletPwdResetActivity target = this.target;
    // Calling unbind() a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.pwd = null;
    target.pwdSure = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
