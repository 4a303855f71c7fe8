/*
 * Builds the customization for the ShanYan SDK's one-key login authorization page. getCJSConfig
 * inflates four XML layouts: a loading overlay, a top bar, an other-login link and a bottom row.
 * It sizes and positions them with RelativeLayout rules, wires their click handlers, and passes
 * them, together with fixed colours, sizes and offsets, into a ShanYanUIConfig builder. otherLogin
 * wires the bottom row's buttons before that row is added.
 */
package com.callelio.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.callelio.mall.R;
import com.callelio.mall.ui.mvp.login.LoginActivity;
import com.callelio.mall.ui.mvp.login.LoginNewActivity;

/*
 * describe:闪验SDK UI自定义配置
 */
public class ShanYanUiConfig {

    /**
     * Returns a new config on each call, with fresh views bound to the given context; the click
     * handlers keep that context to start activities. The phone number, the login button and the
     * terms use Y offsets of 310, 345 and 460, so they sit in that order down the page, and the
     * terms checkbox starts unchecked.
     */
    public static ShanYanUIConfig getCJSConfig(Context context) {
        //自定义ProgressBar
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.one_key_login_loading, null);
        // Match-parent params make the loading overlay fill its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        // Starts hidden; it is handed to setLoadingView as the overlay for the login-button tap.
        relativeLayout.setVisibility(View.GONE);

        //自定义头部控件
        RelativeLayout topView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.one_key_login_top, null);
        RelativeLayout.LayoutParams topLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centers the top bar horizontally; with no vertical rule it sits at the top.
        topLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topView.setLayoutParams(topLayout);
        // When Utils.isDummyProgram() is true, the back arrow is made invisible and, further down,
        // back presses are disabled, so the page cannot be dismissed. INVISIBLE keeps the arrow's
        // space in the layout, unlike GONE.
        topView.findViewById(R.id.back).setVisibility(Utils.isDummyProgram()?View.INVISIBLE:View.VISIBLE);
        topView.findViewById(R.id.back).setOnClickListener(view -> {
            //关闭一键登录页面
            OneKeyLoginManager.getInstance().finishAuthActivity();
        });

        //自定义其他登陆控件
        RelativeLayout otherView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.one_key_login_other, null);
        RelativeLayout.LayoutParams otherLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the other-login link 400 dp down from the top, converted to pixels for the layout
        // params.
        otherLayout.setMargins(0, Utils.dp2px(400), 0, 0);
        otherLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherView.setLayoutParams(otherLayout);

        otherView.findViewById(R.id.other).setOnClickListener(view -> {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context passed in is not an
            // Activity.
            Intent intent = new Intent(context, LoginNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        //自定义底部控件
        RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.one_key_login_bottom, null);
        RelativeLayout.LayoutParams bottomLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centered horizontally and pinned to the bottom edge of the page.
        bottomLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(bottomLayout);
        // Hooks up the WeChat and account buttons inside the bottom row before the row is handed
        // to the builder.
        otherLogin(context, bottomView);

        //自定义view
        return new ShanYanUIConfig.Builder()
                //授权页导航栏隐藏与显示，true 隐藏，false 显示
                .setAuthNavHidden(true)
                //授权页Logo隐藏与显示，true 隐藏，false 显示
                .setLogoHidden(true)
                //返回键是否可用，true可用，false不可用
                .setBackPressedAvailable(!Utils.isDummyProgram())
                //授权页手机号的字体颜色
                .setNumberColor(Color.BLACK)
                //授权页手机号字段的偏移位置
                .setNumFieldOffsetY(310)
                //授权页手机号的字体大小
                .setNumberSize(18)
                //授权页手机号是否设置成粗体
                .setNumberBold(true)
                //授权页slogan隐藏
                .setSloganHidden(true)
                //授权页“登录”按钮文字
                .setLogBtnText("本机号码一键登录")
                //一键登录按钮文字颜色
                .setLogBtnTextColor(Color.WHITE)
                //授权页 “登录”按钮背景图
                .setLogBtnImgPath(context.getResources().getDrawable(R.drawable.shape_gradient_primary_blue_circle))
                //授权页“登录”按钮的文字大小
                .setLogBtnTextSize(16)
                //授权页“登录”按钮的高度
                .setLogBtnHeight(40)
                //授权页登录按钮的宽度
                .setLogBtnWidth(280)
                //授权页“登录”按钮的Y偏移量
                .setLogBtnOffsetY(345)
                //授权页”协议“的Y偏移量
                .setPrivacyOffsetY(460)
                //协议一名称
                .setAppPrivacyOne("用户协议", "https://docs.example/download/user-agreement.html")
                //协议二名称
                .setAppPrivacyTwo("隐私政策", "https://docs.example/download/policy.html")
                //隐私条款基础文字颜色  隐私条款名称颜色
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#EA594B"))
                //协议开头文字 第一个 第二个 第三个 第四个 结束符
                .setPrivacyText("同意", "和", "、", "、", "")
                //协议总体内容文字靠左
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacySmhHidden(true)
                //手机协议文字大小
                .setPrivacyTextSize(12)
                //设置复选框的选择状态默认是否选择
                .setPrivacyState(false)
                //复选框相对协议头部文字的偏移量
                .setcheckBoxOffsetXY(0, 2)
                //授权页复选框选中状态的图片
                .setCheckedImgPath(context.getResources().getDrawable(R.mipmap.checked_blue))
                //授权页复选框未选中状态的图片
                .setUncheckedImgPath(context.getResources().getDrawable(R.mipmap.checked_none))
                //授权页复选框的宽和高
                .setCheckBoxWH(16, 16)
                //添加顶部、其他登录方式、底部自定义View控件，均采用XML布局文件
                .addCustomView(topView, false, false, null)
                .addCustomView(otherView, false, false, null)
                .addCustomView(bottomView, false, false, null)
                //授权页点击“登录”按钮时设置加载对话框
                .setLoadingView(relativeLayout)
                .build();
    }

    /**
     * 其他登陆方式
     */
    private static void otherLogin(Context context, RelativeLayout mUiView) {
        mUiView.findViewById(R.id.wechat).setOnClickListener(view -> {
            // Asks WxLoginUtil, created from the same context, for a WeChat token.
            WxLoginUtil.getInstance(context).getToken();
        });

        mUiView.findViewById(R.id.account).setOnClickListener(view -> {
            // Opens the account login screen; like the other-login link, it adds NEW_TASK for a
            // non-Activity context.
            Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

}
