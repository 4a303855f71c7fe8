// Stand-in for XPopup (com.lxj.xpopup) AttachListPopupView: an attach popup listing texts in the RecyclerView of its list layout, one item layout (first TextView, first ImageView for an icon) per text; a click closes it and reports the choice.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final int bindLayoutId;
    private final int bindItemLayoutId;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener,
                               int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        RecyclerView recyclerView = find(this, RecyclerView.class);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                find(holder.itemView, TextView.class).setText(data[position]);
                ImageView icon = find(holder.itemView, ImageView.class);
                if (icon != null && iconIds != null && position < iconIds.length) {
                    icon.setImageResource(iconIds[position]);
                }
                holder.itemView.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition();
                    dismiss();
                    if (selectListener != null && index != RecyclerView.NO_POSITION) {
                        selectListener.onSelect(index, data[index]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data == null ? 0 : data.length;
            }
        });
    }

    /**
     * Depth-first search that returns the root or the first descendant of the given type, or null
     * if there is none. The library's list popup finds its RecyclerView and row views by id, not
     * by type. So in this stub, a layout holding more than one RecyclerView, TextView or ImageView
     * always gets the first one found.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
