/*
 * Fills BillActivity's nine view fields by looking each id up under a root view with ButterKnife's
 * helpers, which fail when an id is absent or the view has the wrong type. unbind nulls the same
 * fields so the activity stops holding its views.
 */
package com.callelio.mall.ui.mvp.bill;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    /**
     * Uses the window's decor view as the root, so it can only find the views once the content
     * layout has been set.
     */
    public BillActivity_ViewBinding(BillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", AppCompatTextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields assigned in the constructor.
        target.toolbar = null;
        target.back = null;
        target.title = null;
        target.scrollView = null;
        target.pay = null;
        target.count = null;
        target.date = null;
        target.sure = null;
        target.recyclerView = null;
    }
}
