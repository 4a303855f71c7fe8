package com.callelio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: each direct child is one tab, its index is the tab number. The current tab's
 * child is selected (state_selected), the others are not.
 */
public class TabContainer extends LinearLayout {

    /**
     * preTabChange runs before a tapped tab is selected; returning true keeps the current tab.
     * onTabChanged runs after a tap changed the tab.
     */
    public interface OnTabChangeListener {
        boolean preTabChange(int newTab);

        void onTabChanged(int newTab);
    }

    private OnTabChangeListener listener;
    private int current = -1;

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> onTabClick(index));
        }
    }

    private void onTabClick(int index) {
        if (index == current) return;
        if (listener != null && listener.preTabChange(index)) return;
        setCurrentTab(index);
        if (listener != null) listener.onTabChanged(index);
    }

    /**
     * Only marks the tab; it does not call the listener.
     */
    public void setCurrentTab(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }
}
