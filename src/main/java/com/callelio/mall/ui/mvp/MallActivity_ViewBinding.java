/*
 * Assigns MallActivity's annotated view fields by looking up their ids in a source view, and
 * routes clicks on submit to MallActivity.submit through a DebouncingOnClickListener. unbind nulls
 * every field and removes the click listener. A second unbind throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  private View view7f090476;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    target.cityPartner = Utils.findRequiredView(source, R.id.cityPartner, "field 'cityPartner'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", AppCompatEditText.class);
    // submit is both a field and a click target, so it is looked up once, cast for the field and
    // kept in view7f090476 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", CheckableTextView.class);
    view7f090476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityPartner = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.input = null;
    target.submit = null;

    view7f090476.setOnClickListener(null);
    view7f090476 = null;
  }
}
