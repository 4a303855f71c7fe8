/*
 * Connects AnchorReserveActivity's eight view fields and six click handlers by view id under a
 * given root view. The time, warehouse, cover and avatarNick views serve as both a field and a
 * click target; productAdd and submit are only click targets. unbind() nulls the activity's
 * fields, detaches every listener and marks the binding used, so it must be called only once,
 * after the constructor.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

/**
 * Binds AnchorReserveActivity's fields and click handlers by view id; unbind() undoes both.
 */
public class AnchorReserveActivity_ViewBinding implements Unbinder {
    /**
     * Its being null after unbind() is what makes a repeat call fail.
     */
    private AnchorReserveActivity target;

    /**
     * These six views are kept only so that unbind() can remove the listeners set on them.
     */
    private View timeView;
    private View warehouseView;
    private View coverView;
    private View avatarNickView;
    private View productAddView;
    private View submitView;

    public AnchorReserveActivity_ViewBinding(AnchorReserveActivity target) {
        // The decor view is the search root, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorReserveActivity_ViewBinding(final AnchorReserveActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatEditText.class);
        // A view that is both a field and a click target is fetched once, then cast for the field
        // and given a listener; a missing id or a wrong type throws.
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'time'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", AppCompatTextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        // If the warehouse view were missing, the warehouse picker and the text submit() checks
        // would both be gone, so the lookup is required.
        view = Utils.findRequiredView(source, R.id.warehouse, "field 'warehouse' and method 'warehouse'");
        target.warehouse = Utils.castView(view, R.id.warehouse, "field 'warehouse'", AppCompatTextView.class);
        warehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.warehouse();
            }
        });
        target.lighting = Utils.findRequiredViewAsType(source, R.id.lighting, "field 'lighting'", AppCompatEditText.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'cover'");
        target.cover = Utils.castView(view, R.id.cover, "field 'cover'", AppCompatImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cover();
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.productList, "field 'list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.avatarNick, "field 'avatarNick' and method 'avatarNick'");
        // The field is a plain View, so no cast is needed here.
        target.avatarNick = view;
        avatarNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatarNick();
            }
        });
        // No field holds this view; only its listener is set up, calling add().
        view = Utils.findRequiredView(source, R.id.productAdd, "method 'add'");
        productAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // Every tap reaches submit(), which then applies its own fast-click guard on top of this
        // listener's debouncing.
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        AnchorReserveActivity target = this.target;
        // Clearing target before anything else means a second call throws instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so it stops pointing at views from the released layout.
        target.name = null;
        target.time = null;
        target.warehouse = null;
        target.lighting = null;
        target.introduce = null;
        target.cover = null;
        target.list = null;
        target.avatarNick = null;

        // Listeners come off in the order they were added, including those on views with no
        // activity field.
        timeView.setOnClickListener(null);
        timeView = null;
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        avatarNickView.setOnClickListener(null);
        avatarNickView = null;
        productAddView.setOnClickListener(null);
        productAddView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
