package com.callelio.mall.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.http.entity.CityPartner;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.User;
import com.callelio.mall.http.entity.UserInfo;
import com.callelio.mall.ui.callback.OnLoginCallback;
import com.callelio.mall.ui.callback.OnSimpleCallback;
import com.callelio.mall.ui.callback.OnSuccessCallback;
import com.callelio.mall.ui.mvp.SelectCategoryActivity;
import com.callelio.mall.ui.service.CartService;
import com.callelio.mall.ui.service.LoginService;
import com.callelio.mall.ui.service.SyncService;
import com.google.gson.Gson;
import com.tencent.liteav.liveroom.ui.audience.TCAudienceReplayActivity;
import com.tencent.liteav.liveroom.ui.audience.TCAudienceSwipeActivity;
import com.tencent.liteav.liveroom.user.UserModel;
import com.tencent.rtmp.TXLiveBase;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: toasts, login gate, number and time formatting, input checks, services.
 */
public class Utils {

    private static final String TAG = "mall";
    private static final String LIVE_LICENCE_URL = "YOUR_LITEAV_LICENCE_URL";
    private static final String LIVE_LICENCE_KEY = "YOUR_LITEAV_LICENCE_KEY";

    private static long lastClickTime = -1;

    /**
     * 马甲包: the flavour is written in as a literal, like the app's other flavour checks; this
     * build is the official one.
     */
    public static boolean isDummyProgram() {
        return TextUtils.equals("official", "dummy");
    }

    // ---------------------------------------------------------------- toasts and logs

    /**
     * Shows on the main thread whatever thread calls it; empty text shows nothing.
     */
    public static void showToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        toast(App.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        toast(App.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static void toast(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> Toast.makeText(App.getContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    // ---------------------------------------------------------------- login

    /**
     * Runs the callback when logged in, else opens the login (one-key first, see LoginService).
     */
    public static void needLogin(Context context, String label, OnSimpleCallback callback) {
        if (PreferenceUtil.getInstance().isLogin()) {
            if (callback != null) {
                callback.onResult();
            }
        } else {
            toLogin(context, label);
        }
    }

    /**
     * Like the other needLogin; onError() tells the caller that the login screen opened instead.
     */
    public static void needLogin(Context context, String label, OnLoginCallback callback) {
        if (PreferenceUtil.getInstance().isLogin()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            toLogin(context, label);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private static void toLogin(Context context, String label) {
        ZhugeUtil.event("唤起登录", "入口", label);
        startService(context, new Intent(context, LoginService.class));
    }

    public static void startActivityWithLogin(Context context, Intent intent, String label) {
        needLogin(context, label, () -> context.startActivity(intent));
    }

    public static void startActivityForResultWithLogin(Activity activity, Intent intent, int requestCode, String label) {
        needLogin(activity, label, () -> activity.startActivityForResult(intent, requestCode));
    }

    /**
     * Stores the session and user, picks the city partner when there is only one, and tells the
     * app. A user who has not chosen categories to follow is sent to choose them first
     * (SelectCategoryActivity then syncs the push token and broadcasts user_login_or_quit).
     */
    public static void loginSuccess(Context context, UserInfo userInfo) {
        PreferenceUtil preference = PreferenceUtil.getInstance();
        preference.setToken(userInfo.getToken(), () -> {
            User user = userInfo.getUserInfo();
            preference.setUserInfo(user);
            List<CityPartner> partners = userInfo.getCityPartnerList();
            preference.setCP(new Gson().toJson(partners));
            if (partners != null && partners.size() == 1) {
                preference.setCPid(partners.get(0).getId());
                preference.setCpPhone(partners.get(0).getPhone());
            }
            ZhugeUtil.identify(user);
            LocalBroadcastUtil.sendBroadcast("android.intent.action.login_success");
            startService(context, new Intent(context, CartService.class));
            if (user.getIsSetAttentionCategory() == 0) {
                context.startActivity(new Intent(context, SelectCategoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startService(context, new Intent(context, SyncService.class));
                LocalBroadcastUtil.sendBroadcast("android.intent.action.user_login_or_quit");
            }
        });
    }

    /**
     * Saves the city name, then its id; the callback runs once the id is stored.
     */
    public static void cityChange(PreferenceCityUtil cityUtil, String cityId, String cityName, OnSuccessCallback callback) {
        cityUtil.setCity(cityName);
        cityUtil.setCityId(numberFormat(cityId).longValue(), callback);
    }

    // ---------------------------------------------------------------- numbers

    /**
     * Text that is not a number counts as 0.
     */
    public static BigDecimal numberFormat(CharSequence value) {
        try {
            return new BigDecimal(value.toString().trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal numberFormat(double value) {
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal numberFormat(float value) {
        return new BigDecimal(Float.toString(value));
    }

    /**
     * a × b, rounded to 2 decimals without trailing zeros: ("2.5", 3) gives "7.5".
     */
    public static String numberFormatMulti(String a, int b) {
        return plain(numberFormat(a).multiply(BigDecimal.valueOf(b)));
    }

    public static String numberFormatMulti(String a, String b) {
        return plain(numberFormat(a).multiply(numberFormat(b)));
    }

    private static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static float parseFloat(String value) {
        return numberFormat(value).floatValue();
    }

    public static double parseDouble(String value) {
        return numberFormat(value).doubleValue();
    }

    public static boolean isNumeric(String value) {
        return value != null && value.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isContainDigit(String value) {
        return value != null && value.matches("(?s).*\\d.*");
    }

    public static int dp2px(float dp) {
        return Math.round(dp * App.getContext().getResources().getDisplayMetrics().density);
    }

    public static int screenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    // ---------------------------------------------------------------- input checks

    /**
     * True, after toasting the hint, when the text is empty or blank.
     */
    public static boolean isEmpty(String text, String hint) {
        if (text == null || text.trim().isEmpty()) {
            showToast(hint);
            return true;
        }
        return false;
    }

    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Six digits: SMS codes and wallet passwords.
     */
    public static boolean isVerifyCode(String code) {
        return code != null && code.matches("\\d{6}");
    }

    public static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * True for a second tap within 500 ms of the last one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime >= 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * Whether the SKU can be selected for checkout: on sale and in stock.
     */
    public static boolean canChoose(Sku sku) {
        return sku.getStatus() == 1 && sku.getActualStocks() > 0;
    }

    /**
     * A "#RRGGBB"/"#AARRGGBB" colour from the server, or the default when it is missing or invalid.
     */
    public static String colorValue(String color, String defaultColor) {
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})") ? color : defaultColor;
    }

    // ---------------------------------------------------------------- text

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getRandomStr(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * The text with its first line indented by margin px (room for a tag drawn over it).
     */
    public static CharSequence marginSpanString(String text, int margin) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Html whose links open in the app's WebViewActivity (InterceptUrlSpan).
     */
    public static CharSequence getClickableHtml(Context context, String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new InterceptUrlSpan(context, span), start, end, flags);
        }
        return builder;
    }

    /**
     * Adds the session (token, cpId, cityId) to a page URL opened in the app's web view.
     */
    public static String assemblyOtherParameters(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        PreferenceUtil preference = PreferenceUtil.getInstance();
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("token", preference.getToken())
                .appendQueryParameter("cpId", preference.getCPid())
                .appendQueryParameter("cityId", String.valueOf(PreferenceCityUtil.getInstance().getCityId()))
                .build().toString();
    }

    /**
     * The page with each video link in it (an iframe, embed or link whose address is a video file)
     * turned into a player; the rest of the page stays as it is.
     */
    public static String parseVideo(String html) {
        return html.replaceAll("(?is)<(iframe|embed|a)\\b[^>]*?\\b(?:src|href)=[\"']([^\"']+\\.(?:mp4|m3u8|mov|webm)(?:\\?[^\"']*)?)[\"'][^>]*>(?:[^<]*</\\1>)?",
                "<video src=\"$2\" controls playsinline width=\"100%\"></video>");
    }

    /**
     * The cart tab's name: the one the server set for the bottom bar, else the default.
     */
    public static String getCartName(Context context) {
        String name = PreferenceIconUtil.getInstance().getName("cart");
        return TextUtils.isEmpty(name) ? context.getString(R.string.tab_cart) : name;
    }

    // ---------------------------------------------------------------- time

    /**
     * "今天 08:00", "昨天 …", "明天 …", "03-05 08:00" in this year, else "2020-03-05 08:00". Takes
     * "yyyy-MM-dd HH:mm[:ss]" or epoch seconds/millis; any other text is returned as it is.
     */
    public static String getDisplayTime(String time) {
        Long millis = parseTime(time);
        if (millis == null) {
            return time == null ? "" : time;
        }
        String day = dayLabel(millis);
        if (day != null) {
            return day + " " + format("HH:mm", millis);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    /**
     * {start time, day + "开始"}: {"20:00", "明天开始"}.
     */
    public static String[] getDisplayPreviewTime(String time) {
        Long millis = parseTime(time);
        if (millis == null) {
            return new String[]{time == null ? "" : time, ""};
        }
        String day = dayLabel(millis);
        return new String[]{format("HH:mm", millis), (day != null ? day : format("M月d日", millis)) + "开始"};
    }

    public static boolean isEffectiveDate(Date now, Date start, Date end) {
        return !now.before(start) && !now.after(end);
    }

    private static Long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d{9,13}")) {
            long value = Long.parseLong(t);
            return value < 100_000_000_000L ? value * 1000 : value;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String dayLabel(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long days = Math.floorDiv(millis - today.getTimeInMillis(), 24L * 60 * 60 * 1000);
        return days == 0 ? "今天" : days == -1 ? "昨天" : days == 1 ? "明天" : null;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    // ---------------------------------------------------------------- app and system

    /**
     * Starts one of the app's intent services; they run in the foreground from Android O on.
     */
    public static void startService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public static boolean inMainProcess() {
        Context context = App.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Closes every screen (exit_app) and ends the process.
     */
    public static void killApp() {
        LocalBroadcastUtil.sendBroadcast("android.intent.action.exit_app");
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the launcher screen in a new task and ends this process, so settings read at start
     * (such as Constant.SERVER_ADDRESS) are read again.
     */
    public static void restartApp() {
        Context context = App.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * 动态桌面图标: enables the launcher alias with the default icon, or the one with the festival
     * icon, and disables the other.
     */
    public static void dynamicIcon(Context context, boolean isDefault) {
        String pkg = context.getPackageName();
        setComponentEnabled(context, new ComponentName(pkg, pkg + ".DefaultIcon"), isDefault);
        setComponentEnabled(context, new ComponentName(pkg, pkg + ".FestivalIcon"), !isDefault);
    }

    private static void setComponentEnabled(Context context, ComponentName component, boolean enabled) {
        PackageManager pm = context.getPackageManager();
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        if (pm.getComponentEnabledSetting(component) != state) {
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast("已复制");
        }
    }

    /**
     * Dims (alpha below 1) or restores the activity's window behind a popup.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Whether path is a complete APK that the package manager can read.
     */
    public static boolean isApkFile(Context context, String path) {
        return new File(path).isFile() && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    public static void installApk(Context context, String path) {
        File file = new File(path);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.callelio.mall.fileProvider", file)
                : Uri.fromFile(file);
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    // ---------------------------------------------------------------- live

    /**
     * Sets the LiteAV licence the live and replay players need.
     */
    public static void buildLiveModuleConfig() {
        TXLiveBase.getInstance().setLicence(App.getContext(), LIVE_LICENCE_URL, LIVE_LICENCE_KEY);
    }

    /**
     * Enters a live room (status 2) as the logged-in user.
     */
    public static void liveEntry(Context context, LiveInfo info) {
        startLive(context, new Intent(context, TCAudienceSwipeActivity.class).putExtra("id", info.getId()));
    }

    /**
     * Plays the replay of a finished live (status 3).
     */
    public static void liveReplay(Context context, LiveInfo info) {
        startLive(context, new Intent(context, TCAudienceReplayActivity.class)
                .putExtra("id", info.getId())
                .putExtra("pusher_id", info.getAnchorId())
                .putExtra("pusher_name", info.getAnchorName())
                .putExtra("pusher_avatar", info.getAnchorAvatar())
                .putExtra("play_url", info.getPlaybackUrl())
                .putExtra("play_type", info.isFollow())
                .putExtra("play_audience", info.getAudienceNum()));
    }

    private static void startLive(Context context, Intent intent) {
        PreferenceUtil preference = PreferenceUtil.getInstance();
        intent.putExtra("data", new UserModel(String.valueOf(preference.getUserId()), preference.getNickname(), preference.getAvatar()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- animation

    /**
     * 加入进货单动画: a dot of size px (or the given image) flies in an arc from start to end (window
     * coordinates) inside parent, then is removed and CartService brings the cart badge up to date.
     */
    public static void startAddCartAnim(Activity activity, RelativeLayout parent, int size, Drawable image, int[] start, int[] end) {
        ImageView dot = new ImageView(activity);
        if (image == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ContextCompat.getColor(activity, R.color.orangeDark));
            image = circle;
        }
        dot.setImageDrawable(image);
        parent.addView(dot, new RelativeLayout.LayoutParams(size, size));

        int[] origin = new int[2];
        parent.getLocationInWindow(origin);
        float sx = start[0] - origin[0], sy = start[1] - origin[1];
        float ex = end[0] - origin[0], ey = end[1] - origin[1];
        float cx = ex, cy = sy;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = animation.getAnimatedFraction(), u = 1 - t;
            dot.setTranslationX(u * u * sx + 2 * t * u * cx + t * t * ex);
            dot.setTranslationY(u * u * sy + 2 * t * u * cy + t * t * ey);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(dot);
                startService(activity, new Intent(activity, CartService.class));
            }
        });
        animator.start();
    }
}
