/*
 * Wraps a ViewPager2 created in code and forwards its page events to an optional Indicator.
 * Auto-scrolling is one self-reposting Runnable. startAutoScroll() always removes any pending copy
 * first, so attaching, setAdapter() and the end of a drag reset the 3-second wait instead of
 * stacking timers. An observer on the adapter keeps the indicator's page count current.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callelio.mall.utils.transforms.Indicator;

/**
 * Pager that turns to the next page every 3 seconds while it is on screen and has more than one
 * page, back to the first after the last; it waits while the user drags. An indicator set on it
 * shows the pages. Pages come from a RecyclerView adapter whose item views match the pager's size.
 */
public class Banner extends RelativeLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private Indicator indicator;

    /**
     * Reposts itself even with zero or one page, so scrolling starts by itself once more pages
     * arrive; e.g. with 3 pages on page 2, next is 0 and the jump back is made without animation,
     * while other moves are animated.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = (viewPager.getCurrentItem() + 1) % adapter.getItemCount();
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    /**
     * Only full data changes (onChanged) refresh the indicator; other adapter notifications do not
     * reach it.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        // The pager is the first child, so an indicator added later is drawn above it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
                // Dragging stops the timer and returning to idle restarts it with a full interval;
                // settling leaves it as it is.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) stopAutoScroll();
                else if (state == ViewPager2.SCROLL_STATE_IDLE) startAutoScroll();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = viewPager.getAdapter();
        // Moves the observer from the old adapter to the new one, so the old adapter stops
        // notifying this banner.
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        viewPager.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        updateIndicator();
        startAutoScroll();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager.getAdapter();
    }

    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    public void setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
    }

    public void setIndicator(Indicator indicator) {
        // Replaces any previous indicator view; the new indicator must not be null.
        if (this.indicator != null) removeView(this.indicator.getView());
        this.indicator = indicator;
        addView(indicator.getView(), indicator.getParams());
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null) return;
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // With no adapter, the indicator is reset to zero pages.
        indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    private void startAutoScroll() {
        removeCallbacks(autoScroll);
        // Posts only while attached; otherwise onAttachedToWindow() starts the timer.
        if (isAttachedToWindow()) postDelayed(autoScroll, INTERVAL);
    }

    private void stopAutoScroll() {
        removeCallbacks(autoScroll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the runnable from repeating while the banner is off screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
