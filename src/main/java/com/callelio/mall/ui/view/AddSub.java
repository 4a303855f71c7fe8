/*
 * A quantity stepper that combines minus and plus buttons with an editable number field, keeping
 * the value at or above a minimum (limit) and reporting changes to an optional listener. Every
 * change to the field's text, whether typed or set by code, passes through afterTextChanged. That
 * method re-parses the text into amount, clamps it at limit, moves the cursor to the end and
 * notifies the listener. Losing focus rewrites the field with the clamped amount. The keyboard's
 * Done action clears focus and hides the keyboard. Stock (remain) is checked against zero and
 * nothing else.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.utils.Utils;

import java.util.Objects;

public class AddSub extends LinearLayout
    implements
      View.OnClickListener,
      TextWatcher,
      View.OnFocusChangeListener,
      TextView.OnEditorActionListener {

  /**
   * amount mirrors the parsed, clamped field value; afterTextChanged and onFocusChange overwrite
   * it, so assigning it directly does not last past the next text change.
   */
  private int amount = 1;
  private int remain = 1;
  private int limit = 1;
  private View view;
  private AppCompatEditText etAmount;
  private OnAmountChangeListener mListener;

  public AddSub(Context context) {
    this(context, null);
  }

  public AddSub(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this as root attaches the layout and returns this, so view is the stepper
    // itself and its enabled flag is what onClick checks.
    view = LayoutInflater.from(context).inflate(R.layout.layout_add_sub, this);
    etAmount = findViewById(R.id.et_input);
    etAmount.setOnFocusChangeListener(this);
    etAmount.setOnEditorActionListener(this);
    View ivMinus = findViewById(R.id.ic_minus);
    View ivPlus = findViewById(R.id.ic_plus);
    ivMinus.setOnClickListener(this);
    ivPlus.setOnClickListener(this);
    etAmount.addTextChangedListener(this);
    setEnable(true);
  }

  /**
   * Disabling the parent does not disable the child buttons, so clicks still arrive and onClick
   * drops them by testing view.isEnabled().
   */
  public AddSub setEnable(boolean enable) {
    view.setEnabled(enable);
    etAmount.setFocusable(enable);
    return this;
  }

  public AddSub setOnAmountChangeListener(OnAmountChangeListener listener) {
    mListener = listener;
    return this;
  }

  /**
   * 库存
   */
  public AddSub setRemain(int remain) {
    this.remain = remain;
    return this;
  }

  /**
   * The field shows max(count, limit), and setText runs afterTextChanged, which reassigns amount
   * from that text and notifies the listener; with limit 3, setCount(1) leaves amount 3.
   */
  public AddSub setCount(int count) {
    amount = count;
    etAmount.setText(String.valueOf(Math.max(count, limit)));
    return this;
  }

  /**
   * 起卖份数
   */
  public AddSub setLimit(int limit) {
    // Values below 1 become 1; the text already shown is not re-clamped here.
    this.limit = Math.max(1, limit);
    return this;
  }

  /**
   * Reads the field rather than amount; empty or non-numeric text, or a null Editable
   * (requireNonNull throws), falls back to limit.
   */
  public int getCount() {
    try {
      return Math.max(limit,
          Integer.parseInt(Objects.requireNonNull(etAmount.getText()).toString()));
    } catch (Exception e) {
      return limit;
    }
  }

  @Override
  public void onClick(View v) {
    if (!view.isEnabled()) {
      return;
    }
    // remain is compared with zero alone; plus is not bounded by the stock figure.
    if (remain == 0) {
      Utils.showToast("库存不足");
      return;
    } else {
      switch (v.getId()) {
        case R.id.ic_minus:
          // At the floor the toast is shown and no decrement follows; below it the second test
          // also fails, so nothing changes.
          if (amount == limit) {
            Utils.showToast("该商品不能再减少啦");
          }
          if (amount > limit)
            etAmount.setText(String.valueOf(--amount));
          break;
        case R.id.ic_plus:
          etAmount.setText(String.valueOf(++amount));
          break;
      }
    }
    // If the field held focus, this fires onFocusChange(false), which normalises the text.
    etAmount.clearFocus();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    try {
      // If the user erases the text, amount becomes limit while the field stays empty until focus
      // is lost.
      amount = Math.max(limit, Integer.parseInt(s.toString()));
    } catch (Exception e) {
      amount = limit;
    }
    etAmount.setSelection(TextUtils.isEmpty(s) ? 0 : s.length());
    if (mListener != null) {
      mListener.onAmountChange(this, amount);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      try {
        amount = Math.max(limit,
            Integer.parseInt(Objects.requireNonNull(etAmount.getText()).toString()));
      } catch (Exception e) {
        amount = limit;
      }
      // setText re-enters afterTextChanged, which notifies the listener too, so the listener hears
      // the amount there and again below.
      etAmount.setText(String.valueOf(amount));
      if (mListener != null) {
        mListener.onAmountChange(this, amount);
      }
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Other IME actions return false so default handling continues.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      etAmount.clearFocus();
      hideKeyboard();
      return true;
    }
    return false;
  }

  private void hideKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(etAmount.getWindowToken(), 0);
    }
  }

  public interface OnAmountChangeListener {
    void onAmountChange(View view, int amount);
  }
}
