/*
 * Connects PayActivity's fields and click handlers to its layout. Each of the eight views is found
 * by id and stored in the matching field. The seven clickable ones also get a debounced listener
 * that calls the activity method for that view, and each of them is kept in a field here so unbind
 * can remove its listener. The one-argument constructor searches the window's decor view. unbind
 * clears all fields and listeners once and throws if called again.
 */
package com.callelio.mall.ui.mvp.recharge;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableRelativeLayout;
import com.callelio.mall.ui.view.CheckableTextView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * The seven clickable views are kept in these fields: view7f0a013b invoiceNo, view7f0a01c3
   * invoiceYes, view7f0a0293 sure, view7f0a02d9 payAli, view7f0a02dc payWx, view7f0a02da payUnion,
   * view7f0a02db payPublic.
   */
  private View view7f0a013b;

  private View view7f0a01c3;

  private View view7f0a0293;

  private View view7f0a02d9;

  private View view7f0a02dc;

  private View view7f0a02da;

  private View view7f0a02db;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // amount has no click handler, so it is found and type-checked in a single step.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatTextView.class);
    // findRequiredView fails with this description if the id is missing; castView then checks the
    // type as a separate step, so the same plain view can also receive the listener.
    view = Utils.findRequiredView(source, R.id.invoiceNo, "field 'invoiceNo' and method 'invoiceNo'");
    target.invoiceNo = Utils.castView(view, R.id.invoiceNo, "field 'invoiceNo'", CheckableTextView.class);
    view7f0a013b = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs invoiceNo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceYes, "field 'invoiceYes' and method 'invoiceYes'");
    target.invoiceYes = Utils.castView(view, R.id.invoiceYes, "field 'invoiceYes'", CheckableTextView.class);
    view7f0a01c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.payAli, "field 'payAli' and method 'payAli'");
    target.payAli = Utils.castView(view, R.id.payAli, "field 'payAli'", CheckableRelativeLayout.class);
    view7f0a02d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payAli();
      }
    });
    view = Utils.findRequiredView(source, R.id.payWx, "field 'payWx' and method 'payWx'");
    target.payWx = Utils.castView(view, R.id.payWx, "field 'payWx'", CheckableRelativeLayout.class);
    view7f0a02dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.payUnion, "field 'payUnion' and method 'payUnion'");
    target.payUnion = Utils.castView(view, R.id.payUnion, "field 'payUnion'", CheckableRelativeLayout.class);
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payUnion();
      }
    });
    view = Utils.findRequiredView(source, R.id.payPublic, "field 'payPublic' and method 'payPublic'");
    target.payPublic = Utils.castView(view, R.id.payPublic, "field 'payPublic'", CheckableRelativeLayout.class);
    view7f0a02db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payPublic();
      }
    });
    // The sure button calls submit, the only handler whose name differs from its field.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'submit'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", AppCompatTextView.class);
    view7f0a0293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.invoiceNo = null;
    target.invoiceYes = null;
    target.payAli = null;
    target.payWx = null;
    target.payUnion = null;
    target.payPublic = null;
    target.sure = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view7f0a013b.setOnClickListener(null);
    view7f0a013b = null;
    view7f0a01c3.setOnClickListener(null);
    view7f0a01c3 = null;
    view7f0a02d9.setOnClickListener(null);
    view7f0a02d9 = null;
    view7f0a02dc.setOnClickListener(null);
    view7f0a02dc = null;
    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
    view7f0a02db.setOnClickListener(null);
    view7f0a02db = null;
    view7f0a0293.setOnClickListener(null);
    view7f0a0293 = null;
  }
}
