/*
 * Binds three views of an ExperimentalActivity layout by id and sends their clicks to the
 * activity. The constructor looks up each view and copies the two text views into the activity's
 * fields. It also keeps every view in a private field and attaches a debouncing click listener to
 * each. unbind later uses those saved views to detach the listeners and clears the activity's
 * fields. A binding can be unbound only once.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class ExperimentalActivity_ViewBinding implements Unbinder {
    private ExperimentalActivity target;

    private View serverAddressView;
    private View wxEnvView;
    private View fontView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set.
     */
    public ExperimentalActivity_ViewBinding(ExperimentalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExperimentalActivity_ViewBinding(final ExperimentalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text when the id is absent, so every id
        // used here must exist in the bound hierarchy.
        view = Utils.findRequiredView(source, R.id.serverAddress, "field 'serverAddress' and method 'changeServerAddress'");
        target.serverAddress = Utils.castView(view, R.id.serverAddress, "field 'serverAddress'", AppCompatTextView.class);
        serverAddressView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls
        // changeServerAddress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeServerAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.wxEnv, "field 'wxEnv' and method 'changeWxEnv'");
        target.wxEnv = Utils.castView(view, R.id.wxEnv, "field 'wxEnv'", AppCompatTextView.class);
        wxEnvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeWxEnv();
            }
        });
        // The font view only triggers fontSize and is kept just for unbinding; no activity field
        // receives it.
        view = Utils.findRequiredView(source, R.id.font, "method 'fontSize'");
        fontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fontSize();
            }
        });
    }

    @Override
    public void unbind() {
        ExperimentalActivity target = this.target;
        // A second call finds target null and throws, so each binding is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serverAddress = null;
        target.wxEnv = null;

        // The listeners are removed through the saved views because the activity no longer holds a
        // reference to the font view.
        serverAddressView.setOnClickListener(null);
        serverAddressView = null;
        wxEnvView.setOnClickListener(null);
        wxEnvView = null;
        fontView.setOnClickListener(null);
        fontView = null;
    }
}
