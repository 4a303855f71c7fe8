/*
 * Hosts a WebViewFragment declared in the layout, loads the "url" extra into it, and uses the
 * "text" extra as the bar title. init wires the custom action bar: back goes through onBackPressed
 * to the fragment's goBack, close finishes the activity, and menu opens a popup anchored below it
 * that acts on the fragment. getCustomTitle returns the title from the intent, since updateTitle
 * changes only the bar.
 */
package com.callelio.mall.ui.mvp;

import android.view.View;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.ui.view.CustomAttachPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.Objects;

public class WebViewActivity extends BaseActivity {

    private WebViewFragment fragment;
    private View menu;
    private String title;

    @Override
    protected void initView() {
        //标题
        this.title = getIntent().getStringExtra("text");
        final String url = getIntent().getStringExtra("url");
        fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Throws if no fragment is found under R.id.fragment, before any URL is loaded.
        Objects.requireNonNull(fragment).loadUrl(url);
        updateTitle(title);
        init();
    }

    public void updateTitle(String title) {
        setBarTitle(title);
    }

    public String getCustomTitle() {
        return title;
    }

    private void init() {
        View actionBar = getCustomActionBar();
        // Without a custom action bar, the back, close and menu buttons are left unwired.
        if (actionBar == null) return;

        actionBar.findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        actionBar.findViewById(R.id.close).setOnClickListener(v -> finish());
        menu = actionBar.findViewById(R.id.menu);
        menu.setOnClickListener(v -> {
            XPopup.Builder builder = new XPopup.Builder(WebViewActivity.this)
                    .atView(menu)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom);
            // A new popup is built on each click, placed below menu with no shadow background.
            builder.asCustom(new CustomAttachPopupView(fragment)).show();
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here; it is always handed to the fragment's goBack.
        if (fragment != null) {
            fragment.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_web;
    }
}
