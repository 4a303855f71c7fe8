/*
 * Connects AccountActivity's views and click handlers to the inflated layout and later disconnects
 * them. The constructor looks up each required view by id and assigns the three view fields. It
 * attaches debouncing click listeners that call the activity's switched, cache, changePwd and
 * logout methods. unbind reverses this once: it nulls the activity's fields, removes every
 * listener and drops the stored views.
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

public class AccountActivity_ViewBinding implements Unbinder {
  public AccountActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  public View switchedView;

  public View cacheView;

  public View changePwdView;

  public View logoutView;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", AppCompatTextView.class);
    // The switch is both a bound field and a click target, so it is found once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.switched, "field 'switched' and method 'switched'");
    target.switched = Utils.castView(view, R.id.switched, "field 'switched'", SwitchCompat.class);
    switchedView = view;
    // Debouncing drops taps that come in quick succession, so one fast double tap runs the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switched();
      }
    });
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'cache'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cache();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "method 'changePwd'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.switched = null;
    target.cache = null;

    // Detaching the listeners stops a late click from reaching an activity whose fields are
    // already null.
    switchedView.setOnClickListener(null);
    switchedView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
