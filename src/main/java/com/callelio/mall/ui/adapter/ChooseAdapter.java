/*
 * Groups Sku collections by category: each SkuResult row shows a title, a group checkbox and a
 * nested ChooseChildAdapter listing its Skus. Group and child selection stay in step through
 * shared state. Tapping a group checkbox writes selectedStatus on every child, and each child
 * toggle recomputes the group's checked flag. setEdit switches the checkboxes on or off and
 * rebinds every row. Item clicks and long clicks are forwarded to the callbacks as (group
 * position, child position).
 */
package com.callelio.mall.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuResult;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.callback.OnItemLongClickCallback;
import com.callelio.mall.ui.view.CheckableTextView;

import java.util.List;

public class ChooseAdapter extends BaseQuickAdapter<SkuResult, BaseViewHolder> {

    /**
     * Passed to every child adapter created at bind time. It decides checkbox visibility and
     * whether a group selection can select children.
     */
    private boolean edit = false;

    private OnItemClickCallback mOnItemClickCallback;
    private OnItemLongClickCallback mOnItemLongClickCallback;

    public ChooseAdapter(List<SkuResult> data) {
        super(R.layout.layout_category_collection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuResult item) {
        final CheckableTextView view = helper.getView(R.id.checkbox);
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new child adapter is built on every bind, so it always reflects the current edit flag.
        final ChooseChildAdapter adapter = new ChooseChildAdapter(item.getList())
                .setEdit(edit)
                .setOnCheckedCallback(position -> {
                    boolean checkAll = true;
                    for (Sku sku : item.getList()) {
                        // The group is checked only if every child has status 1. For statuses 1,
                        // 1, 0 the result is false, and an empty list yields true.
                        checkAll &= (sku.getSelectedStatus() == 1);
                    }
                    item.setChecked(checkAll);
                    view.setChecked(checkAll);
                });
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (mOnItemClickCallback != null) {
                mOnItemClickCallback.onItemClick(helper.getLayoutPosition(), position);
            }
        });
        adapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            if (mOnItemLongClickCallback != null) {
                mOnItemLongClickCallback.onItemLongClick(helper.getLayoutPosition(), position);
            }
            // Returning true consumes the long press, so it is not also handled as a click.
            return true;
        });
        recyclerView.setAdapter(adapter);
        helper.setText(R.id.title, item.getCategory())
                .setGone(R.id.checkbox, edit)
                .setEnabled(R.id.checkbox, true)
                .setChecked(R.id.checkbox, item.isChecked())
                .setOnClickListener(R.id.title, v -> {
                    if (edit) {
                        // Outside edit mode the checkbox is hidden, and tapping the title does
                        // nothing.
                        view.performClick();
                    }
                })
                .setOnClickListener(R.id.checkbox, v -> {
                    boolean check = !item.isChecked();
                    item.setChecked(check);
                    view.setChecked(check);
                    refreshChild(item, check, adapter);
                });
        // In edit mode a rebind keeps each child's own selection.
        // Outside edit mode every child is cleared.
        if (!edit) {
            item.setChecked(false);
            refreshChild(item, false, adapter);
        }
    }

    private void refreshChild(SkuResult item, boolean checked, ChooseChildAdapter adapter) {
        for (Sku sub : item.getList()) {
            // Children are selected only when both edit mode and checked are true. Every other
            // case sets status 0.
            sub.setSelectedStatus(edit && checked ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    public ChooseAdapter setOnItemClickCallback(OnItemClickCallback callback) {
        this.mOnItemClickCallback = callback;
        return this;
    }

    public ChooseAdapter setOnItemLongClickCallback(OnItemLongClickCallback callback) {
        this.mOnItemLongClickCallback = callback;
        return this;
    }

    /**
     * notifyDataSetChanged rebinds all rows. Each rebind rebuilds the child adapter with the new
     * flag and, when edit mode is turned off, clears every selection.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }
}
