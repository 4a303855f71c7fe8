/*
 * Binds ProfileUpdateActivity's form views by id. The operate-type and save views are both fields
 * and click targets: each is looked up once, cast to its field type and given a debouncing
 * listener that calls choose() or update(). unbind() nulls the five fields and detaches both
 * listeners, and can run only once.
 */
package com.callelio.mall.ui.mvp.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class ProfileUpdateActivity_ViewBinding implements Unbinder {
  private ProfileUpdateActivity target;

  /**
   * Holds the operateType view so unbind() can detach its listener.
   */
  private View view2131297058;

  /**
   * Holds the save view so unbind() can detach its listener.
   */
  private View view2131297262;

  public ProfileUpdateActivity_ViewBinding(ProfileUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileUpdateActivity_ViewBinding(final ProfileUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.operateType, "field 'operateType' and method 'choose'");
    // castView fails with the quoted description if the view found under operateType is not an
    // AppCompatTextView.
    target.operateType = Utils.castView(view, R.id.operateType, "field 'operateType'", AppCompatTextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", AppCompatEditText.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shopAddress, "field 'shopAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'update'");
    // The save view must be a CheckableTextView because update() and error() read and set its
    // checked state.
    target.save = Utils.castView(view, R.id.save, "field 'save'", CheckableTextView.class);
    view2131297262 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, alongside the checked-state guard in update().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountName = null;
    target.operateType = null;
    target.shopName = null;
    target.shopAddress = null;
    target.save = null;

    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
  }
}
