/*
 * Extends the AppBarLayout behaviour so that a new touch or nested scroll stops any fling the app
 * bar is still running, and reports the vertical scroll direction through an optional callback.
 * The stop works by reflection: it reads a fling runnable and an OverScroller from ancestor
 * classes under two possible field names, removes the runnable from the child and aborts the
 * scroller. A fling-type pre-scroll sets isFlinging, and the next intercepted touch event copies
 * it into shouldBlockNestedScroll. While that flag is set, nested scroll events are not passed to
 * the superclass; onStopNestedScroll clears both flags.
 */
package com.callelio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.callelio.mall.ui.callback.OnOrientationCallback;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Equals ViewCompat.TYPE_NON_TOUCH, the type that nested scroll callbacks receive while a
     * fling is running.
     */
    private static final int TYPE_FLING = 1;
    private OnOrientationCallback callback;

    private boolean isFlinging;
    private boolean shouldBlockNestedScroll;

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixAppBarLayoutBehavior(Context context) {
        // Passes null attributes, for creation in code rather than from XML.
        super(context, null);
    }


    public FixAppBarLayoutBehavior setOrientationCallback(OnOrientationCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // The snapshot is taken on every intercepted event, so a fling seen earlier blocks nested
        // scrolling from the next touch onward.
        shouldBlockNestedScroll = isFlinging;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger touching down stops a running app bar fling, so the bar does not keep
                // moving under the touch.
                stopAppbarLayoutFling(child);
                break;

        }
        return super.onInterceptTouchEvent(parent, child, ev);

    }

    /**
     * The first name is looked up on the grandparent of this class and the fallback name on its
     * great-grandparent. If both lookups fail, NoSuchFieldException reaches the caller; null is
     * returned only when a class in the chain is missing. The lookup starts from getClass(), so it
     * assumes this class is the runtime type.
     */
    private Field getFlingRunnableField() throws NoSuchFieldException {
        Class<?> headerBehaviorType = getClass().getSuperclass();
        try {
            Class<?> headerBehaviorSuperType = null;
            if (headerBehaviorType != null){
                headerBehaviorSuperType = headerBehaviorType.getSuperclass();
            }
            if (headerBehaviorSuperType != null) {
                return headerBehaviorSuperType.getDeclaredField("mFlingRunnable");
            }
        } catch (NoSuchFieldException e) {
            //androidx
            Class<?> headerBehaviorSuperType = headerBehaviorType.getSuperclass().getSuperclass();
            if (headerBehaviorSuperType != null) {
                return headerBehaviorSuperType.getDeclaredField("flingRunnable");
            }
        }

        return null;
    }

    /**
     * Uses the same two-step lookup as getFlingRunnableField, with "mScroller" first and then
     * "scroller".
     */
    private Field getScrollerField() throws NoSuchFieldException {
        Class<?> headerBehaviorType = getClass().getSuperclass();
        try {
            Class<?> headerBehaviorSuperType = null;
            if (headerBehaviorType != null){
                headerBehaviorSuperType = headerBehaviorType.getSuperclass();
            }
            if (headerBehaviorSuperType != null) {
                return headerBehaviorSuperType.getDeclaredField("mScroller");
            }
        } catch (NoSuchFieldException e) {
            //androidx
            Class<?> headerBehaviorSuperType = headerBehaviorType.getSuperclass().getSuperclass();
            if (headerBehaviorSuperType != null) {
                return headerBehaviorSuperType.getDeclaredField("scroller");
            }
        }

        return null;
    }

    /**
     * Removes the pending fling runnable from the child's message queue and clears the field so
     * the superclass sees no fling, then aborts the scroller if it is still running. Reflection
     * errors are only printed, so if the fields cannot be found the fling is simply not stopped.
     */
    private void stopAppbarLayoutFling(AppBarLayout child) {
        try {
            Field mFlingRunnableField = getFlingRunnableField();
            if (mFlingRunnableField != null) {
                mFlingRunnableField.setAccessible(true);
                Runnable mFlingRunnable = (Runnable) mFlingRunnableField.get(this);
                if (mFlingRunnable != null) {
                    child.removeCallbacks(mFlingRunnable);
                    mFlingRunnableField.set(this, null);
                }
            }
            Field mScrollerField = getScrollerField();
            if (mScrollerField != null) {
                mScrollerField.setAccessible(true);
                OverScroller mScroller = (OverScroller) mScrollerField.get(this);
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // 停止 AppBarLayout 视图的fling,防止出现跳跃现象
        stopAppbarLayoutFling(child);
        // Any purely vertical nested scroll is accepted; other axes fall back to the superclass.
        if (axes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }


    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Sets the flag only; blocking starts at the next intercepted touch event, not here.
        if (type == TYPE_FLING) {
            isFlinging = true;
        }
        // While blocked, consumed is left unchanged, so the scrolling child keeps the whole dy.
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // A positive consumed or unconsumed dy reports onUp; anything else reports onDown,
        // including dy of 0. For example, dyConsumed 0 and dyUnconsumed -12 give onDown. The
        // callback fires even while nested scrolling is blocked.
        if (callback != null){
            if (dyConsumed > 0 || dyUnconsumed > 0){
                callback.onUp();
            }else {
                callback.onDown();
            }
        }
        if (!shouldBlockNestedScroll){
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both flags are reset after the superclass finishes, so the next gesture starts
        // unblocked.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }


}
