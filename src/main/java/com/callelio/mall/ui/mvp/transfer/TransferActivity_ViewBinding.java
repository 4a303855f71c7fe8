/*
 * Binds the activity's refresh layout and list fields to views found by id, searching the window's
 * decor view unless a root view is given. unbind clears both fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.transfer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;

    public TransferActivity_ViewBinding(TransferActivity target) {
        // The whole window is the search root, so the content layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public TransferActivity_ViewBinding(TransferActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
