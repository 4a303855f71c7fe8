/*
 * ButterKnife binding for SuccessActivity. The constructor looks up the three text views in the
 * window's decor view, or in a given root, and assigns them to the activity's fields. unbind
 * clears those fields again.
 */
package com.callelio.mall.ui.mvp.recharge;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", AppCompatTextView.class);
    target.arrive = Utils.findRequiredViewAsType(source, R.id.arrive, "field 'arrive'", AppCompatTextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // A second unbind call fails here because the first call nulled target, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge = null;
    target.arrive = null;
    target.total = null;
  }
}
