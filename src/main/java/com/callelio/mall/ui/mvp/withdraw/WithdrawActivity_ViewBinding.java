/*
 * Binds the withdraw screen's views into fields of a WithdrawActivity and routes taps on three
 * views to its withdrawHint, withdraw and chooseBank methods. The constructor looks up each view
 * by id under the source view and fails if a required view is missing. It also keeps each clicked
 * view so unbind can detach its listener. unbind may run only once: it nulls the target's view
 * fields and removes the listeners, so this object no longer links the activity to its views.
 */
package com.callelio.mall.ui.mvp.withdraw;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class WithdrawActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private WithdrawActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View hintClickView;
    private View sureClickView;
    private View bankClickView;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // The window's decor view is the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatTextView.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", AppCompatTextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
        {
            // One lookup serves both the field and the click target, so hint and its listener
            // always refer to the same view.
            View view = Utils.findRequiredView(source, R.id.hint, "field 'hint' and method 'withdrawHint'");
            target.hint = Utils.castView(view, R.id.hint, "field 'hint'", AppCompatTextView.class);
            hintClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.withdrawHint();
                }
            });
        }
        {
            View view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'withdraw'");
            target.sure = Utils.castView(view, R.id.sure, "field 'sure'", CheckableTextView.class);
            sureClickView = view;
            // A debouncing listener ignores a repeat click that arrives before the first one is
            // handled, so a double tap does not start two withdrawals.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.withdraw();
                }
            });
        }
        {
            // The bank view is bound only for clicks; no field on the target receives it.
            View view = Utils.findRequiredView(source, R.id.bank, "method 'chooseBank'");
            bankClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.chooseBank();
                }
            });
        }
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second call throws instead of nulling again, which exposes double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address = null;
        target.no = null;
        target.amount = null;
        target.hint = null;
        target.sure = null;

        hintClickView.setOnClickListener(null);
        hintClickView = null;
        sureClickView.setOnClickListener(null);
        sureClickView = null;
        bankClickView.setOnClickListener(null);
        bankClickView = null;
    }
}
