/*
 * ButterKnife binding for RegisterActivity. The constructor assigns each required view to its
 * field and attaches click listeners that call getCode, agree, register and alreadyHave. The four
 * clickable views are kept in private fields so that unbind can remove their listeners and drop
 * them along with the activity's view references.
 */
package com.callelio.mall.ui.mvp.register;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296739;

  private View view2131296368;

  private View view2131297224;

  private View view2131296379;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
   * wrong type. A layout change that drops a view therefore fails here, at bind time.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", AppCompatEditText.class);
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwdSure, "field 'pwdSure'", AppCompatEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", AppCompatEditText.class);
    // A view that is both a field and a click target is looked up once, cast into the field,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.get, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get, "field 'getCode'", AppCompatTextView.class);
    view2131296739 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap does
    // not fire getCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.symbol = Utils.findRequiredView(source, R.id.symbol, "field 'symbol'");
    target.recommendCode = Utils.findRequiredViewAsType(source, R.id.recommendCode, "field 'recommendCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'agree'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", CheckableTextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", CheckableTextView.class);
    view2131297224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", AppCompatTextView.class);
    // alreadyHave is only a click target, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.alreadyHave, "method 'alreadyHave'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alreadyHave();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.pwd = null;
    target.pwdSure = null;
    target.verifyCode = null;
    target.getCode = null;
    target.symbol = null;
    target.recommendCode = null;
    target.agree = null;
    target.register = null;
    target.protocol = null;

    // The listeners are detached because each one holds a reference to the activity; leaving them
    // in place would keep the activity reachable from the views.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131297224.setOnClickListener(null);
    view2131297224 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
