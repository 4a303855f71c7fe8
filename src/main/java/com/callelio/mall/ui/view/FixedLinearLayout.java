/*
 * Forces the layout's measured width to the screen width minus two side margins, divided by a
 * count. This ignores the width the parent offers, while the height is measured normally.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.callelio.mall.R;

public class FixedLinearLayout extends LinearLayout {
    private int mWidth;
    /**
     * A float, so the division keeps fractions until the int cast; a count of 0 makes the result
     * infinite, which the cast turns into Integer.MAX_VALUE.
     */
    private float count;

    public FixedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FixedLinearLayout);
        count = array.getFloat(R.styleable.FixedLinearLayout_fixedCount, 3);
        int margin = array.getDimensionPixelSize(R.styleable.FixedLinearLayout_fixedMargin, 0);
        // fixedCount is the divisor (default 3) and fixedMargin is a margin on each side. For
        // example, a 1080px screen with margin 30 and count 3 gives (1080 - 60) / 3 = 340px.
        mWidth = (int)((getResources().getDisplayMetrics().widthPixels - margin * 2) / count);
        array.recycle();
    }

    public FixedLinearLayout setInterval(int interval){
        // Recomputes the width in pixels with a new side margin and the stored count, then
        // re-measures; returns this for chaining.
        mWidth = (int) ((getResources().getDisplayMetrics().widthPixels - interval * 2) / count);
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The computed width is passed as EXACTLY whatever spec the parent gave; the height spec
        // is passed through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
