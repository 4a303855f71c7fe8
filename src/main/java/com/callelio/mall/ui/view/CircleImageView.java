/*
 * Clips the image to a circle centred in the view. When the border colour is visible, it strokes a
 * ring over the image. setBorderColor stores the colour in the paint and invalidates, so the next
 * onDraw picks it up.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image cropped to the largest centred circle, with a 2dp ring in the border colour (none while
 * the colour is transparent).
 */
public class CircleImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side. For example, a 200x100 view gives centre (100, 50)
        // and radius 50.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (Color.alpha(borderPaint.getColor()) != 0) {
            // A stroke is centred on its path, so pulling the ring in by half the stroke width
            // keeps the whole ring inside the circle the image was clipped to.
            canvas.drawCircle(cx, cy, r - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
