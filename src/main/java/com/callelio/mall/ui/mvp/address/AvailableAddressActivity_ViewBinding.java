/*
 * Looks up the refresh layout and the list once in the given view tree and stores them in the
 * activity's fields. findRequiredViewAsType throws if an id is missing or the view has another
 * type.
 */
package com.callelio.mall.ui.mvp.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds AvailableAddressActivity's list views by id; unbind() clears them.
 */
public class AvailableAddressActivity_ViewBinding implements Unbinder {
    private AvailableAddressActivity target;

    /**
     * Searches the whole window, so the content view must already be set.
     */
    public AvailableAddressActivity_ViewBinding(AvailableAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AvailableAddressActivity_ViewBinding(AvailableAddressActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AvailableAddressActivity target = this.target;
        // A second unbind() throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
