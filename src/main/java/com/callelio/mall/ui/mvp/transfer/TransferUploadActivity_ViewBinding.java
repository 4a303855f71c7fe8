/*
 * Finds each view under a root, casts the ones the activity keeps as fields, and attaches
 * debounced listeners that call chooseOrder(), chooseType(), add() and submit(). The four
 * clickable views are held here so unbind() can detach them. Build it after the layout is
 * inflated, and unbind it exactly once.
 */
package com.callelio.mall.ui.mvp.transfer;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds TransferUploadActivity's fields and click handlers by view id: order, type, add and
 * submit. unbind() undoes both.
 */
public class TransferUploadActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a second call is detected.
     */
    private TransferUploadActivity target;

    private View orderView;
    private View typeView;
    private View addView;
    private View submitView;

    public TransferUploadActivity_ViewBinding(TransferUploadActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TransferUploadActivity_ViewBinding(final TransferUploadActivity target, View source) {
        this.target = target;

        View view;
        // order is both a field and a click target, so it is looked up once and then cast, not
        // looked up twice.
        view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'chooseOrder'");
        target.order = Utils.castView(view, R.id.order, "field 'order'", AppCompatTextView.class);
        orderView = view;
        // Debouncing drops rapid repeat taps, so one double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'chooseType'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", AppCompatTextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseType();
            }
        });
        // amount and recyclerView get no handlers; the required lookups throw if an id is missing
        // or a view has another type.
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // add and submit have only listeners, no fields on the activity.
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitView = view;
        // The same debouncing applies to submit(), so a burst of taps calls it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        TransferUploadActivity target = this.target;
        // A second unbind() throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields first, then removes the listeners that reference the
        // activity.
        target.order = null;
        target.type = null;
        target.amount = null;
        target.recyclerView = null;

        orderView.setOnClickListener(null);
        orderView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        addView.setOnClickListener(null);
        addView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
