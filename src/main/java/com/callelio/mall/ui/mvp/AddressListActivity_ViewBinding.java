/*
 * Finds the refresh layout and recycler view of AddressListActivity in its view tree and assigns
 * them to the activity's fields, and unbind sets them back to null. No click listeners are bound
 * here, because the activity sets up its own.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class AddressListActivity_ViewBinding implements Unbinder {

  private AddressListActivity target;



  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or has another view
    // type, so the layout must contain both.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Dropping the target before clearing its fields makes any later unbind fail fast at the check
    // above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

  }
}
