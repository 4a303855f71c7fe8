/*
 * Wires VideoActivity's views and clicks by finding each id under a root view, storing the views
 * in the activity's fields and attaching debounced click listeners. The views that carry listeners
 * are also kept here so unbind() can detach them. Build it once the layout is inflated and call
 * unbind() exactly once: fields and listeners are cleared together, and a second call throws.
 */
package com.callelio.mall.ui.mvp.review;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.tencent.liteav.play.SuperPlayerView;
import com.tencent.liteav.play.view.TCPointSeekBar;

/**
 * Binds VideoActivity's player, controls and texts. The play button and videoLayer both call
 * playPause(); back calls close() and rotate rotate().
 */
public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(); null marks a binding that was already
     * cleared.
     */
    private VideoActivity target;

    /**
     * Views holding click listeners, kept only so unbind() can remove those listeners; the other
     * bound views need no such reference.
     */
    private View playView;
    private View rotateView;
    private View backView;
    private View videoLayerView;

    public VideoActivity_ViewBinding(VideoActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view has another type, so a
        // layout change shows up as a crash here rather than as a null field later.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playerView'", SuperPlayerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the method, so an exception for a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'playPause'");
        target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", AppCompatImageView.class);
        playView = view;
        // Debounced listener: rapid repeat taps are dropped, so one double tap does not toggle
        // playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPause();
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate, "field 'rotateButton' and method 'rotate'");
        target.rotateButton = Utils.castView(view, R.id.rotate, "field 'rotateButton'", AppCompatImageView.class);
        rotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rotate();
            }
        });
        target.progressLayout = Utils.findRequiredView(source, R.id.progress, "field 'progressLayout'");
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seekBar'", TCPointSeekBar.class);
        target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
        // The back and videoLayer views have no fields on the activity; only their listeners are
        // bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'close'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.videoLayer, "method 'playPause'");
        videoLayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPause();
            }
        });
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // A second unbind() fails here; the target is copied to a local before this.target is
        // cleared so the fields below can still be nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views of the finished layout.
        target.playerView = null;
        target.toolbar = null;
        target.playButton = null;
        target.rotateButton = null;
        target.progressLayout = null;
        target.seekBar = null;
        target.current = null;
        target.duration = null;
        target.title = null;
        target.content = null;

        // Each listener captures the target, so removing them stops the views from calling back
        // into the activity after unbind.
        playView.setOnClickListener(null);
        playView = null;
        rotateView.setOnClickListener(null);
        rotateView = null;
        backView.setOnClickListener(null);
        backView = null;
        videoLayerView.setOnClickListener(null);
        videoLayerView = null;
    }
}
