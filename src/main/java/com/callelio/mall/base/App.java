package com.callelio.mall.base;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.callelio.mall.push.IPushManager;
import com.callelio.mall.push.JPushManager;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.unicorn.UnicornGlideConfig;
import com.callelio.mall.utils.unicorn.UnicornOption;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.qiyukf.unicorn.api.Unicorn;

import cn.jpush.android.api.JPushInterface;

/**
 * The application. The SDKs start only once the user has agreed to the privacy policy: at launch
 * when agreed earlier, else from WelcomeActivity when the privacy popup is accepted.
 */
public class App extends Application {

    private static final String QIYU_APP_KEY = "YOUR_QIYU_APP_KEY";
    private static final String SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID";

    private static App instance;

    private IPushManager pushManager;
    /**
     * 其他页面指定的分类, applied once by CategoryFragment when it is shown
     */
    private String categoryId;
    private String subCategoryId;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pushManager = new JPushManager();
        if (PreferenceUtil.getInstance().isAgreePrivacy()) {
            initSDKService();
        }
    }

    /**
     * Records the privacy agreement and starts the SDKs (Zhuge starts in BaseActivity).
     */
    public void initSDKService() {
        PreferenceUtil.getInstance().setAgreePrivacy(true);

        // 高德隐私合规
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        // 闪验
        OneKeyLoginManager.getInstance().init(this, SHANYAN_APP_ID, (code, result) -> Utils.logD("闪验初始化: " + code + ":" + result));

        // 七鱼客服
        Unicorn.init(this, QIYU_APP_KEY, new UnicornOption()
                .addNoticeConfig()
                .addTitleBarConfig()
                .addUIConfig()
                .addUriListener()
                .addQuickEntryConfig()
                .addInputPanelConfig()
                .get(), new UnicornGlideConfig(this));

        // 极光推送, kept off while the user has turned notices off
        JPushInterface.init(this);
        if (PreferenceUtil.getInstance().getNoticeable()) {
            pushManager.startPush(this);
        } else {
            pushManager.stopPush(this);
        }
    }

    public IPushManager getPushManager() {
        return pushManager;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setCategoryIds(String categoryId, String subCategoryId) {
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
    }
}
