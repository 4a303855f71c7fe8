/*
 * Binds and releases the three views that OrderListActivity declares with @BindView. The
 * constructor looks up each id in the given source view and assigns it to the activity's public
 * field, and Butter Knife throws if a view is missing or has the wrong type. unbind clears those
 * fields and the stored activity, and it may be called only once.
 */
package com.callelio.mall.ui.mvp.orderlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; unbind nulls it, which is how a second unbind is detected.
     */
    public OrderListActivity activity;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity activity, View source) {
        this.activity = activity;
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.hint = null;
    }
}
