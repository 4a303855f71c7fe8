/*
 * Binds the coupon activity's tab strip and pager fields to the views with matching ids, by
 * default under the window's decor view. unbind sets both fields back to null.
 */
package com.callelio.mall.ui.mvp.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    public CouponActivity_ViewBinding(CouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind is refused, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
