/*
 * Supplies the shared behaviour each screen subclass inherits. onCreate inflates getLayoutId,
 * binds views with ButterKnife, starts analytics when privacy consent is stored, sets the
 * recents-task label and icon and subscribes to app-wide local broadcasts. When the window
 * attaches, an optional custom action bar is installed and then the subclass's initView runs, so
 * titles and bound views are ready there. Pull-to-refresh and load-more widgets are wired to
 * overridable no-op hooks, and touch dispatch hides the keyboard on taps outside a focused
 * EditText. Font scale is pinned to 1.0 on configuration changes unless a font_size broadcast sets
 * it, and onDestroy releases requests, bindings and analytics data.
 */
package com.callelio.mall.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callelio.mall.R;
import com.callelio.mall.http.ApiCallBack;
import com.callelio.mall.http.ApiHelper;
import com.callelio.mall.http.ApiRequest;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.mvp.GuideActivity;
import com.callelio.mall.ui.mvp.MallActivity;
import com.callelio.mall.ui.mvp.UpgradeActivity;
import com.callelio.mall.ui.mvp.UpgradePatchActivity;
import com.callelio.mall.utils.LocalBroadcastUtil;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.StatusBarUtil;
import com.callelio.mall.utils.Utils;
import com.zhuge.analysis.stat.ZhugeSDK;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the ButterKnife binding made in onCreate so onDestroy can release the bound views.
     */
    private Unbinder bind;

    /**
     * The method reference captures this, so a refresh gesture calls the subclass's pullToRefresh
     * override; the load-more listener below likewise resolves to the no-arg loadMore hook,
     * because its callback takes no arguments.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = this::pullToRefresh;
    /**
     * 加载更多实现
     **/
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = this::loadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in the content
        // view.
        setContentView(getLayoutId());

        bind = ButterKnife.bind(this);

        //如果已经同意隐私政策, 就初始化诸葛SDK
        if (PreferenceUtil.getInstance().isAgreePrivacy()) {
            // Analytics is started only after consent, but onDestroy calls flush whether or not it
            // was started.
            ZhugeSDK.getInstance().init(getApplicationContext());
        }

        // The TaskDescription constructor taking a drawable resource id exists only from API 28;
        // older versions get a decoded bitmap of the launcher icon instead.
        setTaskDescription(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new ActivityManager.TaskDescription(getString(R.string.app_name), R.mipmap.ic_launcher) : new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)));

        //监听app发出的广播
        LocalBroadcastUtil.registerReceiver(this, mReceiver, "android.intent.action.exit_app", "android.intent.action.user_need_login", "android.intent.action.user_need_select_mall", "android.intent.action.app_upgrade", "android.intent.action.app_upgrade_patch", "android.intent.action.font_size");

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The custom bar is installed only when the theme provides a support action bar and the
        // subclass returns a non-zero layout id; otherwise customActionBar stays null and
        // setBarTitle does nothing.
        if (getSupportActionBar() != null && getCustomActionBarId() != 0) {
            initCustomActionBar(getCustomActionBarId());
        }
        // initView runs here, after the views were bound in onCreate and after any custom bar
        // exists, so subclasses can set titles from it.
        initView();
    }

    /**
     * Layout resource for the custom action bar, or 0 for none.
     */
    protected abstract int getCustomActionBarId();

    /**
     * Root of the inflated custom bar; null until initCustomActionBar runs.
     */
    private View customActionBar;

    /**
     * 初始化自定义actionBar
     */
    private void initCustomActionBar(@LayoutRes int layoutRes) {
        ActionBar actionBar = getSupportActionBar();
        // Passing DISPLAY_SHOW_CUSTOM as the only option clears the title, home and logo display
        // flags in one call; the setters below set the same state explicitly.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(layoutRes);
        //禁用返回键
        actionBar.setDisplayHomeAsUpEnabled(false);
        //隐藏图标
        actionBar.setDisplayUseLogoEnabled(false);
        //隐藏logo
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setElevation(0);
        customActionBar = actionBar.getCustomView();
        //避免custom的两边有空隙
        Toolbar parent = (Toolbar)customActionBar.getParent();
        // The cast takes the custom view's parent to be a Toolbar; zero padding and zero content
        // insets let the custom layout span the full bar width.
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
        StatusBarUtil.darkMode(this, Color.WHITE, 1.0f);
        // A layout without a back view makes findViewById return null; the resulting exception is
        // swallowed, so such a bar simply gets no back action.
        try {
            customActionBar.findViewById(R.id.back).setOnClickListener(v -> finish());
        } catch (Exception ignore) {
        }
    }

    /**
     * 设置标题
     *
     * @param titleRes 字符串资源id
     */
    protected void setBarTitle(int titleRes) {
        // The swallowed exception makes this a no-op when no custom bar is installed, the bar
        // lacks a title view, or that view is not an AppCompatTextView.
        try {
            ((AppCompatTextView)customActionBar.findViewById(R.id.title)).setText(getString(titleRes));
        } catch (Exception ignore) {
        }
    }

    /**
     * Same lookup as the resource overload, taking a ready string.
     */
    protected void setBarTitle(String title) {
        try {
            ((AppCompatTextView)customActionBar.findViewById(R.id.title)).setText(title);
        } catch (Exception ignore) {
        }
    }

    protected void autoRefresh(SwipeRefreshLayout srl) {
        if (srl == null) {
            return;
        }
        // Registers the shared listener, so later pulls by the user also call pullToRefresh.
        srl.setOnRefreshListener(mOnRefreshListener);
        // Posting defers the spinner until the view is laid out; setRefreshing(true) does not
        // notify the listener, so the next line starts the load directly.
        srl.post(() -> srl.setRefreshing(true));
        mOnRefreshListener.onRefresh();
    }

    /**
     * Hooks the adapter so that scrolling rv to its end calls the no-arg loadMore hook through
     * mLoadMoreListener; with a null argument nothing is registered.
     */
    protected void loadMore(BaseQuickAdapter adapter, RecyclerView rv) {
        if (adapter == null || rv == null) {
            return;
        }
        adapter.setOnLoadMoreListener(mLoadMoreListener, rv);
    }

    /**
     * 下拉刷新
     */
    protected void pullToRefresh() {
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
    }

    /**
     * 自定义actionBar
     *
     * @return view
     */
    protected View getCustomActionBar() {
        // Null when no custom bar was installed.
        return customActionBar;
    }

    /**
     * 加载布局
     *
     * @return 布局Id
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * 初始化页面，数据
     */
    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Receives the same activity object that requestApi hands to ApiHelper.request, so
        // requests made from this screen can be matched to it.
        ApiHelper.cancel(this);

        if (bind != null) {
            bind.unbind();
        }

        ZhugeSDK.getInstance().flush(getApplicationContext());
    }

    public <T> void requestApi(ApiRequest<T> apiRequest) {
        ApiHelper.request(apiRequest, this);
    }

    public <T> void requestApi(ApiRequest<T> apiRequest, ApiCallBack<T> apiCallBack) {
        ApiHelper.request(apiRequest, apiCallBack, this);
    }

    /**
     * The animation starts and the view becomes visible at once; ctx is only used to load the fade
     * resource.
     */
    public void showViewFade(Context ctx, View showView) {
        showView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.activity_fade_in));
        showView.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility switches to GONE in the same call that starts the fade-out.
     */
    public void hideViewFade(Context ctx, View hideView) {
        hideView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.activity_fade_out));
        hideView.setVisibility(View.GONE);
    }

    /**
     * 隐藏软键盘（若有）
     */
    public void hideKeyboard() {
        // With nothing focused there is no window token, so the call is skipped; HIDE_NOT_ALWAYS
        // leaves open a keyboard that was shown with the forced flag.
        View v = getCurrentFocus();
        if (v != null) {
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 触摸其他地方隐藏键盘
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, if the touch lands outside the focused EditText, the keyboard is
        // closed and focus cleared; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v != null && imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Moves, ups and other actions go straight to the window's views and fall back to
        // onTouchEvent when none consumes them, without passing through super.dispatchTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     *
     * @param view  view
     * @param event event
     * @return boolean
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // Only a focused EditText counts; any other focused view, or null, leaves the keyboard
        // alone.
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            // Bounds are in window coordinates. Example: an EditText at (100, 200) sized 300x50
            // spans x 100–400 and y 200–250, so a tap at (150, 220) returns false and a tap at
            // (150, 300) returns true; the comparisons are strict, so a tap exactly on an edge
            // counts as outside.
            int right = left + view.getWidth();
            // 保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 向fragment回调onRequestPermissionsResult
     *
     * @param requestCode  请求码
     * @param permissions  预授权的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the top-level fragments of the support fragment manager are iterated; null entries
        // and fragments that are detached or being removed are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f != null && !f.isDetached() && !f.isRemoving()) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Each BaseActivity registers this receiver in onCreate, so one broadcast reaches every
     * registered instance; exit_app therefore finishes each of them.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            // Broadcasts without an action are ignored.
            if (TextUtils.isEmpty(act)) {
                return;
            }

            switch (act) {
                case "android.intent.action.exit_app":
                    //需要退出整个app
                    finish();
                    break;
                case "android.intent.action.user_need_login":
                    //需要登录
                    if (BaseActivity.this instanceof GuideActivity) {
                        // The guide screen never starts the login flow from this broadcast.
                        return;
                    }
                    Utils.needLogin(BaseActivity.this, "接口通知", (OnSimpleCallback) null);
                    break;
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target that is already in
                // the task, finishing the activities above it and delivering the intent to it,
                // instead of stacking a new copy; the upgrade cases use the same flags.
                case "android.intent.action.user_need_select_mall":
                    //需要选择商场
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, MallActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    break;
                case "android.intent.action.app_upgrade":
                    //需要升级app
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, UpgradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    break;
                case "android.intent.action.app_upgrade_patch":
                    //升级补丁
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, UpgradePatchActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    break;
                case "android.intent.action.font_size":
                    // The scale comes from the "data" float extra and defaults to 1.0 when it is
                    // absent; for example, 1.15 makes sp text 15% larger once the screen is
                    // rebuilt.
                    float fontScale = intent.getFloatExtra("data", 1.0f);
                    fontSize(fontScale);
                    // recreate rebuilds the views, so text already on screen picks up the new
                    // scale.
                    recreate();
                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Every configuration change delivered here resets the scale to 1.0. This overrides the
        // system font-size setting and any value set earlier by a font_size broadcast.
        super.onConfigurationChanged(newConfig);

        //屏蔽字体大小变化
        fontSize(1.0f);
    }

    /**
     * Writes fontScale into this activity's Resources configuration, so sp sizes resolved
     * afterwards use the new value.
     */
    private void fontSize(float size) {
        Resources resources = getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            config.fontScale = size;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

}
