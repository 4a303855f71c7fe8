/*
 * Finds the player view and the back button under a root view, stores the player in the activity's
 * field, and gives the back button a debounced listener that calls back(). The back view is kept
 * here only so unbind() can remove that listener.
 */
package com.callelio.mall.ui.mvp.review;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.tencent.liteav.play.SuperPlayerView;

/**
 * Binds VideoPlayActivity's player and its back button; unbind() clears both.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    private View backView;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // The one-argument form searches the activity's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        target.playerView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playerView'", SuperPlayerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
