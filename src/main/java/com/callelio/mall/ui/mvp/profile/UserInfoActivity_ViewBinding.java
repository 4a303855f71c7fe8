/*
 * Connects the fields and click handlers of UserInfoActivity to views in its layout. The
 * constructor looks up each required view, assigns the three fields and sets click listeners on
 * the two row views. unbind reverses every one of these steps and can run only once.
 */
package com.callelio.mall.ui.mvp.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View avatarView;

  private View nameView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", AppCompatTextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    View view;
    // The clickable rows are kept so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.avatarView, "method 'avatar'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nameView, "method 'name'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.name();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.account = null;
    target.nickname = null;

    // Removing the listeners drops their references to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
