/*
 * Styles itself as a small white-text tag on a rounded background, and stays hidden until setStyle
 * picks a label.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small corner label over a product: "阶梯团" for a tiered group-buy SKU (groupBuyStatus other
 * than 0), else "推荐" for an operations badge (badge 1), else hidden.
 */
public class SkuTagView extends AppCompatTextView {
    /**
     * Kept as a field so setStyle can recolour the same drawable that is already the background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public SkuTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setPadding((int) (4 * density), (int) density, (int) (4 * density), (int) density);
        background.setCornerRadius(2 * density);
        setBackground(background);
        setVisibility(GONE);
    }

    public void setStyle(int groupBuyStatus, int badge) {
        // groupBuyStatus is checked first, so groupBuyStatus 2 with badge 1 shows "阶梯团". Only
        // status 0 with badge 1 reaches "推荐", and any other badge hides the tag.
        if (groupBuyStatus != 0) {
            setText("阶梯团");
            background.setColor(0xFFFF5A26);
        } else if (badge == 1) {
            setText("推荐");
            background.setColor(0xFF2F7BF5);
        } else {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
    }
}
