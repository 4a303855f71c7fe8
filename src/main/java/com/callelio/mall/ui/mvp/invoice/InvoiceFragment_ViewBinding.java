/*
 * Binds an InvoiceFragment's swipe refresh layout and list to views under a given root;
 * findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.callelio.mall.ui.mvp.invoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class InvoiceFragment_ViewBinding implements Unbinder {

    private InvoiceFragment target;

    public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InvoiceFragment target = this.target;
        // A second unbind throws, because the first one already set target to null and cleared
        // both fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
