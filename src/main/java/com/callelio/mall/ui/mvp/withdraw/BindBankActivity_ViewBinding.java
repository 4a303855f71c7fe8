/*
 * Binds BindBankActivity's four edit texts and its code button by id, and routes taps on the get
 * and sure views to getCode and sure. Both click views are kept so that unbind can detach their
 * listeners. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.withdraw;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View getCodeClickView;

  private View sureClickView;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatEditText.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", AppCompatEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", AppCompatEditText.class);
    // R.id.get is bound twice, as the getCode field and as the click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.get, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get, "field 'getCode'", AppCompatTextView.class);
    getCodeClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run the reset it
    // posts after a tap, so a quick double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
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
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.no = null;
    target.address = null;
    target.verifyCode = null;
    target.getCode = null;

    // Detaching the listeners keeps taps on views that outlive the binding from reaching the
    // cleared target.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
