package com.callelio.mall.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. With a max select count above 0 a tap selects or deselects
 * a tag (View.setSelected, so the tag's background can follow state_selected); with 1, a tap on
 * another tag moves the selection. Tags take taps only once a click listener or a max select
 * count is set, so otherwise touches reach the parent.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.host = this;
        changeAdapter();
        return this;
    }

    void changeAdapter() {
        removeAllViews();
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) it.remove();
        }
        for (int i = 0; i < count; i++) {
            View tag = adapter.createView(this, i);
            tag.setSelected(selected.contains(i));
            addView(tag);
        }
        bindClicks();
    }

    private void bindClicks() {
        if (maxSelectCount <= 0 && onTagClickListener == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(v -> onTagClick(v, indexOfChild(v)));
        }
    }

    private void onTagClick(View view, int position) {
        if (maxSelectCount > 0) {
            boolean changed = true;
            if (selected.remove(position)) {
                view.setSelected(false);
            } else if (maxSelectCount == 1 || selected.size() < maxSelectCount) {
                if (maxSelectCount == 1) {
                    for (int old : selected) getChildAt(old).setSelected(false);
                    selected.clear();
                }
                selected.add(position);
                view.setSelected(true);
            } else {
                changed = false;
            }
            if (changed && onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        bindClicks();
    }

    /**
     * The selected positions; positions added here show as selected from the next
     * TagAdapter.notifyDataChanged().
     */
    public Set<Integer> getPreSelectedList() {
        return selected;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
        bindClicks();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }
}
