/*
 * Looks up each view once in the given tree and casts it into the activity's field. For the three
 * clickable views it also keeps the view itself so that unbind() can remove the listener later.
 * Clicks go through DebouncingOnClickListener, which ignores rapid repeat clicks. unbind() nulls
 * the fields, then detaches and drops the kept views.
 */
package com.callelio.mall.ui.mvp.auth;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds RealNameUploadActivity's fields and click handlers by view id: license and card call
 * choose(), submit calls submit(). unbind() undoes both.
 */
public class RealNameUploadActivity_ViewBinding implements Unbinder {
    private RealNameUploadActivity target;

    /**
     * Kept only to clear their listeners in unbind(); code has no listener, so it is not kept.
     */
    private View licenseView;
    private View cardView;
    private View submitView;

    public RealNameUploadActivity_ViewBinding(RealNameUploadActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RealNameUploadActivity_ViewBinding(final RealNameUploadActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method in the exception thrown when the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'choose'");
        target.license = Utils.castView(view, R.id.license, "field 'license'", AppCompatImageView.class);
        licenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, which choose() uses to tell license from card.
                target.choose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'choose'");
        target.card = Utils.castView(view, R.id.card, "field 'card'", AppCompatImageView.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        // code has no click handler, so it is found and cast in one call.
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatTextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // submit() takes no view, so none is passed.
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        RealNameUploadActivity target = this.target;
        // A second unbind() throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.license = null;
        target.card = null;
        target.code = null;
        target.submit = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // listeners that capture the activity.
        licenseView.setOnClickListener(null);
        licenseView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
