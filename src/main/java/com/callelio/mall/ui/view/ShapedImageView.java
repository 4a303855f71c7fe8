/*
 * Clips the image to a rounded rectangle covering the whole view. The 6dp corner radius is
 * converted to pixels once, in the constructor.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image cropped to a rectangle with 6dp rounded corners.
 */
public class ShapedImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final float radius;

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and rebuilt on every draw, so it follows size changes. save and
        // restore keep the clip from reaching anything drawn later on the canvas.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
