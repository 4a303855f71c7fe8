/*
 * Breaks children into left-to-right lines in onMeasure, then places them in onLayout with the
 * same line-breaking rule, so the two methods must stay in step. onMeasure also records the total
 * line count and the first line's height for callers. setMaxLine caps how many lines take space
 * and get placed. Children need MarginLayoutParams, which the generateLayoutParams overrides
 * supply.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * Lines past the max line count are not shown. Children may have margins.
 */
public class FlowLayout extends ViewGroup {
    private int maxLine = Integer.MAX_VALUE;
    private int lineCount;
    private int lineHeight;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    /**
     * Lines all children need, counted at the last measure (also those past the max line count).
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * Height of the first line at the last measure, margins included.
     */
    public int getLineHeight() {
        return lineHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every child fits on one line. Padding is taken off so that available
        // is the width the children may fill.
        int available = (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec)) - getPaddingLeft() - getPaddingRight();
        int lines = 0, lineWidth = 0, lineH = 0, width = 0, height = 0;
        lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || lineWidth + cw > available) {
                // Only lines within maxLine add to the height. With maxLine 1, the example above
                // measures one line's height while lineCount still becomes 2.
                if (lines > 0 && lines <= maxLine) height += lineH;
                lines++;
                lineWidth = 0;
                lineH = 0;
            }
            lineWidth += cw;
            lineH = Math.max(lineH, ch);
            if (lines == 1) lineHeight = lineH;
            if (lines <= maxLine) width = Math.max(width, lineWidth);
        }
        // The loop adds a line's height only when the next line starts, so the last line is closed
        // here.
        if (lines > 0 && lines <= maxLine) height += lineH;
        lineCount = lines;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 0, x = 0, y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x + cw > available) {
                if (lines > 0) y += lineH;
                lines++;
                x = 0;
                lineH = 0;
            }
            // Children on lines past maxLine get a zero-size frame at the origin, so they show
            // nothing.
            if (lines > maxLine) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineH = Math.max(lineH, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
