/*
 * Draws the pager's page marks as rounded rectangles. onMeasure and onDraw both walk the marks
 * with markWidth and put one dot of gap between neighbours, so the measured width matches what is
 * drawn. count, current and style feed both passes. initIndicatorCount and onPageSelected change
 * count and current and then ask for a new layout and a redraw.
 */
package com.callelio.mall.utils.transforms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Row of page marks centred at the bottom of the pager. Style 0: dots; 1: short dashes; 2: dots,
 * the current page drawn as a longer bar. The current page's mark has the selector colour
 * (white unless set), the others are grey. No marks show for fewer than two pages.
 */
public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Base unit in pixels, 6dp: the height of each mark, the gap between marks, the width of a
     * plain dot and twice the corner radius.
     */
    private final float dot;
    private int count;
    private int current;
    private int style;
    private int selectorColor = Color.WHITE;
    /**
     * Grey at half opacity (alpha 0x80) for every mark but the current one.
     */
    private final int normalColor = 0x80A0A0A0;

    public IndicatorView(Context context) {
        super(context);
        dot = 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * A new style changes mark widths, so a new measure is requested, not just a redraw.
     */
    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        current = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Lifts the row 1.5 dots, 9dp, above the pager's bottom edge.
        params.bottomMargin = (int) (dot * 1.5f);
        return params;
    }

    /**
     * Dashes are two dots wide in every position; in style 2 only the current mark is three dots
     * wide.
     */
    private float markWidth(int index) {
        if (style == 1) return dot * 2;
        if (style == 2 && index == current) return dot * 3;
        return dot;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        // At density 2 the dot is 12px, so three pages in style 0 measure 3 × 12 + 2 × 12 = 60px,
        // and in style 2 they measure 36 + 12 + 12 + 24 = 84px.
        for (int i = 0; i < count; i++) width += markWidth(i) + (i > 0 ? dot : 0);
        // With fewer than two pages the view measures 0 by 0 and takes no space.
        setMeasuredDimension(count < 2 ? 0 : (int) Math.ceil(width), count < 2 ? 0 : (int) dot);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count < 2) return;
        float x = 0;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectorColor : normalColor);
            float w = markWidth(i);
            // A corner radius of half the height makes plain dots into circles and gives bars
            // round ends.
            canvas.drawRoundRect(x, 0, x + w, dot, dot / 2, dot / 2, paint);
            x += w + dot;
        }
    }

    /**
     * Scroll offsets are ignored, so the highlight jumps only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Taking the position modulo count maps looping positions back onto the marks, so position
        // 7 of 3 pages lights mark 1. A count of 0 gives 0 and avoids dividing by zero.
        current = count > 0 ? position % count : 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
