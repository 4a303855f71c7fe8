/*
 * Butter Knife binding for MimeFragment. The constructor resolves four views into the fragment's
 * fields and attaches click listeners to two more views that call profile() and account(). Those
 * clicked views are kept in profileView and accountView so unbind can detach their listeners, and
 * unbind then nulls every field it set.
 */
package com.callelio.mall.ui.mvp.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MimeFragment_ViewBinding implements Unbinder {
  public MimeFragment target;

  public View profileView;

  public View accountView;

  @UiThread
  public MimeFragment_ViewBinding(final MimeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131296645, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296549, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, 2131296341, "field 'avatar'", AppCompatImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, 2131296493, "field 'nick'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296521, "method 'profile'");
    profileView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another, so a rapid
    // double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, 2131296300, "method 'account'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.account();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MimeFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.avatar = null;
    target.nick = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured final target.
    profileView.setOnClickListener(null);
    profileView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
