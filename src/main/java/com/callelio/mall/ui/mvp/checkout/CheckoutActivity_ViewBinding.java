/*
 * Binds a CheckoutActivity's views and click handlers from its layout and releases them again. The
 * constructor looks up each required view by id and assigns it to the matching activity field. For
 * the seven clickable views it also stores the view in a private field and attaches a listener
 * that calls an activity method. unbind() reverses this: it clears the activity fields, removes
 * those seven listeners and drops its own references. Construction and unbind must be paired once
 * each, since a second unbind throws.
 */
package com.callelio.mall.ui.mvp.checkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableRelativeLayout;
import com.callelio.mall.ui.view.CheckableTextView;

public class CheckoutActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CheckoutActivity target;

    /**
     * Kept only so unbind can detach the listener set on the 'sure' view; each of the following
     * six view fields does the same for one other clickable view.
     */
    private View view7f0904b5;

    private View view7f090599;

    private View view7f09059a;

    private View view7f09033f;

    private View view7f090344;

    private View view7f090342;

    private View view7f090341;

    /**
     * Uses the window's decor view as the search root, so any view anywhere in the activity's
     * window can be found by id.
     */
    public CheckoutActivity_ViewBinding(CheckoutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing from source, so a layout lacking any of
     * these views fails here rather than leaving a null field. castView likewise fails if the view
     * is not of the named class.
     */
    public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
        this.target = target;

        View view;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.totalAmountNum, "field 'totalAmountNum'", AppCompatTextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", AppCompatTextView.class);
        // For clickable views the lookup is split: find the plain View, cast it for the activity
        // field, then keep the uncast reference so the listener can be removed later.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'callPay'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
        view7f0904b5 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // let through, which guards callPay against rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callPay();
            }
        });
        target.noneFixedHint = Utils.findRequiredViewAsType(source, R.id.noneFixedHint, "field 'noneFixedHint'", CheckableTextView.class);
        target.agio = Utils.findRequiredView(source, R.id.agio, "field 'agio'");
        target.totalAmount2 = Utils.findRequiredViewAsType(source, R.id.totalAmount2, "field 'totalAmount2'", AppCompatTextView.class);
        target.hasPaid = Utils.findRequiredViewAsType(source, R.id.hasPaid, "field 'hasPaid'", AppCompatTextView.class);
        target.agioAmount = Utils.findRequiredViewAsType(source, R.id.agioAmount, "field 'agioAmount'", AppCompatTextView.class);
        target.coupon = Utils.findRequiredView(source, R.id.coupon, "field 'coupon'");
        target.couponTitle = Utils.findRequiredViewAsType(source, R.id.couponTitle, "field 'couponTitle'", AppCompatTextView.class);
        target.couponAmount = Utils.findRequiredViewAsType(source, R.id.couponAmount, "field 'couponAmount'", AppCompatTextView.class);
        target.couponRv = Utils.findRequiredViewAsType(source, R.id.couponList, "field 'couponRv'", RecyclerView.class);
        target.walletTitle = Utils.findRequiredViewAsType(source, R.id.walletTitle, "field 'walletTitle'", AppCompatTextView.class);
        target.walletAmount = Utils.findRequiredViewAsType(source, R.id.walletAmount, "field 'walletAmount'", AppCompatTextView.class);
        target.walletRg = Utils.findRequiredView(source, R.id.walletRg, "field 'walletRg'");
        // Each of the two wallet choices and four payment views below gets its own listener
        // calling a separate activity method; this class keeps no selection state between them.
        view = Utils.findRequiredView(source, R.id.walletRb1, "field 'useWallet' and method 'useWallet'");
        target.useWallet = Utils.castView(view, R.id.walletRb1, "field 'useWallet'", CheckableTextView.class);
        view7f090599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useWallet();
            }
        });
        view = Utils.findRequiredView(source, R.id.walletRb2, "field 'noneWallet' and method 'useWalletNone'");
        target.noneWallet = Utils.castView(view, R.id.walletRb2, "field 'noneWallet'", CheckableTextView.class);
        view7f09059a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useWalletNone();
            }
        });
        view = Utils.findRequiredView(source, R.id.payAli, "field 'payAli' and method 'useAli'");
        target.payAli = Utils.castView(view, R.id.payAli, "field 'payAli'", CheckableRelativeLayout.class);
        view7f09033f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useAli();
            }
        });
        view = Utils.findRequiredView(source, R.id.payWx, "field 'payWx' and method 'useWx'");
        target.payWx = Utils.castView(view, R.id.payWx, "field 'payWx'", CheckableRelativeLayout.class);
        view7f090344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.payUnion, "field 'payUnion' and method 'useUnion'");
        target.payUnion = Utils.castView(view, R.id.payUnion, "field 'payUnion'", CheckableRelativeLayout.class);
        view7f090342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useUnion();
            }
        });
        view = Utils.findRequiredView(source, R.id.payPublic, "field 'payPublic' and method 'usePublic'");
        target.payPublic = Utils.castView(view, R.id.payPublic, "field 'payPublic'", CheckableRelativeLayout.class);
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.usePublic();
            }
        });
        // payHint is looked up without a click handler, so unbind has no listener to remove for
        // it.
        target.payHint = Utils.findRequiredViewAsType(source, R.id.payHint, "field 'payHint'", CheckableTextView.class);
    }

    @Override
    public void unbind() {
        CheckoutActivity target = this.target;
        // Checking and nulling target before anything else makes a second unbind throw instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding on to the views after unbind.
        target.coordinatorLayout = null;
        target.totalAmountNum = null;
        target.totalAmount = null;
        target.sure = null;
        target.noneFixedHint = null;
        target.agio = null;
        target.totalAmount2 = null;
        target.hasPaid = null;
        target.agioAmount = null;
        target.coupon = null;
        target.couponTitle = null;
        target.couponAmount = null;
        target.couponRv = null;
        target.walletTitle = null;
        target.walletAmount = null;
        target.walletRg = null;
        target.useWallet = null;
        target.noneWallet = null;
        target.payAli = null;
        target.payWx = null;
        target.payUnion = null;
        target.payPublic = null;
        target.payHint = null;

        // Each listener is an anonymous class that captured target, so removing it stops the views
        // from keeping the activity reachable. The view fields are then nulled so this object
        // holds no views either.
        view7f0904b5.setOnClickListener(null);
        view7f0904b5 = null;
        view7f090599.setOnClickListener(null);
        view7f090599 = null;
        view7f09059a.setOnClickListener(null);
        view7f09059a = null;
        view7f09033f.setOnClickListener(null);
        view7f09033f = null;
        view7f090344.setOnClickListener(null);
        view7f090344 = null;
        view7f090342.setOnClickListener(null);
        view7f090342 = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
    }
}
