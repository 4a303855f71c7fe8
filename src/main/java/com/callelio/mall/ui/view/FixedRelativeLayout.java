/*
 * Takes its height from the size in the width spec, whatever height the parent offers, and
 * setRatio changes the factor at runtime.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.callelio.mall.R;

/**
 * Layout whose height is its width multiplied by ratio, read from the fixedRatio attribute with a
 * default of 1.
 */
public class FixedRelativeLayout extends RelativeLayout {
    private float ratio;

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the shared FixedLayout styleable rather than one named after this class.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.FixedLayout);
        ratio = array.getFloat(R.styleable.FixedLayout_fixedRatio, 1);
        array.recycle();
    }

    public void setRatio(float ratio){
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1000 with ratio 0.5 gives an exact height of 500. The width
        // spec's size is used whatever its mode.
        heightMeasureSpec = (int) (width * ratio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
    }

}
