// Stand-in for XPopup (com.lxj.xpopup) BasePopupView: a white popup whose implementation layout is shown in a full-screen android.app.Dialog over the activity, with shadow, touch-outside and back-key dismissal.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    /** Layout inflated into this view before onCreate(); 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the implementation layout is inflated and before the first show. */
    protected void onCreate() {
    }

    /** Where this popup sits in the full-screen frame. */
    abstract FrameLayout.LayoutParams popupLayoutParams();

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            setClickable(true);
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        root.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        FrameLayout.LayoutParams params = popupLayoutParams();
        if (popupInfo.popupHeight > 0) {
            params.height = popupInfo.popupHeight;
        }
        root.addView(this, params);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                XPopupCallback cb = popupInfo.xPopupCallback;
                if (cb != null && cb.onBackPressed(BasePopupView.this)) {
                    return;
                }
                if (popupInfo.dismissOnBackPressed) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        dialog.setCancelable(false);
        dialog.setContentView(root);
        if (callback != null) {
            callback.beforeShow(this);
        }
        // The library calls onShow only after its show animation ends; this stub has no animation,
        // so onShow follows dialog.show() at once.
        dialog.show();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        // The library runs a dismiss animation before onDismiss; here the dialog closes at once
        // and onDismiss follows straight away.
        dialog.dismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    int screenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
