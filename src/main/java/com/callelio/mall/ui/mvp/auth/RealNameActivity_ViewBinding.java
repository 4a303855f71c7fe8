/*
 * Binds RealNameActivity's nine view fields from its layout and routes clicks on submit,
 * businessLicense, idCard and supervisorCode to the same submit method. Each lookup is required,
 * and fields typed narrower than View are cast on assignment. Each clickable view is also kept in
 * its own field so unbind can detach its listener. unbind nulls the activity fields and then the
 * listeners, and throws if it is called a second time.
 */
package com.callelio.mall.ui.mvp.auth;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Holds the businessLicense view for unbind; view7f0801a8, view7f0802d3 and view7f080214 hold
   * the idCard, submit and supervisorCode views.
   */
  private View view7f080187;

  private View view7f0801a8;

  private View view7f0802d3;

  private View view7f080214;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the search root, so the activity layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    target.licenseTitle = Utils.findRequiredViewAsType(source, R.id.licenseTitle, "field 'licenseTitle'", CheckableTextView.class);
    target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", AppCompatImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", CheckableTextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", AppCompatImageView.class);
    target.codeTitle = Utils.findRequiredViewAsType(source, R.id.codeTitle, "field 'codeTitle'", CheckableTextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatTextView.class);
    // authListLayout is only shown or hidden, so it stays an untyped View.
    target.authListLayout = Utils.findRequiredView(source, R.id.authListLayout, "field 'authListLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // submit is both a field and a click source, so a single lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", CheckableTextView.class);
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The three section views have no fields in the activity; they exist here only to forward
    // clicks to submit.
    view = Utils.findRequiredView(source, R.id.businessLicense, "method 'submit'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.idCard, "method 'submit'");
    view7f0801a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisorCode, "method 'submit'");
    view7f080214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // The guard makes a repeated unbind fail loudly rather than dereference the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.licenseTitle = null;
    target.license = null;
    target.cardTitle = null;
    target.card = null;
    target.codeTitle = null;
    target.code = null;
    target.authListLayout = null;
    target.recyclerView = null;
    target.submit = null;

    // Removing every listener breaks the anonymous classes' references to the activity being torn
    // down.
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
    view7f080214.setOnClickListener(null);
    view7f080214 = null;
  }
}
