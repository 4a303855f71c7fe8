package com.callelio.mall.utils.transforms;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks the pages beside the current one: full height in the centre, 85% one page away.
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        page.setScaleY(1f - (1f - MIN_SCALE) * distance);
    }
}
