/*
 * A text view that implements Checkable. It adds android's checked state to its drawable state, so
 * state-list backgrounds and drawables follow the checked flag. It can switch its text between a
 * default and a checked string, both taken from attributes. Compound drawables from the four
 * attributes all get the same pixel width and height.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.callelio.mall.R;

public class CheckableTextView extends AppCompatTextView
    implements Checkable {
  /**
   * Merged into the drawable state while checked.
   */
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
  private boolean mChecked = false;
  private String checkedText;
  private String defaultText;

  public CheckableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckableTextView);
    Drawable left = array.getDrawable(R.styleable.CheckableTextView_ctv_drawableStart);
    Drawable right = array.getDrawable(R.styleable.CheckableTextView_ctv_drawableEnd);
    Drawable top = array.getDrawable(R.styleable.CheckableTextView_ctv_drawableTop);
    Drawable bottom = array.getDrawable(R.styleable.CheckableTextView_ctv_drawableBottom);
    defaultText = array.getString(R.styleable.CheckableTextView_ctv_defaultText);
    checkedText = array.getString(R.styleable.CheckableTextView_ctv_checkedText);
    // Both sizes default to 0, so a drawable given without a width or height gets zero-size bounds
    // in that direction.
    int drawableWidth =
        array.getDimensionPixelSize(R.styleable.CheckableTextView_ctv_drawableWidth, 0);
    int drawableHeight =
        array.getDimensionPixelSize(R.styleable.CheckableTextView_ctv_drawableHeight, 0);
    // setChecked(false) is a no-op, so setCheckedText is called explicitly below.
    boolean checked = array.getBoolean(R.styleable.CheckableTextView_ctv_checked, false);
    if (left != null) {
      left.setBounds(0, 0, drawableWidth, drawableHeight);
      // Each call replaces all four compound drawables, so every call passes all of left, right,
      // top and bottom.
      setCompoundDrawables(left, top, right, bottom);
    }
    if (right != null) {
      right.setBounds(0, 0, drawableWidth, drawableHeight);
      setCompoundDrawables(left, top, right, bottom);
    }
    if (top != null) {
      top.setBounds(0, 0, drawableWidth, drawableHeight);
      setCompoundDrawables(left, top, right, bottom);
    }
    if (bottom != null) {
      bottom.setBounds(0, 0, drawableWidth, drawableHeight);
      setCompoundDrawables(left, top, right, bottom);
    }
    setChecked(checked);
    setCheckedText(checked);
    array.recycle();
  }

  /**
   * Text is swapped when both strings are non-empty; otherwise the text set by other means is
   * kept.
   */
  private void setCheckedText(boolean checked) {
    if (!TextUtils.isEmpty(checkedText) && !TextUtils.isEmpty(defaultText)) {
      setText(checked ? this.checkedText : this.defaultText);
    }
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Asks for one extra slot so mergeDrawableStates has room for state_checked.
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public boolean isChecked() {
    return mChecked;
  }

  @Override
  public void setChecked(boolean checked) {
    // An unchanged value does nothing, so refresh and text swap happen on real changes.
    if (checked != mChecked) {
      mChecked = checked;
      refreshDrawableState();
      setCheckedText(mChecked);
    }
  }

  @Override
  public void toggle() {
    setChecked(!mChecked);
  }
}
