/*
 * Binds the refresh layout and recycler view of the transaction list screen to its activity's
 * fields. unbind() sets both fields to null again. It may be called only once.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class WalletTradeActivity_ViewBinding implements Unbinder {
  private WalletTradeActivity target;

  public WalletTradeActivity_ViewBinding(WalletTradeActivity target) {
    // Looks up the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WalletTradeActivity_ViewBinding(WalletTradeActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletTradeActivity target = this.target;
    // A repeated unbind() throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
