/*
 * ButterKnife binding for UpgradePatchActivity. It binds versionName and wires the upgrade view's
 * debounced click to upgrade(). The upgrade view is not a field on the activity; it is kept only
 * in upgradeClickView so unbind can remove its listener.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class UpgradePatchActivity_ViewBinding implements Unbinder {
  private UpgradePatchActivity target;

  private View upgradeClickView;

  public UpgradePatchActivity_ViewBinding(UpgradePatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpgradePatchActivity_ViewBinding(UpgradePatchActivity target, View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", AppCompatTextView.class);
    // The description string appears in the error thrown when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.upgrade, "method 'upgrade'");
    upgradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.upgrade();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradePatchActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;

    upgradeClickView.setOnClickListener(null);
    upgradeClickView = null;
  }
}
