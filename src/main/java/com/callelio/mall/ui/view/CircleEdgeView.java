/*
 * Draws a scalloped edge: a white band across the top, plus a row of count white circles whose
 * lower halves form the scallops, over a background colour. When the height is not exact, it is
 * derived from the width so the row of circles exactly fills it.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.callelio.mall.R;

public class CircleEdgeView extends View {

  private int count;
  private int bg;
  private Paint paint;

  public CircleEdgeView(Context context) {
    this(context, null);
  }

  public CircleEdgeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleEdgeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleEdgeView);
    // The number of scallops across the width, 18 when not set.
    count = array.getInt(R.styleable.CircleEdgeView_cev_count, 18);
    bg = array.getColor(R.styleable.CircleEdgeView_cev_edgeBackground,
        getResources().getColor(R.color.colorBackground));
    array.recycle();
    init();
  }

  private void init() {
    setBackgroundColor(bg);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // A width that is not exact measures as 0, so the view needs an exact width to draw anything.
    if (widthMode != MeasureSpec.EXACTLY) width = 0;
    // Height becomes one circle diameter, e.g. 360 px wide with count 18 gives 20 px.
    if (heightMode != MeasureSpec.EXACTLY) height = width / count;
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // radius is width / (2 × count), so count circles span the width: 360 px and 18 give radius 10
    // and centres at 10, 30, … 350.
    float radius = getMeasuredWidth() / (count * 2f);
    // The band covers the circles' upper halves; their lower halves show as scallops.
    canvas.drawRect(0, 0, getMeasuredWidth() * 1.0f, radius * 1.0f, paint);
    for (int i = 0; i < count; i++) {
      canvas.drawCircle(radius + 2 * i * radius, radius, radius, paint);
    }
  }
}
