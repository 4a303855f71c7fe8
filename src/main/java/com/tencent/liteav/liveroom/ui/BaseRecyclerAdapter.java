/*
 * Generic RecyclerView adapter base that keeps the rows' items in the public data list and leaves
 * inflating and binding to subclasses. Subclasses call super.onBindViewHolder so the shared click
 * listener, if one is set, is attached to each row's itemView. Every mutator changes data and then
 * notifies RecyclerView so rows rebind. A null list counts as empty: getItemCount returns 0,
 * getItem returns null, and the add methods create a fresh list first.
 */
package com.tencent.liteav.liveroom.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<E extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<E> {
    /**
     * Public and read directly by subclasses while binding; setData swaps in the caller's list
     * reference rather than copying it.
     */
    public List<T>              data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only wires the click listener, which reports the position captured at bind time, so a row
     * must be rebound before its reported position changes.
     */
    public void onBindViewHolder(E viewHolder, int position) {
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onItemClick(viewHolder, position);
                }
            });
        }
    }

    public T getItem(int position) {
        // Positions at or past the end yield null instead of throwing, e.g. position 3 on a 3-item
        // list returns null.
        return data != null && data.size() != 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Each position goes through getItem, so the result keeps the input's order and length, with
     * null entries for positions past the end.
     */
    public List<T> getItems(List<Integer> positions) {
        List<T> items = new ArrayList<>();

        for (Integer p : positions) {
            items.add(getItem(p));
        }

        return items;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> datas) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to size-1 are ignored, and only that single row is notified, not the
     * whole list.
     */
    public void update(int position, T data) {
        if (this.data != null && position < this.data.size() && position >= 0) {
            this.data.set(position, data);
            notifyItemChanged(position);
        }
    }

    public void remove(T data) {
        if (this.data != null) {
            this.data.remove(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (this.data != null) {
            this.data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so an item's id shifts when items before it are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
