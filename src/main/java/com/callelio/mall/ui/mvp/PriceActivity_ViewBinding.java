/*
 * Assigns PriceActivity's title and price fields from views found by id, and sends clicks on the
 * back view to PriceActivity.back through a debouncing listener. unbind nulls the fields, removes
 * the listener, and throws if bindings were already cleared.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class PriceActivity_ViewBinding implements Unbinder {
  private PriceActivity target;

  private View view7f0900ac;

  @UiThread
  public PriceActivity_ViewBinding(PriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceActivity_ViewBinding(final PriceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    // back is bound only as a click method with no field; view7f0900ac keeps the view so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PriceActivity target = this.target;
    // A null target means unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.price = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
