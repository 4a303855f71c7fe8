/*
 * An image view that can float over its parent, be dragged within the parent's bounds and, on
 * release, bounce to the nearer left or right edge. It also has a half-hidden, translucent state
 * at the right edge, held in direction. In that state touches skip the drag logic, and a tap
 * restores full view instead of calling the callback. onMeasure caches the parent's size and
 * window offset, which the touch clamping and all slide animations use. The animating flag, driven
 * by the animator listener, blocks switching the hidden state while a hide or show slide runs.
 */
package com.callelio.mall.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.callelio.mall.R;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.utils.Utils;

public class AttachView extends AppCompatImageView implements View.OnClickListener {

  /**
   * 是否支持吸附效果
   */
  private boolean canAttach;
  /**
   * 是否支持拖拽
   */
  private boolean canDrag;
  /**
   * 是否只允许上下拖动
   */
  private boolean onlyAttachOneSide;
  /**
   * True while the view is in the half-hidden, translucent state at the right edge.
   */
  private boolean direction;
  /**
   * 是否是拖拽
   */

  private boolean isDrag;
  private float mLastRawX;
  private float mLastRawY;
  /**
   * The parent's size stays 0 until the first measure, so earlier clamps and slide targets resolve
   * around x 0.
   */
  private int mRootMeasuredWidth = 0;
  private int mRootMeasuredHeight = 0;
  /**
   * The parent's top in window coordinates plus the fixed offset y from onMeasure; ACTION_MOVE
   * ignores touches above it.
   */
  private int mRootTopY = 0;
  private int[] location = new int[2];
  /**
   * Set by the listener attached in the hide and show slides, from their start to their end.
   */
  private boolean animating;

  private Animator.AnimatorListener listener = new Animator.AnimatorListener() {
    @Override
    public void onAnimationStart(Animator animation) {
      animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
  };
  private OnSimpleCallback callback;

  public AttachView(Context context) {
    this(context, null);
  }

  public AttachView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setClickable(true);
    initAttrs(context, attrs);
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachView);
    canAttach = typedArray.getBoolean(R.styleable.AttachView_av_canAttach, false);
    canDrag = typedArray.getBoolean(R.styleable.AttachView_av_canDrag, false);
    onlyAttachOneSide = typedArray.getBoolean(R.styleable.AttachView_av_onlyAttachOneSide, false);
    setOnClickListener(this);
    typedArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int y = 500;
    // Assumes the parent is a ViewGroup.
    ViewGroup rootView = (ViewGroup) getParent();
    if (rootView != null) {
      rootView.getLocationInWindow(location);
      mRootMeasuredHeight = rootView.getMeasuredHeight();
      mRootMeasuredWidth = rootView.getMeasuredWidth();
      mRootTopY = location[1] + y;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Skipping the drag code here sends every touch to default handling, so a tap reaches onClick
    // and restores the view.
    if (direction) {
      return super.onTouchEvent(event);
    } else {
      if (canDrag) {
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            isDrag = false;
            mLastRawX = rawX;
            mLastRawY = rawY;
            break;

          case MotionEvent.ACTION_MOVE:

            // 不允许按钮超出手机显示屏
            if (rawX < 0 || rawX > mRootMeasuredWidth || rawY < mRootTopY
                || rawY > (mRootTopY + mRootMeasuredHeight)) {
              break;
            }

            // 计算这次滑动事件的偏移量
            float dx = onlyAttachOneSide ? 0.0f : rawX - mLastRawX;
            float dy = rawY - mLastRawY;

            // 根据滑动的偏移量判断用户是否想要拖拽这个View=>过滤掉误认为是拖拽的情形
            if (!isDrag) {
              double distance = Math.sqrt(dx * dx + dy * dy);
              // An offset of 2 px or more marks a drag, e.g. dx 1, dy 1 gives 1.41 and does not;
              // once set, it stays true until the next ACTION_DOWN, though smaller moves still
              // shift the view.
              isDrag = !(distance < 2.0d);
            }

            // 移动View并且置于手机显示内
            float nowX = getX();
            float nowY = getY();

            float moveX = nowX + dx;
            float moveY = nowY + dy;

            // The view is kept inside [0, parent size minus own size]; with a 1080 px parent and a
            // 120 px view, x is clamped to 0..960.
            float maxX = mRootMeasuredWidth - getWidth();
            float maxY = mRootMeasuredHeight - getHeight();
            if (moveX < 0.0f) {
              moveX = 0.0f;
            } else {
              moveX = Math.min(moveX, maxX);
            }
            if (moveY < 0.0f) {
              moveY = 0.0f;
            } else {
              moveY = Math.min(moveY, maxY);
            }
            setX(moveX);
            setY(moveY);

            // 更新当前触摸点的位置数据
            mLastRawX = rawX;
            mLastRawY = rawY;
            break;

          case MotionEvent.ACTION_UP:
            // 手离开屏幕时，将View吸附到最近的屏幕边缘
            if (canAttach && isDrag) {
              // Compares the last raw x with half the parent width; with a 1080 px parent, lifting
              // at 500 sends the view to x 0, and at 600 to 1080 minus its width.
              float screeHalf = mRootMeasuredWidth / 2.0f;
              if (mLastRawX <= screeHalf) {
                animate()
                    .setInterpolator(new BounceInterpolator())
                    .setDuration(500)
                    .x(0)
                    .start();
              } else {
                animate()
                    .setInterpolator(new BounceInterpolator())
                    .setDuration(500)
                    .x(mRootMeasuredWidth - getWidth())
                    .start();
              }
            }
            break;
          default:
            break;
        }
      }
      // 返回拖拽状态
      return isDrag || super.onTouchEvent(event);
    }

  }

  /**
   * Ignored during a hide or show slide or when the state is unchanged; hiding snaps to the right
   * edge at full opacity, then slides until half the view is past the edge at alpha 0.5.
   */
  public void reversePartiallyHiddenAndTranslucent(boolean direction) {
    if (!animating && this.direction != direction) {
      this.direction = direction;
      if (direction) {
        setX(mRootMeasuredWidth - getWidth());
        setAlpha(1);
        animate()
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .alpha(.5f)
            .setDuration(350)
            .setListener(listener)
            .x(mRootMeasuredWidth - getWidth() / 2f)
            .start();
      } else {
        show();
      }
    }
  }

  /**
   * The reverse of hiding: starts half past the right edge at alpha 0.5 and slides fully into view
   * at alpha 1.
   */
  private void show() {
    setX(mRootMeasuredWidth - getWidth() / 2f);
    setAlpha(.5f);
    animate()
        .setInterpolator(new AccelerateDecelerateInterpolator())
        .alpha(1f)
        .setDuration(350)
        .setListener(listener)
        .x(mRootMeasuredWidth - getWidth())
        .start();
  }

  @Override
  public void onClick(View v) {
    // A tap in the hidden state restores the view and does not invoke the callback.
    if (direction) {
      direction = false;
      show();
    } else {
      if (callback != null) {
        callback.onResult();
      }
    }
  }

  /**
   * A String is loaded through Glide when Utils.isWebUrl accepts it, with GIFs decoded as
   * ARGB_8888; an Integer is treated as a drawable resource id; anything else changes nothing.
   */
  public AttachView setBackground(Object background) {
    if (background instanceof String && Utils.isWebUrl(((String) background))) {
      Glide.with(this)
          .load(background)
          .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
          .into(this);
    } else if (background instanceof Integer) {
      setImageResource(((int) background));
    }
    return this;
  }

  public AttachView setOnClickCallback(OnSimpleCallback callback) {
    this.callback = callback;
    return this;
  }
}
