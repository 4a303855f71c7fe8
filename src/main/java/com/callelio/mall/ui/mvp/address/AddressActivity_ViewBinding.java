/*
 * Connects AddressActivity's bound fields and click methods to the views of its layout, and later
 * undoes that. The constructor finds each required view in the source and casts it to the field
 * type. It wires district, districtDetail and save to cityChoose, districtDetail and save. The
 * clickable views are also kept here so unbind can remove their listeners; unbind clears every
 * field and may run only once.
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

public class AddressActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private AddressActivity target;

    private View districtView;
    private View districtDetailView;
    private View saveView;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Without an explicit source the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time instead of leaving a null field.
        target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", AppCompatEditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'cityChoose'");
        target.district = Utils.castView(view, R.id.district, "field 'district'", AppCompatTextView.class);
        districtView = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread
        // re-enables clicks. This sits in front of save's own checked guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.districtDetail, "field 'districtDetail' and method 'districtDetail'");
        target.districtDetail = Utils.castView(view, R.id.districtDetail, "field 'districtDetail'", AppCompatTextView.class);
        districtDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.districtDetail();
            }
        });
        target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", AppCompatEditText.class);
        target.isDefault = Utils.findRequiredViewAsType(source, R.id.setDefault, "field 'isDefault'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", CheckableTextView.class);
        saveView = view;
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
        AddressActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receiver = null;
        target.mobile = null;
        target.district = null;
        target.districtDetail = null;
        target.logistics = null;
        target.isDefault = null;
        target.save = null;

        // Detaching the listeners drops their references to target, so the views no longer hold
        // the activity.
        districtView.setOnClickListener(null);
        districtView = null;

        districtDetailView.setOnClickListener(null);
        districtDetailView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
