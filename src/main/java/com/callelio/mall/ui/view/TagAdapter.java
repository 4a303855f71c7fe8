package com.callelio.mall.ui.view;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item. A null list has no tags.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout host;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds the tags of the layout showing this adapter, with its pre-selected positions.
     */
    public void notifyDataChanged() {
        if (host != null) host.changeAdapter();
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}
