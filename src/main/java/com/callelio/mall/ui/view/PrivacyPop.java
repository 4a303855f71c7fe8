package com.callelio.mall.ui.view;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.callelio.mall.R;
import com.callelio.mall.utils.PreferenceUtil;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Privacy consent shown at start until it is accepted. Accepting records the consent, so it is
 * asked once; rejecting closes the screen that asked, since the app cannot go on without it.
 */
public class PrivacyPop extends CenterPopupView {
    private ClickListener clickListener;

    public PrivacyPop(@NonNull Context context) {
        super(context);
    }

    public PrivacyPop setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.accept).setOnClickListener(v -> {
            PreferenceUtil.getInstance().setAgreePrivacy(true);
            dismiss();
            if (clickListener != null)
                clickListener.onAccept();
        });
        findViewById(R.id.reject).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null)
                clickListener.onReject();
            if (getContext() instanceof Activity)
                ((Activity) getContext()).finish();
        });
    }

    public interface ClickListener {
        void onAccept();

        void onReject();
    }
}
