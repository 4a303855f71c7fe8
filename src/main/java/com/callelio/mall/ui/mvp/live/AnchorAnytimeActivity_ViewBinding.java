/*
 * Binds AnchorAnytimeActivity's annotated fields to views found in the activity's decor view and
 * wires each clickable view to its handler through DebouncingOnClickListener. It keeps its own
 * reference to every clickable view so unbind can detach the listeners. unbind nulls the target's
 * view fields and may run only once.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class AnchorAnytimeActivity_ViewBinding implements Unbinder {
    private AnchorAnytimeActivity target;

    private View warehouseView;
    private View coverView;
    private View coverChooseView;
    private View avatarNickView;
    private View fView;
    private View ffView;
    private View productAddView;
    private View startView;

    /**
     * Looks views up in the activity's whole window, so setContentView must already have been
     * called.
     */
    public AnchorAnytimeActivity_ViewBinding(AnchorAnytimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type fails here rather than at
     * first use.
     */
    public AnchorAnytimeActivity_ViewBinding(AnchorAnytimeActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatEditText.class);
        // One local is reused for each view that has a click handler; the matching field keeps it
        // for unbind.
        View view;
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
        target.introduceHint = Utils.findRequiredViewAsType(source, R.id.introduceHint, "field 'introduceHint'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'cover'");
        target.cover = Utils.castView(view, R.id.cover, "field 'cover'", AppCompatImageView.class);
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cover();
            }
        });
        // The cover image and its picker overlay both call cover(), so either one opens the
        // picker.
        view = Utils.findRequiredView(source, R.id.coverChoose, "field 'coverChoose' and method 'cover'");
        target.coverChoose = Utils.castView(view, R.id.coverChoose, "field 'coverChoose'", AppCompatImageView.class);
        coverChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cover();
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.productList, "field 'list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.avatarNick, "field 'avatarNick' and method 'avatarNick'");
        target.avatarNick = view;
        avatarNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatarNick();
            }
        });
        // The f, ff and productAdd views have no fields in the activity; all three only trigger
        // add().
        view = Utils.findRequiredView(source, R.id.f, "method 'add'");
        fView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.ff, "method 'add'");
        ffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.productAdd, "method 'add'");
        productAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // The start button is bound only as a click source and calls start().
        view = Utils.findRequiredView(source, R.id.start, "method 'start'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared the first time.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a later call takes the guard above.
        AnchorAnytimeActivity target = this.target;
        this.target = null;

        target.scrollView = null;
        target.name = null;
        target.warehouse = null;
        target.lighting = null;
        target.introduce = null;
        target.introduceHint = null;
        target.cover = null;
        target.coverChoose = null;
        target.list = null;
        target.avatarNick = null;

        // The listeners are removed as well as the references, so the views no longer call into
        // the activity after unbinding.
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        coverChooseView.setOnClickListener(null);
        coverChooseView = null;
        avatarNickView.setOnClickListener(null);
        avatarNickView = null;
        fView.setOnClickListener(null);
        fView = null;
        ffView.setOnClickListener(null);
        ffView = null;
        productAddView.setOnClickListener(null);
        productAddView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
