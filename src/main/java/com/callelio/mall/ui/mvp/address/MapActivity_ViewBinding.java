/*
 * Wires a MapActivity's layout views to its fields and click handlers, and later undoes that
 * wiring. The two-argument constructor looks up each required view under the given root and casts
 * it to the field's type where needed. It also attaches debounced click listeners that call the
 * activity's cityChoose, close and location methods. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the activity fields and detaches the three
 * listeners, and works only once.
 */
package com.callelio.mall.ui.mvp.address;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.callelio.mall.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Keeps the city view so unbind can detach its listener; view7f080180 and view7f080165 do the
   * same for the close and location views.
   */
  private View view7f0801ae;

  private View view7f080180;

  private View view7f080165;

  public MapActivity_ViewBinding(MapActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // operate is declared as a plain View, so no cast step is needed.
    target.operate = Utils.findRequiredView(source, R.id.operate, "field 'operate'");
    View view;
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'cityChoose'");
    // One lookup serves both the typed city field and the click listener, so the view is found
    // only once.
    target.city = Utils.castView(view, R.id.city, "field 'city'", AppCompatTextView.class);
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityChoose();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", RecyclerView.class);
    // location has a click handler but no activity field, so only this class keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.location, "method 'location'");
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operate = null;
    target.city = null;
    target.search = null;
    target.close = null;
    target.mapView = null;
    target.recyclerView = null;
    target.searchView = null;

    // Detaching the listeners drops the anonymous classes' hold on the old target activity.
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
  }
}
