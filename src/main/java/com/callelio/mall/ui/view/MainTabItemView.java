/*
 * Builds its children in code: a centred vertical column holding a 24dp icon and an 11sp title,
 * with a badge text view layered over it in the FrameLayout. The icon and title come from the
 * tabItemIcon and tabItemText attributes. showBadge drives the badge, and the getters let callers
 * change the icon or title after inflation.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.callelio.mall.R;

/**
 * One bottom tab: icon over title, with a red badge at the icon's top right. The icon drawable and
 * the title colour follow the selected state that TabContainer sets.
 */
public class MainTabItemView extends FrameLayout {
    private final AppCompatImageView imageView;
    private final AppCompatTextView textView;
    private final AppCompatTextView badge;

    public MainTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        imageView = new AppCompatImageView(context);
        content.addView(imageView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        textView = new AppCompatTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // A ColorStateList takes the first state set that matches. The empty set matches every
        // state, so the selected entry must come before it: selected gives orangeDark, anything
        // else gray.
        textView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.orangeDark), ContextCompat.getColor(context, R.color.gray)}));
        content.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        badge = new AppCompatTextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (8 * density));
        badge.setMinHeight((int) (8 * density));
        badge.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * density);
        badge.setBackground(bg);
        badge.setVisibility(GONE);
        // FrameLayout adds leftMargin to a horizontally centred position. The badge is therefore
        // centred 14dp right of the tab's middle, past the icon's 12dp half-width, and sits 2dp
        // below the top.
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        badgeParams.leftMargin = (int) (14 * density);
        badgeParams.topMargin = (int) (2 * density);
        addView(badge, badgeParams);

        // Both attributes may be left out; getDrawable and getString then give null, leaving no
        // icon and no title. recycle hands the TypedArray back, so it must not be read afterwards.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainTabItemView);
        imageView.setImageDrawable(array.getDrawable(R.styleable.MainTabItemView_tabItemIcon));
        textView.setText(array.getString(R.styleable.MainTabItemView_tabItemText));
        array.recycle();
    }

    /**
     * count > 0 shows the number (99+ above 99), count < 0 shows a plain dot, 0 hides the badge.
     */
    public void showBadge(int count) {
        badge.setVisibility(count == 0 ? GONE : VISIBLE);
        // A negative count leaves empty text on a visible badge, so only its red background at the
        // 8dp minimum width shows. A count of 150 reads "99+" and 42 reads "42".
        badge.setText(count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "");
    }

    public AppCompatImageView getImageView() {
        return imageView;
    }

    public AppCompatTextView getTextView() {
        return textView;
    }
}
