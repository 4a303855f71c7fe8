/*
 * Connects WalletActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view by id and stores it in the activity field. For the five clickable
 * views it also keeps a reference here and attaches a listener that calls the matching activity
 * method. unbind reverses all of this once: it nulls the activity fields, detaches each listener
 * and drops the references. It may be called at most once per binding.
 */
package com.callelio.mall.ui.mvp.wallet;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WalletActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View view7f09003d;

  private View view7f0903a3;

  private View view7f0905a6;

  private View view7f0900ad;

  private View view7f09038f;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatTextView.class);
    target.amountHint = Utils.findRequiredViewAsType(source, R.id.amountHint, "field 'amountHint'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.trade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'trade'", AppCompatTextView.class);
    target.rechargeLayout = Utils.findRequiredView(source, R.id.rechargeLayout, "field 'rechargeLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.account, "method 'account'");
    view7f09003d = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd, "method 'pwd'");
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'withdraw'");
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'bank'");
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'protocol'");
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second call fails fast instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.amount = null;
    target.amountHint = null;
    target.date = null;
    target.trade = null;
    target.rechargeLayout = null;
    target.recyclerView = null;

    view7f09003d.setOnClickListener(null);
    view7f09003d = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
