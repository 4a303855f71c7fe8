/*
 * Connects a SettingActivity to its layout. The constructor looks up seven views by id into the
 * activity's fields and gives eight views debounced click listeners, each calling the matching
 * activity method. Views that are both a field and a click target (switched, logout,
 * experimental_function) are found once and then cast. The rlCache, rlPwd, rlWalletPwd,
 * rlAccountLogoff and checkUpdate views are only click targets and are held solely in the
 * viewSource fields. unbind clears the fields, then removes each listener and view reference; a
 * second call throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * viewSource through viewSource7 hold the eight click targets in binding order, so that unbind
   * can detach each listener.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so a layout that lacks one of these views
    // fails when binding, not at click time.
    view = Utils.findRequiredView(source, R.id.switched, "field 'switched' and method 'switched'");
    target.switched = Utils.castView(view, R.id.switched, "field 'switched'", SwitchCompat.class);
    viewSource = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, so a double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switched();
      }
    });
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", AppCompatTextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", AppCompatTextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.experimental_function, "field 'experimental' and method 'experimental'");
    target.experimental = Utils.castView(view, R.id.experimental_function, "field 'experimental'", AppCompatTextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.experimental();
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", AppCompatTextView.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", AppCompatTextView.class);
    // From here on the views need only clicks, so no field is assigned and the lookup message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rlCache, "method 'cache'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPwd, "method 'changePwd'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWalletPwd, "method 'changeWalletPwd'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWalletPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAccountLogoff, "method 'accountLogoff'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountLogoff();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'checkUpdate'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is null only after an earlier unbind, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switched = null;
    target.cache = null;
    target.version = null;
    target.logout = null;
    target.experimental = null;
    target.versionName = null;
    target.protocol = null;

    // Each listener is removed because each anonymous handler captures the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
  }
}
