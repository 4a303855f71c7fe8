/*
 * Connects AddressNewActivity's bound fields and its method and save click handlers to the layout
 * views, and later detaches them. The constructor finds and casts each required view, and method
 * and save get debounced listeners that call method() and save(). Those two views are kept so
 * unbind can clear their listeners; unbind nulls every bound field and throws if called twice.
 */
package com.callelio.mall.ui.mvp.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class AddressNewActivity_ViewBinding implements Unbinder {
    private AddressNewActivity target;

    private View methodView;
    private View saveView;

    @UiThread
    public AddressNewActivity_ViewBinding(AddressNewActivity target) {
        // Without an explicit source the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time instead of leaving a null field.
        target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", AppCompatEditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.method, "field 'method' and method 'method'");
        target.method = Utils.castView(view, R.id.method, "field 'method'", AppCompatTextView.class);
        methodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.method();
            }
        });
        // detailView is bound as a plain View because the activity only reads and sets its
        // visibility.
        target.detailView = Utils.findRequiredView(source, R.id.detailView, "field 'detailView'");
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", AppCompatEditText.class);
        target.isDefault = Utils.findRequiredViewAsType(source, R.id.setDefault, "field 'isDefault'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", CheckableTextView.class);
        saveView = view;
        // The debounced listener drops a second tap that arrives before clicks are re-enabled, in
        // front of save's own checked guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressNewActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receiver = null;
        target.mobile = null;
        target.method = null;
        target.detailView = null;
        target.detail = null;
        target.isDefault = null;
        target.save = null;

        // Detaching the listeners drops their references to target, so the views no longer hold
        // the activity.
        methodView.setOnClickListener(null);
        methodView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
