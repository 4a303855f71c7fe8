/*
 * Binds ProfileActivity's nine text views by id and attaches debouncing click listeners that call
 * shop() on the update-shop view and more() on the more-address view. The two clickable views are
 * kept in fields only so unbind() can detach their listeners. unbind() also nulls every bound
 * field on the activity and may run only once; a second call throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Holds the updateShop view, whose listener calls shop().
   */
  private View view2131297634;

  /**
   * Holds the moreAddress view, whose listener calls more().
   */
  private View view2131296991;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The window decor view is the root, so every id is searched across the whole window, custom
    // action bar included.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the quoted description if the id is absent or the
    // view is not an AppCompatTextView.
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", AppCompatTextView.class);
    target.operateType = Utils.findRequiredViewAsType(source, R.id.operateType, "field 'operateType'", AppCompatTextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", AppCompatTextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shopAddress, "field 'shopAddress'", AppCompatTextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", AppCompatTextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatTextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", AppCompatTextView.class);
    target.districtDetail = Utils.findRequiredViewAsType(source, R.id.districtDetail, "field 'districtDetail'", AppCompatTextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", AppCompatTextView.class);
    // The clickable views are not assigned to activity fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.updateShop, "method 'shop'");
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreAddress, "method 'more'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later unbind() fails at the check above instead of touching
    // the released activity.
    this.target = null;

    target.accountName = null;
    target.operateType = null;
    target.shopName = null;
    target.shopAddress = null;
    target.receiver = null;
    target.contact = null;
    target.district = null;
    target.districtDetail = null;
    target.logistics = null;

    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
