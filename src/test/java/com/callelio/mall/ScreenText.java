package com.callelio.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The text a user sees in a view tree: every shown TextView's text, one per line. */
public final class ScreenText {
    private ScreenText() {
    }

    public static String of(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
