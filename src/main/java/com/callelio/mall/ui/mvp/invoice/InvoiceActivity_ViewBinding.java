/*
 * Binds an InvoiceActivity's tab strip and pager to views by id and clears them again on unbind;
 * the fields are valid only in between.
 */
package com.callelio.mall.ui.mvp.invoice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

public class InvoiceActivity_ViewBinding implements Unbinder {

    private InvoiceActivity target;

    public InvoiceActivity_ViewBinding(InvoiceActivity activity) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InvoiceActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
