/*
 * Builds the YSFOptions object that configures the customer-service SDK. Each add method fetches
 * one shared, lazily created instance, sets one group of fields on it and returns this, so calls
 * chain and end with get(). Because the options are static, every UnicornOption instance writes to
 * the same object. Calling an add method again replaces the earlier sub-config for its group, and
 * groups never added keep the YSFOptions defaults.
 */
package com.callelio.mall.utils.unicorn;

import android.app.Activity;
import android.content.Context;

import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.CustomerServiceActivity;
import com.callelio.mall.utils.Utils;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.customization.action.AlbumAction;
import com.qiyukf.unicorn.api.customization.action.BaseAction;
import com.qiyukf.unicorn.api.customization.action.CameraAction;
import com.qiyukf.unicorn.api.customization.action.ImageAction;
import com.qiyukf.unicorn.api.customization.input.ActionListProvider;
import com.qiyukf.unicorn.api.customization.input.ActionPanelOptions;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.qiyukf.unicorn.api.customization.title_bar.OnTitleBarRightBtnClickListener;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

import java.util.ArrayList;
import java.util.List;

public class UnicornOption {

    /**
     * Created on first use by getInstance and then reused. Settings made through one UnicornOption
     * instance are therefore visible through every other instance.
     */
    private static YSFOptions options;

    /**
     * Double-checked lock: the outer null test skips locking once the object exists. The inner
     * test stops two threads that both saw null from each creating an instance.
     */
    private static YSFOptions getInstance() {
        if (options == null) {
            synchronized (UnicornOption.class) {
                if (options == null) {
                    options = new YSFOptions();
                }
            }
        }

        return options;
    }

    /**
     * 状态栏通知配置
     */
    public UnicornOption addNoticeConfig() {
        YSFOptions options = getInstance();
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        // 点击通知栏后打开的activity
        statusBarNotificationConfig.notificationEntrance = CustomerServiceActivity.class;
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        return this;
    }

    /**
     * 标题栏配置
     */
    public UnicornOption addTitleBarConfig() {
        YSFOptions options = getInstance();
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        // Sets the icon of the title bar's right-hand button. The click listener set below
        // receives the Activity hosting that title bar.
        titleBarConfig.titleBarRightImg = R.mipmap.customer_consult;
        titleBarConfig.onTitleBarRightBtnClickListener = new OnTitleBarRightBtnClickListener() {
            @Override
            public void onClick(Activity activity) {
            }
        };
        options.titleBarConfig = titleBarConfig;
        return this;
    }

    /**
     * UI相关配置，如 头像形状、消息列表等
     */
    public UnicornOption addUIConfig() {
        YSFOptions options = getInstance();
        // 进入咨询的时候，是否显示最近的 n 条消息记录
        options.isDefaultLoadMsg = true;
        // 控制 sdk 是否允许从服务器拉取该咨询会话下的历史消息
        options.isPullMessageFromServer = true;
        // pull 消息时每次拉取的消息数量
        options.pullMessageCount = 100;
        // A new UICustomization replaces any earlier one, so fields set on a previous object do
        // not carry over.
        UICustomization uiCustomizationOptions = new UICustomization();
        uiCustomizationOptions.avatarShape = 0;
        // 进入咨询界面时隐藏软键盘
        uiCustomizationOptions.hideKeyboardOnEnterConsult = true;
        options.uiCustomization = uiCustomizationOptions;
        return this;
    }

    /**
     * 设置网页链接点击的监听
     */
    public UnicornOption addUriListener() {
        YSFOptions options = getInstance();
        // A URL tapped in a chat message is only written to the debug log here; this handler does
        // not open it.
        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                Utils.logD("url:" + url);
            }
        };
        return this;
    }

    /**
     * 设置快速入口点击时的监听
     */
    public UnicornOption addQuickEntryConfig() {
        YSFOptions options = getInstance();
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(Context context, String faqUrl, QuickEntry entry) {
                // A quick-entry tap is routed through Utils.needLogin with a label and a lambda.
                // What happens to them is decided inside needLogin.
                Utils.needLogin(context, "客服咨询快捷入口", () -> {
                    entry.getId();
                });
            }
        };
        return this;
    }

    /**
     * 输入面板配置，如 显示在输入面板的图标等
     */
    public UnicornOption addInputPanelConfig() {
        YSFOptions options = getInstance();
        InputPanelOptions inputPanel = new InputPanelOptions();
        // Turns on the action panel opened by the more icon. The more, voice and emoji icons all
        // use the same add image.
        inputPanel.showActionPanel = true;
        inputPanel.moreIconResId = R.mipmap.add;
        inputPanel.voiceIconResId = R.mipmap.add;
        inputPanel.emojiIconResId = R.mipmap.add;
        inputPanel.actionPanelOptions = new ActionPanelOptions();
        // Builds a new list on each call holding image, camera and album actions, in that order,
        // each with the add icon and the app_name label.
        inputPanel.actionPanelOptions.actionListProvider = new ActionListProvider() {
            @Override
            public List<BaseAction> getActionList() {
                List<BaseAction> actions = new ArrayList<>();
                actions.add(new ImageAction(R.mipmap.add, R.string.app_name));
                actions.add(new CameraAction(R.mipmap.add, R.string.app_name));
                actions.add(new AlbumAction(R.mipmap.add, R.string.app_name));
                return actions;
            }
        };
        options.inputPanelOptions = inputPanel;
        return this;
    }

    /**
     * 构建配置信息
     */
    public YSFOptions get() {
        return getInstance();
    }

}
