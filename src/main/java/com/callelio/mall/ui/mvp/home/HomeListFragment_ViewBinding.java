/*
 * Binds a HomeListFragment's refresh layout and list to views found under a given root, and clears
 * those references again on unbind. The fragment's view fields are usable only between
 * construction of this binder and its unbind call.
 */
package com.callelio.mall.ui.mvp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeListFragment_ViewBinding implements Unbinder {

    private HomeListFragment target;

    public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeListFragment target = this.target;
        // A second unbind finds target null and throws, so each binder can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
