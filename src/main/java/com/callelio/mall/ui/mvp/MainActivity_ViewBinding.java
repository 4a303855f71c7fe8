/*
 * Resolves the tab container, the five tab item views and the pager of MainActivity by id,
 * type-checks each one and writes it into the activity's fields. unbind reverses this by nulling
 * every field, and it may run only once. MainActivity reaches these views only through these
 * fields, so they are set from binding until unbind.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.MainTabItemView;
import com.callelio.mall.ui.view.TabContainer;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binding from the decor view requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabContainer.class);
        target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", MainTabItemView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", MainTabItemView.class);
        target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", MainTabItemView.class);
        target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", MainTabItemView.class);
        target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", MainTabItemView.class);
        // The layout id vp fills the field named viewPager; the description string names the
        // field, not the id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.home = null;
        target.category = null;
        target.review = null;
        target.cart = null;
        target.mine = null;
        target.viewPager = null;
    }
}
