/*
 * Popup menu attached to an anchor view, inflated from menu_pop_up_web with copy and open items.
 * Each item dismisses the popup and then asks the owning WebViewFragment to copy the page or open
 * it in the system browser.
 */
package com.callelio.mall.ui.view;

import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.WebViewFragment;
import com.lxj.xpopup.core.AttachPopupView;

public class CustomAttachPopupView extends AttachPopupView {
    WebViewFragment fragment;

    public CustomAttachPopupView(WebViewFragment context) {
        // requireContext() throws if the fragment is not attached, so the popup must be built
        // while it is.
        super(context.requireContext());
        fragment = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.copy).setOnClickListener(v -> {
            dismiss();
            if (fragment != null)
                fragment.copyToClipboard();
        });

        findViewById(R.id.open).setOnClickListener(v -> {
            dismiss();
            if (fragment != null)
                fragment.openSystemWeb();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.menu_pop_up_web;
    }
}
