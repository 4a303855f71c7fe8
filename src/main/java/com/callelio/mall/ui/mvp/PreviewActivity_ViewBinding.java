/*
 * Assigns PreviewActivity's vp and dot fields from views found by id in the source view; unbind
 * nulls both and throws if called a second time.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager2.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.dot = null;
  }
}
