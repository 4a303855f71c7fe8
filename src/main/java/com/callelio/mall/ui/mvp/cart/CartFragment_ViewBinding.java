/*
 * Binds the cart fragment's layout views to its fields and routes eight clickable views to
 * fragment methods through debouncing click listeners. The constructor looks up every view in the
 * given source by id, so it must run after that view tree exists. unbind reverses the work by
 * clearing the fragment's fields and detaching each listener, and it may be called only once.
 */
package com.callelio.mall.ui.mvp.cart;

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
import com.callelio.mall.ui.view.CheckableTextView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private CartFragment target;

  /**
   * Each of these keeps the view that received a click listener, so unbind can remove the listener
   * even from views the fragment holds no field for.
   */
  private View managerClick;
  private View gatherLayoutClick;
  private View checkBoxClick;
  private View warningClick;
  private View summaryClick;
  private View titleLayoutClick;
  private View collectClick;
  private View deleteClick;

  /**
   * Each findRequiredView call throws when the id is missing from source, naming the field or
   * method in its message. Views that are both stored and clicked go through castView, so their
   * type is checked against the field.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.skin = Utils.findRequiredView(source, R.id.skin, "field 'skin'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CheckableTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // manager is both a field and a click target, so one lookup feeds the field, the saved click
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.manager, "field 'manager' and method 'manager'");
    target.manager = Utils.castView(view, R.id.manager, "field 'manager'", CheckableTextView.class);
    managerClick = view;
    // The debouncing listener drops further clicks until a re-enable posted to the view runs, so a
    // rapid double tap calls manager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.manager();
      }
    });
    target.cartOperate = Utils.findRequiredView(source, R.id.cartOperate, "field 'cartOperate'");
    target.cartSummary = Utils.findRequiredView(source, R.id.cart_summary, "field 'cartSummary'");
    target.cartEdit = Utils.findRequiredView(source, R.id.cart_edit, "field 'cartEdit'");
    // gatherLayout is stored as a plain View, so it needs no castView, and its click runs
    // settlementDetail.
    view = Utils.findRequiredView(source, R.id.gatherLayout, "field 'gatherLayout' and method 'settlementDetail'");
    target.gatherLayout = view;
    gatherLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settlementDetail();
      }
    });
    target.gather = Utils.findRequiredViewAsType(source, R.id.gather, "field 'gather'", AppCompatTextView.class);
    target.gatherDiscount = Utils.findRequiredViewAsType(source, R.id.gatherDiscount, "field 'gatherDiscount'", CheckableTextView.class);
    view = Utils.findRequiredView(source, R.id.checkboxAll, "field 'checkBox' and method 'checked'");
    target.checkBox = Utils.castView(view, R.id.checkboxAll, "field 'checkBox'", CheckableTextView.class);
    checkBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checked();
      }
    });
    view = Utils.findRequiredView(source, R.id.warning, "field 'warningView' and method 'showHint'");
    target.warningView = view;
    warningClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showHint();
      }
    });
    target.deliverOver = Utils.findRequiredViewAsType(source, R.id.deliverOver, "field 'deliverOver'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.summary, "field 'summary' and method 'summary'");
    target.summary = Utils.castView(view, R.id.summary, "field 'summary'", CheckableTextView.class);
    summaryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.summary();
      }
    });
    // The last three views only trigger fragment methods and have no fragment field, so only the
    // saved click view refers to them.
    view = Utils.findRequiredView(source, R.id.titleLayout, "method 'choiceAddress'");
    titleLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choiceAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'collect'");
    collectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail here instead
    // of on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to this view tree.
    target.toolbar = null;
    target.scrollView = null;
    target.skin = null;
    target.back = null;
    target.title = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.manager = null;
    target.cartOperate = null;
    target.cartSummary = null;
    target.cartEdit = null;
    target.gatherLayout = null;
    target.gather = null;
    target.gatherDiscount = null;
    target.checkBox = null;
    target.warningView = null;
    target.deliverOver = null;
    target.summary = null;

    // Each listener captures the fragment, so detaching them stops the views from holding it. The
    // saved click views are then cleared too.
    managerClick.setOnClickListener(null);
    managerClick = null;
    gatherLayoutClick.setOnClickListener(null);
    gatherLayoutClick = null;
    checkBoxClick.setOnClickListener(null);
    checkBoxClick = null;
    warningClick.setOnClickListener(null);
    warningClick = null;
    summaryClick.setOnClickListener(null);
    summaryClick = null;
    titleLayoutClick.setOnClickListener(null);
    titleLayoutClick = null;
    collectClick.setOnClickListener(null);
    collectClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
  }
}
