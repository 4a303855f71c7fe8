/*
 * Looks up every view OrderDetailActivity needs under a root view, stores the views in the
 * activity's fields and wires seven clickable views to the activity's methods; unbind undoes all
 * of it. The constructor must run after the activity's layout is set, because every lookup is
 * required and throws IllegalStateException when an id is absent. Clicks go through ButterKnife's
 * debouncing listener, so a rapid double tap reaches the activity method once. unbind may run only
 * once: it drops the target reference first, then clears the activity's fields, then removes each
 * listener and forgets the kept view.
 */
package com.callelio.mall.ui.mvp.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds OrderDetailActivity's views and action buttons; every id is required.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here means the bindings are already cleared.
     */
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the last five have no field in the
     * activity, only a method.
     */
    private View copyCodeView;
    private View againView;
    private View cancelView;
    private View payView;
    private View consultView;
    private View checkLogisticsView;
    private View receiptView;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", AppCompatTextView.class);
        target.namePhone = Utils.findRequiredViewAsType(source, R.id.namePhone, "field 'namePhone'", AppCompatTextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatTextView.class);
        target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", AppCompatTextView.class);
        // waitPay and waitReceipt are bound as plain View, so any view type in the layout is
        // accepted for these two ids.
        target.waitPay = Utils.findRequiredView(source, R.id.waitPay, "field 'waitPay'");
        target.waitReceipt = Utils.findRequiredView(source, R.id.waitReceipt, "field 'waitReceipt'");
        // The description string ends up in the exception message when the id is missing, naming
        // both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.copyCode, "field 'copyCode' and method 'copyCode'");
        target.copyCode = view;
        copyCodeView = view;
        // Each listener captures the final target, so the view keeps the activity reachable until
        // unbind sets the listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'again'");
        target.again = view;
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.again();
            }
        });
        // From here on the views serve only as click sources; the activity gets no reference to
        // them.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        view = Utils.findRequiredView(source, R.id.consult, "method 'consult'");
        consultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.consult();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkLogistics, "method 'checkLogistics'");
        checkLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkLogistics();
            }
        });
        view = Utils.findRequiredView(source, R.id.receipt, "method 'receipt'");
        receiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.receipt();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws here instead of failing later on the already nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above trips on any later call.
        this.target = null;

        target.refreshLayout = null;
        target.status = null;
        target.namePhone = null;
        target.address = null;
        target.logistics = null;
        target.recyclerView = null;
        target.orderNo = null;
        target.time = null;
        target.totalAmount = null;
        target.waitPay = null;
        target.waitReceipt = null;
        target.copyCode = null;
        target.again = null;

        // Removing each listener drops the activity reference it captured.
        copyCodeView.setOnClickListener(null);
        copyCodeView = null;
        againView.setOnClickListener(null);
        againView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;
        consultView.setOnClickListener(null);
        consultView = null;
        checkLogisticsView.setOnClickListener(null);
        checkLogisticsView = null;
        receiptView.setOnClickListener(null);
        receiptView = null;
    }
}
