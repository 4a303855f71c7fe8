/*
 * Shows a number as four zero-padded digit boxes, each counting up from 0 to its digit over 500
 * ms. setText tears down the previous animators and child boxes, then builds one styled text view
 * and one ValueAnimator per digit. The animators are kept so that detaching from the window, or
 * the next setText, can stop their updates.
 */
package com.callelio.mall.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.callelio.mall.R;

import java.util.ArrayList;
import java.util.Locale;

public class BookingNumView extends LinearLayout {

  private ArrayList<ValueAnimator> animators;
  private LayoutParams params;

  public BookingNumView(Context context) {
    this(context, null);
  }

  public BookingNumView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BookingNumView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setText(int num) {
    // Reuses the detach teardown to cancel the previous animators, then drops their boxes before
    // rebuilding.
    onDetachedFromWindow();
    removeAllViews();
    animators = new ArrayList<>();
    // Clamps to 0..9999 so the pattern always yields four digits: -5 shows 0000, 12345 shows 9999,
    // and 42 shows 0042.
    int m = Math.min(Math.max(num, 0), 9999);
    char[] split = String.format(Locale.CHINA, "%04d", m).toCharArray();
    for (Character character : split) {
      AppCompatTextView view = new AppCompatTextView(getContext());
      // Each character is a decimal digit, so parseInt cannot fail here.
      initAnim(view, Integer.parseInt(character.toString()));
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
      view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
      view.setTextColor(getContext().getResources().getColor(R.color.blueTab));
      view.setHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_40));
      view.setWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_32));
      view.setGravity(Gravity.CENTER);
      view.setBackgroundResource(R.drawable.shape_solid_blue_light_corner_blue_5);
      // One LayoutParams object is shared by all boxes; it is created once and its margins are
      // reset on each pass.
      if (params == null) {
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      }
      params.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6), 0,
          getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6), 0);
      view.setLayoutParams(params);
      addView(view);
    }
    requestLayout();
  }

  private void initAnim(AppCompatTextView view, int number) {
    // Counts 0..number, so a 0 digit animates from 0 to 0; each frame writes the current value
    // into the box.
    ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, number);
    mValueAnimator.setDuration(500);
    mValueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Cleans up the animator after it finishes; cancel on an ended animator does not restart
        // it.
        mValueAnimator.removeAllListeners();
        mValueAnimator.cancel();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    mValueAnimator.addUpdateListener(animator -> {
      view.setText(String.valueOf(animator.getAnimatedValue()));
    });
    mValueAnimator.start();
    animators.add(mValueAnimator);
  }


  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    if (animators == null) {
      return;
    }
    // Update listeners are removed before cancel so the boxes keep whatever digit they last
    // showed.
    for (ValueAnimator animator : animators) {
      if (animator == null) {
        continue;
      }
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
    super.onDetachedFromWindow();
  }
}
