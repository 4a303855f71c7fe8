/*
 * Binds PreOrderActivity's annotated fields and click methods to views found under a source view.
 * Each required lookup fails when the view is missing or has the wrong type. Each click target
 * gets a DebouncingOnClickListener that forwards to the matching activity method. unbind reverses
 * all of this once: it clears the fields, detaches every listener and drops the target, and a
 * second call throws.
 */
package com.callelio.mall.ui.mvp.preorder;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class PreOrderActivity_ViewBinding implements Unbinder {
  private PreOrderActivity target;

  /**
   * These hold the clicked views so that unbind can detach their listeners after the fields are
   * cleared.
   */
  private View yesClickView;
  private View noClickView;
  private View purchaseNotesClickView;
  private View gatherLayoutClickView;
  private View submitClickView;

  public PreOrderActivity_ViewBinding(PreOrderActivity target) {
    // The single-argument form searches the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PreOrderActivity_ViewBinding(final PreOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addressNone = Utils.findRequiredViewAsType(source, R.id.addressNone, "field 'addressNone'", ViewStub.class);
    target.addressExist = Utils.findRequiredViewAsType(source, R.id.addressExist, "field 'addressExist'", ViewStub.class);
    target.invoiceView = Utils.findRequiredView(source, R.id.invoiceView, "field 'invoiceView'");
    // view is reused for each view that has both a field and a click method, and castView checks
    // its type after the lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'yes'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", CheckableTextView.class);
    yesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yes();
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'no'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", CheckableTextView.class);
    noClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no();
      }
    });
    // The couponLayout view is bound to the field named coupon.
    target.coupon = Utils.findRequiredView(source, R.id.couponLayout, "field 'coupon'");
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", AppCompatTextView.class);
    target.leaveMsg = Utils.findRequiredViewAsType(source, R.id.leaveMsg, "field 'leaveMsg'", AppCompatEditText.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", AppCompatTextView.class);
    target.deliverOver = Utils.findRequiredViewAsType(source, R.id.deliverOver, "field 'deliverOver'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.purchaseNotes, "field 'purchaseNotes' and method 'notes'");
    target.purchaseNotes = Utils.castView(view, R.id.purchaseNotes, "field 'purchaseNotes'", CheckableTextView.class);
    purchaseNotesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notes();
      }
    });
    view = Utils.findRequiredView(source, R.id.gatherLayout, "field 'gatherLayout' and method 'settlementDetail'");
    // gatherLayout is declared as a plain View, so no cast is needed.
    target.gatherLayout = view;
    gatherLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementDetail();
      }
    });
    target.gather = Utils.findRequiredViewAsType(source, R.id.gather, "field 'gather'", AppCompatTextView.class);
    target.gatherDiscount = Utils.findRequiredViewAsType(source, R.id.gatherDiscount, "field 'gatherDiscount'", CheckableTextView.class);
    // submit has a click method but no field, so only the listener view is kept.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    PreOrderActivity target = this.target;
    // target is null after the first unbind, so a repeated call fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addressNone = null;
    target.addressExist = null;
    target.invoiceView = null;
    target.yes = null;
    target.no = null;
    target.coupon = null;
    target.couponName = null;
    target.leaveMsg = null;
    target.summary = null;
    target.deliverOver = null;
    target.purchaseNotes = null;
    target.gatherLayout = null;
    target.gather = null;
    target.gatherDiscount = null;

    // Removing the listeners stops these views from forwarding clicks to the released activity.
    yesClickView.setOnClickListener(null);
    yesClickView = null;
    noClickView.setOnClickListener(null);
    noClickView = null;
    purchaseNotesClickView.setOnClickListener(null);
    purchaseNotesClickView = null;
    gatherLayoutClickView.setOnClickListener(null);
    gatherLayoutClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
