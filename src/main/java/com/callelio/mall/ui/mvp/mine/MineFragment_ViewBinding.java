/*
 * Looks up the views MineFragment needs in its inflated layout, stores them in the fragment's
 * fields, and wires four of them (settings, consult, service and the profile area) to the
 * fragment's click handlers. The constructor does all lookups and wiring up front, and unbind
 * reverses them. Each click listener holds the fragment, and the binding keeps the clicked views
 * in its own fields only so unbind can remove those listeners again.
 */
package com.callelio.mall.ui.mvp.mine;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View settingView;

  private View consultView;

  private View serviceView;

  private View profileClickView;

  /**
   * Every lookup is a required one, so if the layout lacks any id, ButterKnife throws
   * IllegalStateException with the quoted description, and binding stops before later fields are
   * set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.iv, "field 'background'", AppCompatImageView.class);
    // Clickable views are first fetched as plain Views, so one lookup can serve both the typed
    // field and the listener, and only then cast.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'setting'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", AppCompatImageView.class);
    settingView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open
    // settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.consult, "field 'consult' and method 'consult'");
    target.consult = Utils.castView(view, R.id.consult, "field 'consult'", AppCompatImageView.class);
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consult();
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'service'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", AppCompatImageView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    target.unReadCount = Utils.findRequiredViewAsType(source, R.id.serviceUnReadCount, "field 'unReadCount'", AppCompatTextView.class);
    // The profile area is bound as a plain View with no cast, so its layout element may be of any
    // View type.
    view = Utils.findRequiredView(source, R.id.profile, "field 'profileView' and method 'info'");
    target.profileView = view;
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", AppCompatTextView.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", AppCompatTextView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.orderView, "field 'orderView'", RecyclerView.class);
    // Like profileView, rechargeLayout is only needed as a View, so it is not type-checked.
    target.rechargeLayout = Utils.findRequiredView(source, R.id.rechargeLayout, "field 'rechargeLayout'");
    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.rechargeRv, "field 'rechargeView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.toolbar = null;
    target.background = null;
    target.setting = null;
    target.consult = null;
    target.service = null;
    target.unReadCount = null;
    target.profileView = null;
    target.refreshLayout = null;
    target.avatar = null;
    target.nick = null;
    target.wallet = null;
    target.orderView = null;
    target.rechargeLayout = null;
    target.rechargeView = null;
    target.recyclerView = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, and
    // the views would otherwise keep it reachable after the binding is dropped.
    settingView.setOnClickListener(null);
    settingView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
  }
}
