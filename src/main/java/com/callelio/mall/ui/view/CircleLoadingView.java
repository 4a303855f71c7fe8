/*
 * Draws a circular progress indicator in three steps on each frame: an outer ring, an optional
 * percentage label, then the progress itself. The progress is either an arc stroked along the ring
 * (STROKE) or a filled pie inset inside it (FILL), both starting at 12 o'clock. Geometry is
 * recomputed from the view width on every draw, and the width also serves as the vertical size.
 * setProgress rejects negatives, clamps to max and posts a redraw, so it can be called from any
 * thread.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.callelio.mall.R;
import com.callelio.mall.utils.Utils;

public class CircleLoadingView extends View {

  // 画笔
  private Paint paint = new Paint();

  // 圆环的颜色
  private int color;

  // 中间进度条的颜色
  private int innerColor;

  // 文字颜色
  private int textColor;

  // 文字大小
  private float textSize;

  // 外边框宽度
  private float outerWidth;

  // 最大进度
  private int max;

  // 当前进度
  private int progress;

  // 是否显示中间的进度
  private boolean textIsShow;

  // 进度条样式 0 STROKE 1 FILL
  private int style;

  // 进度条样式
  public static final int STROKE = 0;

  public static final int FILL = 1;

  // 内部进度和圆环之间的距离
  private float padding;

  // 宽高
  private int width;
  private int height;

  /**
   * Set in onDraw from getWidth and used for both axes, so in a non-square view the circle is
   * sized by the width.
   */
  private int center;
  private int radius;

  // 如果设置了wrap_content,指定为默认值(根据dpi指定)
  private int defaultSize = Utils.dp2px(100);

  public CircleLoadingView(Context context) {
    this(context, null);
  }

  public CircleLoadingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView);
    // 外圆的颜色
    color = typedArray.getColor(R.styleable.CircleLoadingView_clv_circleColor, Color.BLACK);

    // 中间进度条颜色
    innerColor =
        typedArray.getColor(R.styleable.CircleLoadingView_clv_innerColor, Color.GRAY);

    // 文字颜色
    textColor = typedArray.getColor(R.styleable.CircleLoadingView_clv_circleTextColor, Color.BLACK);

    // 内部文字大小
    textSize = typedArray.getDimension(R.styleable.CircleLoadingView_clv_circleTextSize, 16);

    // 圆环的宽度
    outerWidth = typedArray.getDimension(R.styleable.CircleLoadingView_clv_outerWidth, 5);

    // 最大进度
    max = typedArray.getInteger(R.styleable.CircleLoadingView_clv_max, 100);

    // 是否显示中间的进度
    textIsShow = typedArray.getBoolean(R.styleable.CircleLoadingView_clv_textIsShow, true);

    // 进度条样式
    style = typedArray.getInt(R.styleable.CircleLoadingView_clv_style, STROKE);

    // 当前进度
    progress = typedArray.getInteger(R.styleable.CircleLoadingView_clv_progress, 0);

    // 内部进度和圆环之间的距离
    padding = typedArray.getDimension(R.styleable.CircleLoadingView_clv_padding, 5);

    typedArray.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    center = getWidth() / 2;
    // Pulls the radius in by half the stroke so the ring stays inside the view: width 200 and
    // outerWidth 5 give center 100 and radius 97.
    radius = (int) (center - outerWidth / 2);

    drawCircle(canvas);
    drawTextContent(canvas);
    drawProgress(canvas);
  }

  private void drawCircle(Canvas canvas) {
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(outerWidth);
    paint.setAntiAlias(true);
    canvas.drawCircle(center, center, radius, paint);
  }

  private void drawTextContent(Canvas canvas) {
    paint.setStrokeWidth(0);
    paint.setColor(textColor);
    paint.setTextSize(textSize);
    paint.setTypeface(Typeface.DEFAULT);
    // Truncates: progress 1 of max 3 gives 33.
    int percent = (int) ((float) progress / (float) max * 100);
    float textWidth = paint.measureText(percent + "%");

    // The label is drawn in STROKE style when the percentage is non-zero and textIsShow is set.
    if (textIsShow && percent != 0 && style == STROKE) {
      // Putting the baseline half a text size below center roughly centres the digits vertically.
      canvas.drawText(percent + "%", center - textWidth / 2,
          center + textSize / 2, paint);
    }
  }

  private void drawProgress(Canvas canvas) {
    paint.setStrokeWidth(outerWidth);
    paint.setColor(innerColor);
    RectF oval = new RectF(center - radius, center - radius, center
        + radius, center + radius);
    // The FILL pie is inset by the ring width plus padding so it sits inside the ring.
    RectF oval2 = new RectF(center - radius + outerWidth + padding,
        center - radius + outerWidth + padding, center + radius
        - outerWidth - padding, center + radius - outerWidth
        - padding);

    switch (style) {
      case STROKE: {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Integer sweep from the top (-90°): progress 25 of 100 gives 90°.
        canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
        break;
      }
      case FILL: {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (progress != 0) {
          // useCenter true draws a pie wedge; zero progress draws nothing.
          canvas.drawArc(oval2, -90, 360 * progress / max, true, paint);
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // 设置wrap_content的默认尺寸
    if (widthMode == MeasureSpec.AT_MOST) {
      width = defaultSize;
    } else {
      width = widthSize;
    }
    if (heightMode == MeasureSpec.AT_MOST) {
      height = defaultSize;
    } else {
      height = heightSize;
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);
    // Kept up to date, though drawing reads getWidth directly.
    width = w;
    height = h;
  }

  /**
   * 设置当前进度
   */
  public synchronized void setProgress(int value) {
    // Negative values throw; values above max are stored as max.
    if (value < 0) {
      throw new IllegalArgumentException("The progress of 0");
    }
    progress = value > max ? max : value;
    postInvalidate();
  }
}
