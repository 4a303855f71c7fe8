/*
 * Fills LadderRefundActivity's recyclerView and amount fields from views under a root view and
 * wires the wallet view to toWallet through a DebouncingOnClickListener, which filters rapid
 * repeated taps. unbind clears the fields and that listener.
 */
package com.callelio.mall.ui.mvp.bill;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class LadderRefundActivity_ViewBinding implements Unbinder {
    private LadderRefundActivity target;

    /**
     * Roots the lookup at the decor view, so it must run after the content view is set.
     */
    public LadderRefundActivity_ViewBinding(LadderRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LadderRefundActivity_ViewBinding(LadderRefundActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.wallet, "method 'toWallet'");
        // Kept in a field so unbind can remove the listener it installs.
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWallet();
            }
        });
    }

    @Override
    public void unbind() {
        LadderRefundActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.amount = null;

        // Removing the listener drops the wallet view's reference to the activity.
        walletView.setOnClickListener(null);
        walletView = null;
    }

    private View walletView;
}
