/*
 * Finds the tab layout, refresh layout and recycler view of a CategoryActivity in a root view and
 * assigns them to its fields. unbind clears those fields again and may be called only once.
 */
package com.callelio.mall.ui.mvp.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    public CategoryActivity_ViewBinding(CategoryActivity target) {
        // Uses the activity's window decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
        // name goes into that error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryActivity target = this.target;
        // The target is cleared below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
