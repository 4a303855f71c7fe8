/*
 * Wires the invoicing screen's eight text inputs and its submit button to InvoicingActivity: the
 * constructor looks each view up by id, stores the inputs in the activity's fields and routes
 * submit clicks to target.submit(). unbind() reverses this by clearing the activity's fields,
 * detaching the click listener and dropping the references this binding holds. The constructor
 * must run before the activity reads any of those fields, and unbind() may run only once.
 */
package com.callelio.mall.ui.mvp.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds InvoicingActivity's input fields and the submit click by view id; unbind() undoes both.
 */
public class InvoicingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind(), so a null value means the bindings are
     * already gone and a second unbind() fails.
     */
    private InvoicingActivity target;

    /**
     * Held only so that unbind() can take the click listener off the button again.
     */
    private View submitView;

    public InvoicingActivity_ViewBinding(InvoicingActivity target) {
        // Searches the window's decor view, so the activity's content view has to be set before
        // this binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public InvoicingActivity_ViewBinding(final InvoicingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not an
        // AppCompatEditText, so a layout change that drops or retypes a field fails here rather
        // than later.
        target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTitle, "field 'invoiceTitle'", AppCompatEditText.class);
        target.taxId = Utils.findRequiredViewAsType(source, R.id.taxId, "field 'taxId'", AppCompatEditText.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", AppCompatEditText.class);
        target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bankAccount, "field 'bankAccount'", AppCompatEditText.class);
        target.addrUser = Utils.findRequiredViewAsType(source, R.id.addrUser, "field 'addrUser'", AppCompatEditText.class);
        target.addrPhone = Utils.findRequiredViewAsType(source, R.id.addrPhone, "field 'addrPhone'", AppCompatEditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AppCompatEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitView = view;
        // A debouncing listener filters out repeated taps on the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        InvoicingActivity target = this.target;
        // Reading and nulling the field before the views are cleared makes the call one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invoiceTitle = null;
        target.taxId = null;
        target.bank = null;
        target.bankAccount = null;
        target.addrUser = null;
        target.addrPhone = null;
        target.address = null;
        target.email = null;

        // Removing the listener ensures the button no longer calls into the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
