/*
 * Looks up every view of the product screen's layout by id, stores each in a field of
 * ProductActivity, and attaches click listeners that forward to the activity's handlers: back,
 * share, service, login, address, favorite, toCart, addCart, consult, batchMore and buyNow. The
 * constructor does all lookups at once from one root view. Any missing id or wrong view type makes
 * ButterKnife's Utils throw IllegalStateException, naming the field or method given in the
 * description string. Views that carry a click handler are also held in this object's own fields,
 * so unbind can detach their listeners after clearing the activity's fields. unbind works once; a
 * second call throws.
 */
package com.callelio.mall.ui.mvp.product;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.ui.view.GroupBuyView;
import com.callelio.mall.ui.view.TagFlowLayout;
import com.tencent.liteav.play.view.TCDanmuView;

/**
 * Binding object paired with one ProductActivity. It keeps the activity reference until unbind,
 * along with the clickable views whose listeners it must later detach.
 */
@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ProductActivity_ViewBinding implements Unbinder {
  // Non-null from construction until unbind; unbind treats null here as a sign that it was already
  // called.
  private ProductActivity target;

  // Each View field from here down keeps a view whose click listener was set in the constructor,
  // so unbind can reset that listener to null. They are held here because unbind clears the
  // activity's own fields before it reaches the listeners.
  private View backView;

  private View shareView;

  private View serviceView;

  private View nonLoginView;

  private View nonLogin2View;

  private View receiverPosView;

  private View receiverPos2View;

  private View collectionView;

  private View cartView;

  private View addCartView;

  // receiverArrow, receiverArrow2, consult, batchInfoMore and buyNow have only a click handler and
  // no field on the activity, so these fields are this object's only references to those views.
  private View receiverArrowView;

  private View receiverArrow2View;

  private View consultView;

  private View batchInfoMoreView;

  private View buyNowView;

  // Binds against the window's decor view, so the activity's content view must already be set;
  // otherwise the first required lookup finds nothing and throws.
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  // source is searched for every id below; it can be any ancestor of the layout, such as the decor
  // view passed by the other constructor. The lookups run in a fixed order, and the first failing
  // one ends the constructor, leaving target partly filled in and later views without listeners.
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // view is reused for each clickable item. It is fetched without a type check, cast into the
    // target field where one exists, kept in the matching field here, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    // castView checks the type after the untyped lookup, so the same View instance is both stored
    // on the activity and kept in backView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs back()
    // once. The anonymous listener captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", AppCompatImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AppCompatTextView.class);
    // groupGroup and groupNormal are ConstraintLayout Group objects; setting a Group's visibility
    // applies it to all the views the Group references.
    target.groupGroup = Utils.findRequiredViewAsType(source, R.id.groupGroup, "field 'groupGroup'", Group.class);
    target.groupNormal = Utils.findRequiredViewAsType(source, R.id.groupNormal, "field 'groupNormal'", Group.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", TCDanmuView.class);
    target.groupBuyHint = Utils.findRequiredViewAsType(source, R.id.groupBuyHint, "field 'groupBuyHint'", GroupBuyView.class);
    target.groupActiveHint = Utils.findRequiredViewAsType(source, R.id.groupActiveHint, "field 'groupActiveHint'", AppCompatTextView.class);
    // favorLayout, and later group, groupWholeCar and groupLadder, are bound as ViewStub. After
    // the activity inflates one, the field still refers to the stub object, not to the inflated
    // layout.
    target.favorLayout = Utils.findRequiredViewAsType(source, R.id.favorLayout, "field 'favorLayout'", ViewStub.class);
    // coupon is looked up without a type check and stored as a plain View. The same holds for
    // standardSwitch, routeLayout, batchLayout, moreProductLayout, productInfoLayout,
    // propertiesLayout, fragmentLayout and center.
    target.coupon = Utils.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.moreCoupon = Utils.findRequiredViewAsType(source, R.id.moreCoupon, "field 'moreCoupon'", CheckableTextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.couponView, "field 'couponView'", TagFlowLayout.class);
    // The field names differ from the ids (tv -> name, tv2 -> description). Renaming either side means
    // changing the id passed here.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv, "field 'name'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'description'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    target.priceTiered = Utils.findRequiredViewAsType(source, R.id.priceTiered, "field 'priceTiered'", RecyclerView.class);
    target.priceHint = Utils.findRequiredViewAsType(source, R.id.priceHint, "field 'priceHint'", AppCompatTextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", AppCompatTextView.class);
    target.remain = Utils.findRequiredViewAsType(source, R.id.remain, "field 'remain'", AppCompatTextView.class);
    target.deliveryPos = Utils.findRequiredViewAsType(source, R.id.deliveryPos, "field 'deliveryPos'", AppCompatTextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", ViewStub.class);
    target.groupWholeCar = Utils.findRequiredViewAsType(source, R.id.groupWholeCar, "field 'groupWholeCar'", ViewStub.class);
    target.groupLadder = Utils.findRequiredViewAsType(source, R.id.groupLadder, "field 'groupLadder'", ViewStub.class);
    target.standardSwitch = Utils.findRequiredView(source, R.id.standardSwitch, "field 'standardSwitch'");
    // The id switchStandardRv differs from the field name standardSwitchRv.
    target.standardSwitchRv = Utils.findRequiredViewAsType(source, R.id.switchStandardRv, "field 'standardSwitchRv'", RecyclerView.class);
    // nonLogin and nonLogin2 are separate views that both call login(). Each has its own listener
    // and its own field here, so both must be unbound.
    view = Utils.findRequiredView(source, R.id.nonLogin, "field 'nonLogin' and method 'login'");
    target.nonLogin = Utils.castView(view, R.id.nonLogin, "field 'nonLogin'", AppCompatTextView.class);
    nonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.nonLogin2, "field 'nonLogin2' and method 'login'");
    target.nonLogin2 = Utils.castView(view, R.id.nonLogin2, "field 'nonLogin2'", AppCompatTextView.class);
    nonLogin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.deliveryGuess = Utils.findRequiredViewAsType(source, R.id.deliveryGuess, "field 'deliveryGuess'", AppCompatTextView.class);
    // Four views route to address(): receiverPos and receiverPos2 here, and receiverArrow and
    // receiverArrow2 further down, which have no activity fields.
    view = Utils.findRequiredView(source, R.id.receiverPos, "field 'receiverPos' and method 'address'");
    target.receiverPos = Utils.castView(view, R.id.receiverPos, "field 'receiverPos'", AppCompatTextView.class);
    receiverPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverPos2, "field 'receiverPos2' and method 'address'");
    target.receiverPos2 = Utils.castView(view, R.id.receiverPos2, "field 'receiverPos2'", AppCompatTextView.class);
    receiverPos2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    target.deliveryAllocate = Utils.findRequiredViewAsType(source, R.id.deliveryAllocate, "field 'deliveryAllocate'", AppCompatTextView.class);
    target.deliveryFee = Utils.findRequiredViewAsType(source, R.id.deliveryFee, "field 'deliveryFee'", AppCompatTextView.class);
    target.deliveryFee2 = Utils.findRequiredViewAsType(source, R.id.deliveryFee2, "field 'deliveryFee2'", AppCompatTextView.class);
    target.deliveryPlanRv = Utils.findRequiredViewAsType(source, R.id.deliveryPlanRv, "field 'deliveryPlanRv'", RecyclerView.class);
    target.deliveryPlanNormalRv = Utils.findRequiredViewAsType(source, R.id.deliveryPlanNormalRv, "field 'deliveryPlanNormalRv'", RecyclerView.class);
    target.routeLayout = Utils.findRequiredView(source, R.id.routeLayout, "field 'routeLayout'");
    target.batchInfoRv = Utils.findRequiredViewAsType(source, R.id.batchInfoRv, "field 'batchInfoRv'", RecyclerView.class);
    target.batchLayout = Utils.findRequiredView(source, R.id.batchLayout, "field 'batchLayout'");
    // Several title views use ids that don't match their fields: batchInfo maps to batchInfoTitle
    // here, productInfo to productInfoTitle, productAbout to propertiesTitle, and fragment to
    // fragmentLayout below.
    target.batchInfoTitle = Utils.findRequiredViewAsType(source, R.id.batchInfo, "field 'batchInfoTitle'", AppCompatTextView.class);
    target.batchInfoExtra = Utils.findRequiredViewAsType(source, R.id.batchInfoExtra, "field 'batchInfoExtra'", AppCompatTextView.class);
    target.batchInfoExpiration = Utils.findRequiredViewAsType(source, R.id.batchInfoExpiration, "field 'batchInfoExpiration'", AppCompatTextView.class);
    target.batchInfoDate = Utils.findRequiredViewAsType(source, R.id.batchInfoDate, "field 'batchInfoDate'", AppCompatTextView.class);
    target.moreProductLayout = Utils.findRequiredView(source, R.id.moreProductLayout, "field 'moreProductLayout'");
    target.productMore = Utils.findRequiredViewAsType(source, R.id.productMore, "field 'productMore'", RecyclerView.class);
    target.productInfoLayout = Utils.findRequiredView(source, R.id.productInfoLayout, "field 'productInfoLayout'");
    target.productInfoTitle = Utils.findRequiredViewAsType(source, R.id.productInfo, "field 'productInfoTitle'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    target.propertiesLayout = Utils.findRequiredView(source, R.id.propertiesLayout, "field 'propertiesLayout'");
    target.propertiesTitle = Utils.findRequiredViewAsType(source, R.id.productAbout, "field 'propertiesTitle'", AppCompatTextView.class);
    target.properties = Utils.findRequiredViewAsType(source, R.id.properties, "field 'properties'", RecyclerView.class);
    target.fragmentLayout = Utils.findRequiredView(source, R.id.fragment, "field 'fragmentLayout'");
    target.afterSaleFree = Utils.findRequiredViewAsType(source, R.id.afterSaleFree, "field 'afterSaleFree'", AppCompatImageView.class);
    // collection and cart are cast to CheckableTextView, so a layout change to another view type
    // fails in castView even though the lookup by id succeeds.
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'favorite'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", CheckableTextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    view = Utils.findRequiredView(source, R.id.cart, "field 'cart' and method 'toCart'");
    target.cart = Utils.castView(view, R.id.cart, "field 'cart'", CheckableTextView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCart, "field 'addCart' and method 'addCart'");
    target.addCart = Utils.castView(view, R.id.addCart, "field 'addCart'", AppCompatTextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    target.cartBadge = Utils.findRequiredViewAsType(source, R.id.cartBadge, "field 'cartBadge'", AppCompatTextView.class);
    // The description names only the method because there is no field to fill; a missing id still
    // throws with this text.
    view = Utils.findRequiredView(source, R.id.receiverArrow, "method 'address'");
    receiverArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverArrow2, "method 'address'");
    receiverArrow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.consult, "method 'consult'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consult();
      }
    });
    view = Utils.findRequiredView(source, R.id.batchInfoMore, "method 'batchMore'");
    batchInfoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNow, "method 'buyNow'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
  }

  // Undoes the constructor, first on the activity's fields and then on the listeners. Afterwards
  // the activity's bound view fields are null, so code running after this point must not touch
  // them.
  @Override
  public void unbind() {
    // target is read into a local variable and the field is nulled before anything else, so a
    // second call hits the check and throws instead of clearing twice.
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is reset to null, in the same order. Any
    // field added to the constructor must be added here too.
    target.rootView = null;
    target.toolbar = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.service = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.banner = null;
    target.indicator = null;
    target.groupGroup = null;
    target.groupNormal = null;
    target.barrageView = null;
    target.groupBuyHint = null;
    target.groupActiveHint = null;
    target.favorLayout = null;
    target.coupon = null;
    target.moreCoupon = null;
    target.couponView = null;
    target.name = null;
    target.description = null;
    target.price = null;
    target.priceTiered = null;
    target.priceHint = null;
    target.timestamp = null;
    target.remain = null;
    target.deliveryPos = null;
    target.group = null;
    target.groupWholeCar = null;
    target.groupLadder = null;
    target.standardSwitch = null;
    target.standardSwitchRv = null;
    target.nonLogin = null;
    target.nonLogin2 = null;
    target.deliveryGuess = null;
    target.receiverPos = null;
    target.receiverPos2 = null;
    target.deliveryAllocate = null;
    target.deliveryFee = null;
    target.deliveryFee2 = null;
    target.deliveryPlanRv = null;
    target.deliveryPlanNormalRv = null;
    target.routeLayout = null;
    target.batchInfoRv = null;
    target.batchLayout = null;
    target.batchInfoTitle = null;
    target.batchInfoExtra = null;
    target.batchInfoExpiration = null;
    target.batchInfoDate = null;
    target.moreProductLayout = null;
    target.productMore = null;
    target.productInfoLayout = null;
    target.productInfoTitle = null;
    target.content = null;
    target.propertiesLayout = null;
    target.propertiesTitle = null;
    target.properties = null;
    target.fragmentLayout = null;
    target.afterSaleFree = null;
    target.collection = null;
    target.center = null;
    target.cart = null;
    target.addCart = null;
    target.cartBadge = null;

    // Removing each listener drops the anonymous class that captures the activity; otherwise any
    // remaining reference to these views would keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    nonLoginView.setOnClickListener(null);
    nonLoginView = null;
    nonLogin2View.setOnClickListener(null);
    nonLogin2View = null;
    receiverPosView.setOnClickListener(null);
    receiverPosView = null;
    receiverPos2View.setOnClickListener(null);
    receiverPos2View = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    // These views have no activity field to clear, so removing the listener is the only cleanup
    // they get.
    receiverArrowView.setOnClickListener(null);
    receiverArrowView = null;
    receiverArrow2View.setOnClickListener(null);
    receiverArrow2View = null;
    consultView.setOnClickListener(null);
    consultView = null;
    batchInfoMoreView.setOnClickListener(null);
    batchInfoMoreView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
