/*
 * Tracks a one-second window for a second back press; doExitInOneSecond opens it and posts its
 * reset on the main looper.
 */
package com.callelio.mall.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 再按一次退出: isExit() is true for one second after doExitInOneSecond().
 */
public class Exit {

    private boolean isExit;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isExit() {
        return isExit;
    }

    public void doExitInOneSecond() {
        isExit = true;
        // Dropping pending resets makes a repeat call restart the full second.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> isExit = false, 1000);
    }
}
