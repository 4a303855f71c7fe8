package com.callelio.mall.ui.view.citypicker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.callelio.mall.ui.view.citypicker.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing five items with the current one in the middle between two lines. A drag
 * turns it item by item, a tap on an item above or below the middle turns to it. The changing
 * listeners are told once the wheel has come to rest on another item, or when setCurrentItem
 * changes it. A new adapter keeps the current index, also one past its end (then no item is in
 * the middle); setCurrentItem ignores indexes outside the adapter.
 */
public class WheelView extends ViewGroup {
    private static final int VISIBLE_ITEMS = 5;
    // Rows laid out on each side of the middle one: the visible ones plus one that a drag reveals.
    private static final int SIDE_ROWS = VISIBLE_ITEMS / 2 + 1;

    private WheelViewAdapter adapter;
    private int currentItem;
    private int itemHeight;
    private float offset;
    private float downY, lastY;
    private int downItem;
    private boolean moved;
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        rebuild();
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        offset = 0;
        rebuild();
        notifyChanged(old);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChanged(int old) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Fills the rows around the current item: item views inside the adapter, empty items outside.
     */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemsCount();
        for (int row = -SIDE_ROWS; row <= SIDE_ROWS; row++) {
            int index = currentItem + row;
            addView(index >= 0 && index < count ? adapter.getItem(index, null, this) : adapter.getEmptyItem(null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
            itemHeight = Math.max(itemHeight, getChildAt(i).getMeasuredHeight());
        }
        if (itemHeight == 0) itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    private void layoutRows() {
        int middleTop = (getHeight() - itemHeight) / 2 + (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            int top = middleTop + (i - SIDE_ROWS) * itemHeight;
            getChildAt(i).layout(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + itemHeight);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || itemHeight == 0) return false;
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                downItem = currentItem;
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - downY) > touchSlop) moved = true;
                if (moved) drag(y - lastY);
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int target = currentItem + Math.round((y - getHeight() / 2f) / itemHeight);
                    if (target >= 0 && target < getItemCount()) currentItem = target;
                }
                // fall through: rest on the middle item
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                if (currentItem != downItem) {
                    rebuild();
                    notifyChanged(downItem);
                } else {
                    layoutRows();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the rows by dy; each half item dragged past the middle turns the wheel by one. The
     * ends stop the drag half an item out.
     */
    private void drag(float dy) {
        offset += dy;
        int count = getItemCount();
        int before = currentItem;
        while (offset > itemHeight / 2f && currentItem > 0) {
            currentItem--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f && currentItem < count - 1) {
            currentItem++;
            offset += itemHeight;
        }
        offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
        if (currentItem != before) {
            rebuild();
            measureChildren();
        }
        layoutRows();
    }

    private void measureChildren() {
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }
}
