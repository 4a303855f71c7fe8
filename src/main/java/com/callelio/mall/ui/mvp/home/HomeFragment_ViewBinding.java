/*
 * Looks up the home fragment's views by id under the given root, stores them in the fragment's
 * fields, and connects six clickable views to fragment methods through debouncing click listeners.
 * The location label and the triangle view both call city, while search, live, searchButton and
 * service each call the method with the same name. References to the clickable views are kept here
 * so that unbind can remove their listeners after clearing the fragment's fields. Each binding
 * allows only one unbind.
 */
package com.callelio.mall.ui.mvp.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.callelio.mall.ui.view.AttachView;
import com.callelio.mall.ui.view.Banner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These are held only for unbind; each one is a view whose click listener must be removed
     * there.
     */
    private View searchClick;
    private View liveClick;
    private View searchButtonClick;
    private View locationClick;
    private View triangleClick;
    private View serviceClick;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, so the layout must contain every id bound here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Reused for each clickable view: it is looked up once, stored in a fragment field when
        // the fragment needs it, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
        target.search = view;
        searchClick = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
        // thread, so a quick double tap calls search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.live, "field 'live' and method 'live'");
        target.live = view;
        liveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.live();
            }
        });
        target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'searchButton'");
        // castView checks that the found view is an AppCompatTextView before storing it; the
        // listener is set on that same view.
        target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", AppCompatTextView.class);
        searchButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchButton();
            }
        });
        // The location label and the triangle view both route to city, so either one starts the
        // same action.
        view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'city'");
        target.location = Utils.castView(view, R.id.location, "field 'location'", AppCompatTextView.class);
        locationClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city();
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bannerBg = Utils.findRequiredView(source, R.id.bg, "field 'bannerBg'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.floatAttachView = Utils.findRequiredViewAsType(source, R.id.floatAttachView, "field 'floatAttachView'", AttachView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'viewPager'", ViewPager.class);
        // The triangle and service views are not stored on the fragment; only the fields of this
        // binding refer to them.
        view = Utils.findRequiredView(source, R.id.triangle, "method 'city'");
        triangleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city();
            }
        });
        view = Utils.findRequiredView(source, R.id.service, "method 'service'");
        serviceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.service();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the fragment keeps no references to views after unbinding.
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.search = null;
        target.live = null;
        target.searchHint = null;
        target.searchButton = null;
        target.location = null;
        target.banner = null;
        target.bannerBg = null;
        target.recyclerView = null;
        target.floatAttachView = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the fragment.
        searchClick.setOnClickListener(null);
        searchClick = null;
        liveClick.setOnClickListener(null);
        liveClick = null;
        searchButtonClick.setOnClickListener(null);
        searchButtonClick = null;
        locationClick.setOnClickListener(null);
        locationClick = null;
        triangleClick.setOnClickListener(null);
        triangleClick = null;
        serviceClick.setOnClickListener(null);
        serviceClick = null;
    }
}
