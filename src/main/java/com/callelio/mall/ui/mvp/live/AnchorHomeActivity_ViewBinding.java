/*
 * Connects AnchorHomeActivity's reserve and anytime views to the activity's reserve() and
 * anytime() methods, using debouncing click listeners. unbind() detaches both listeners, and after
 * that the binding cannot be used again.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds AnchorHomeActivity's two entries: reserve() and anytime(). Both ids are required.
 */
public class AnchorHomeActivity_ViewBinding implements Unbinder {
    private AnchorHomeActivity target;

    /**
     * Both views are kept only so that unbind() can clear their listeners.
     */
    private View reserveView;
    private View anytimeView;

    public AnchorHomeActivity_ViewBinding(AnchorHomeActivity target) {
        // Views are looked up under the window's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorHomeActivity_ViewBinding(final AnchorHomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reserve, "method 'reserve'");
        reserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reserve();
            }
        });
        view = Utils.findRequiredView(source, R.id.anytime, "method 'anytime'");
        anytimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.anytime();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target has been nulled already; the activity's own fields
        // are never touched here because the activity holds no bound views.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        reserveView.setOnClickListener(null);
        reserveView = null;
        anytimeView.setOnClickListener(null);
        anytimeView = null;
    }
}
