package com.callelio.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers. immersive() lets the content draw under a coloured or transparent status
 * bar; setPaddingSmart() then moves a toolbar down by the status bar height.
 */
public class StatusBarUtil {

    /**
     * Transparent status bar with the content drawn under it.
     */
    public static void immersive(Activity activity) {
        immersive(activity.getWindow(), Color.TRANSPARENT);
    }

    public static void setTransparentForWindow(Activity activity) {
        immersive(activity.getWindow(), Color.TRANSPARENT);
    }

    /**
     * Immersive with dark status bar icons, for light pages.
     */
    public static void darkMode(Activity activity) {
        darkMode(activity, Color.TRANSPARENT, 0f);
    }

    /**
     * Immersive with dark icons over a status bar of the given colour; alpha 0..1 is its opacity.
     */
    public static void darkMode(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        int alphaByte = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        immersive(window, Color.argb(alphaByte, Color.red(color), Color.green(color), Color.blue(color)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void immersive(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id)
                : Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed.
     */
    public static void setPaddingSmart(Context context, View view) {
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
