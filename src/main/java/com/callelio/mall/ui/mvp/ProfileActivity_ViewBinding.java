/*
 * Binds ProfileActivity's nine text views from the inflated layout and sends clicks on the more
 * view to the activity's more method. Each findRequiredViewAsType call fails with a message naming
 * the field if the id is missing or the view has the wrong type. unbind runs once: it nulls every
 * bound field, removes the click listener and forgets the view. A second call throws.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity target;

  /**
   * Only the more view is kept, because it is the one view with a listener that unbind must
   * remove.
   */
  public View moreView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", AppCompatTextView.class);
    target.operateType = Utils.findRequiredViewAsType(source, R.id.operate_type, "field 'operateType'", AppCompatTextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", AppCompatTextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", AppCompatTextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", AppCompatTextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", AppCompatTextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", AppCompatTextView.class);
    target.districtDetail = Utils.findRequiredViewAsType(source, R.id.district_detail, "field 'districtDetail'", AppCompatTextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    moreView = view;
    // Debouncing drops repeated quick taps, so a double tap does not open the address list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listener stops a late click from calling more on an activity whose fields are
    // already null.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
