/*
 * Connects CategoryFragment to its layout. The constructor looks up each required view by id in
 * source, stores it in the fragment's fields, and routes clicks on the search and service views to
 * the matching fragment methods. unbind reverses this and may run only once, because a second call
 * finds target null and throws.
 */
package com.callelio.mall.ui.mvp.category;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null means the bindings are already cleared.
     */
    private CategoryFragment target;
    /**
     * The clickable search and service views are kept so unbind can remove their listeners.
     */
    private View view;
    private View view2;

    /**
     * findRequiredView and findRequiredViewAsType throw when a view is missing from source, so a
     * layout without any of these ids fails here.
     */
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.view, "field 'parentView'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.tabLayoutSub = Utils.findRequiredViewAsType(source, R.id.tabSub, "field 'tabLayoutSub'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'search'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open
        // search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.service, "method 'service'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.service();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.parentView = null;
        target.tabLayout = null;
        target.tabLayoutSub = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
