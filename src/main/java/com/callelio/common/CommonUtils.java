package com.callelio.common;

import android.content.Context;

/**
 * Helpers shared by the app's screens.
 */
public class CommonUtils {

    /**
     * The scheme of the app's own links ({@code <scheme>://dsf/skuMessage?id=…}): the package
     * name, which is a valid URI scheme and unique to the app.
     */
    public static String getScheme(Context context) {
        return context.getPackageName();
    }
}
