/*
 * Looks up the pager, the dot container and the start view of GuideActivity by id and assigns them
 * to the activity's fields. Each lookup fails with the field description when the id is missing or
 * the view has another type. unbind nulls the fields and throws if it is called a second time.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", LinearLayout.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.dot = null;
        target.start = null;
    }
}
