/*
 * Connects LiveDetailActivity's annotated fields to views found by id under a root view, and
 * routes taps on the follow and appointment views to its follow() and appointment() methods. The
 * constructor fills every field in one pass, and the lookup helpers fail if a required id is
 * missing or has the wrong type. unbind reverses this by clearing the fields and the two click
 * listeners, and it may run only once per binding.
 */
package com.callelio.mall.ui.mvp.live;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.BookingNumView;
import com.callelio.mall.ui.view.CheckableTextView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Set to null by unbind, which is how a second unbind is detected.
   */
  private LiveDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view. appointmentClickView below
   * serves the same purpose.
   */
  private View followClickView;

  private View appointmentClickView;

  /**
   * The single-argument form uses the window's decor view as the root, so the activity's content
   * view must already be set for the lookups to succeed.
   */
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv, "field 'cover'", AppCompatImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", AppCompatTextView.class);
    // The follow view is looked up once and used for both the field cast and the click listener.
    // The lookup message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'follow'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", CheckableTextView.class);
    followClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which forwards
    // to the activity's follow().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment, "field 'appointment' and method 'appointment'");
    target.appointment = Utils.castView(view, R.id.appointment, "field 'appointment'", CheckableTextView.class);
    appointmentClickView = view;
    // Same wiring as follow, forwarding taps to the activity's appointment().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointment();
      }
    });
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", AppCompatTextView.class);
    target.appointmentNum = Utils.findRequiredViewAsType(source, R.id.appointmentNum, "field 'appointmentNum'", BookingNumView.class);
    // skuView is kept as a plain View with no cast, since the activity only changes its
    // visibility.
    target.skuView = Utils.findRequiredView(source, R.id.records, "field 'skuView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scrollView = null;
    target.cover = null;
    target.avatar = null;
    target.name = null;
    target.title = null;
    target.describe = null;
    target.follow = null;
    target.appointment = null;
    target.timestamp = null;
    target.appointmentNum = null;
    target.skuView = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to the cleared activity.
    followClickView.setOnClickListener(null);
    followClickView = null;
    appointmentClickView.setOnClickListener(null);
    appointmentClickView = null;
  }
}
