/*
 * ButterKnife binding for SloganActivity. The constructor finds the RecyclerView in the given view
 * tree, which is the window's decor view by default, and assigns it to the activity field; unbind
 * clears that field again.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class SloganActivity_ViewBinding implements Unbinder {
  private SloganActivity target;

  public SloganActivity_ViewBinding(SloganActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SloganActivity_ViewBinding(SloganActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SloganActivity target = this.target;
    // unbind works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
