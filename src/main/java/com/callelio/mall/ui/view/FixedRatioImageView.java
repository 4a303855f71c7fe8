/*
 * Image view whose measured height is the width from its spec divided by ratio, which defaults to
 * 1 for a square.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FixedRatioImageView extends AppCompatImageView {
    private float ratio = 1;

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 600 with ratio 1.5 gives an exact height of 400.
        heightMeasureSpec = (int) (width / ratio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
    }

    public void setRatio(float ratio){
        this.ratio = ratio;
        // Requests a new layout so the next measure pass applies the new ratio.
        requestLayout();
    }

}
