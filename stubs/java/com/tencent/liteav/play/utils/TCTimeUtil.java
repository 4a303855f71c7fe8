// Stand-in for the Tencent LiteAV player module (com.tencent.liteav.play): formats a play time.
package com.tencent.liteav.play.utils;

import java.util.Locale;

public class TCTimeUtil {

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formattedTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
