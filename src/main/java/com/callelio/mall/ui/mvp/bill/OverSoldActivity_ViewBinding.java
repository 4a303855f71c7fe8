/*
 * Fills OverSoldActivity's five view fields from views under a root view and wires the sure view
 * to close through a DebouncingOnClickListener, which filters rapid repeated taps. unbind clears
 * those fields and removes the listener, and it can run only once.
 */
package com.callelio.mall.ui.mvp.bill;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class OverSoldActivity_ViewBinding implements Unbinder {
    private OverSoldActivity target;

    /**
     * Roots the lookup at the decor view, so the layout must already be set.
     */
    public OverSoldActivity_ViewBinding(OverSoldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OverSoldActivity_ViewBinding(OverSoldActivity target, View source) {
        this.target = target;

        target.overSold = Utils.findRequiredViewAsType(source, R.id.overSold, "field 'overSold'", AppCompatTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // animView is fetched without a type check because the field is a plain View.
        target.animView = Utils.findRequiredView(source, R.id.animView, "field 'animView'");
        target.anim = Utils.findRequiredViewAsType(source, R.id.anim, "field 'anim'", AppCompatImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sure, "method 'close'");
        // Stored so unbind can detach the click listener later.
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        OverSoldActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.overSold = null;
        target.scrollView = null;
        target.recyclerView = null;
        target.animView = null;
        target.anim = null;

        // Detaching the listener drops the sure view's reference to the activity held by the
        // anonymous class.
        sureView.setOnClickListener(null);
        sureView = null;
    }

    private View sureView;
}
