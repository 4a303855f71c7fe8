/*
 * ButterKnife binding for UpgradeActivity. The constructor assigns the five text views from the
 * source tree and attaches debouncing click listeners: the upgrade view calls update() and the
 * cancel view calls close(). Both clickable views are kept in fields so unbind can detach their
 * listeners after nulling the activity's fields; unbind may run only once.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View upgradeClickView;

  private View cancelClickView;

  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeActivity_ViewBinding(UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", AppCompatTextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", AppCompatTextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", AppCompatTextView.class);
    // The upgrade view is looked up once and serves as both the field and the click target.
    // castView checks that it is an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.upgrade, "field 'upgrade' and method 'update'");
    target.upgrade = Utils.castView(view, R.id.upgrade, "field 'upgrade'", AppCompatTextView.class);
    upgradeClickView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'close'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", AppCompatTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // A repeated unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.size = null;
    target.info = null;
    target.upgrade = null;
    target.cancel = null;

    // Removing the listeners stops these views from holding the activity through their anonymous
    // click handlers.
    upgradeClickView.setOnClickListener(null);
    upgradeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
