/*
 * Renders the cart as groups, each with a header checkbox and a nested CartChildAdapter for its
 * SKUs. The header's checked and enabled state is recomputed from the children on every bind and
 * after each child toggle. Toggling the header writes the selection into every child and refreshes
 * the children with payload 1. The editable flag goes down to the children and lets every SKU be
 * selected; while it is set, parent and child check events are not forwarded to the callbacks.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.http.entity.SkuResult;
import com.callelio.mall.ui.callback.OnBuyCountCallback;
import com.callelio.mall.ui.callback.OnChildCheckedCallback;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.callback.OnItemLongClickCallback;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.callback.OnParentCheckedCallback;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.Utils;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<SkuResult, BaseViewHolder> {

    private OnParentCheckedCallback mOnParentCheckCallback;
    private OnChildCheckedCallback mOnChildCheckCallback;

    private OnBuyCountCallback mOnBuyCountCallback;
    private OnOperateCallback mOnInvalidateCallback;
    private OnItemClickCallback mOnItemClickCallback;
    private OnItemLongClickCallback mOnItemLongClickCallback;

    /**
     * setEditable only stores the flag, and it is read at bind time, so rows already bound keep
     * the old value until they are rebound.
     */
    public boolean editable = false;

    public CartAdapter(List<SkuResult> data) {
        super(R.layout.layout_category_cart_list, data);
    }

    /**
     * Partial rebind: payload 1 updates only the header checkbox from the stored flag and leaves
     * the child list alone. Other integers are ignored, and a non-Integer payload throws
     * ClassCastException at the cast.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, SkuResult item, List<Object> payloads) {
        for (Object payload : payloads) {
            switch ((Integer) payload) {
                case 1:
                    helper.setChecked(R.id.checkbox, item.isChecked());
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuResult item) {
        CheckableTextView checkbox = helper.getView(R.id.checkbox);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh child adapter is built on every full bind and replaces the previous one.
        CartChildAdapter childAdapter = new CartChildAdapter(item.getList())
                .setEditable(editable)
                .setOnBuyCountCallback((groupPosition, position, count) -> {
                    if (mOnBuyCountCallback != null) {
                        mOnBuyCountCallback.onChange(helper.getLayoutPosition(), position, count);
                    }
                }).setOnCheckedCallback(position -> {
                    initParentCheckStatus(checkbox, item);

                    if (!editable) {
                        if (mOnChildCheckCallback != null) {
                            mOnChildCheckCallback.onChildChecked(helper.getLayoutPosition(), position);
                        }
                    }
                });
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemClickCallback != null) {
                mOnItemClickCallback.onItemClick(helper.getLayoutPosition(), position);
            }
        });
        childAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mOnItemLongClickCallback != null) {
                mOnItemLongClickCallback.onItemLongClick(helper.getLayoutPosition(), position);
            }
            // Returning true consumes the long press, so it does not also fire a click.
            return true;
        });
        recyclerView.setAdapter(childAdapter);
        // The checkbox itself is set gone, yet its listener still runs through performClick when
        // the title is tapped.
        helper.setText(R.id.title, item.getCategory())
                .setGone(R.id.title, !TextUtils.isEmpty(item.getCategory()))
                .setTextColor(R.id.title, mContext.getResources().getColor(R.color.gray))
                .setOnClickListener(R.id.title, v -> checkbox.performClick())//点击title则点击checkbox
                .setGone(R.id.checkbox, false)
                .setOnClickListener(R.id.checkbox, v -> {
                    // A disabled header, meaning no child can be selected, ignores the tap,
                    // including taps forwarded from the title.
                    if (!checkbox.isEnabled())
                        return;
                    boolean isChecked = !item.isChecked();
                    item.setChecked(isChecked);
                    checkbox.setChecked(isChecked);
                    // The children are updated after the header so both end in the same state.
                    refreshChild(item, isChecked, childAdapter);
                    if (!editable) {
                        if (mOnParentCheckCallback != null) {
                            mOnParentCheckCallback.onParentChecked(isChecked, helper.getLayoutPosition());
                        }
                    }
                })
                .setGone(R.id.clean, !TextUtils.isEmpty(item.getCategory()))
                .setOnClickListener(R.id.clean, v -> {
                    if (mOnInvalidateCallback != null) {
                        mOnInvalidateCallback.onClick(helper.getLayoutPosition());
                    }
                });
        // Runs last, so the header's state comes from the children and overwrites the item's
        // stored flag.
        initParentCheckStatus(checkbox, item);
    }

    /**
     * In normal mode, children [selected, not choosable, choosable but unselected] give checked
     * false and enabled true. If every child is not choosable, the result is checked true and
     * enabled false. An empty list gives checked true and enabled false. In edit mode, enabled is
     * true for any non-empty list, and checked needs every status to be 1.
     */
    private void initParentCheckStatus(CheckableTextView checkbox, SkuResult item) {
        boolean parentCheckStatus = true;
        boolean enable = false;
        for (Sku sku : item.getList()) {
            parentCheckStatus &= ((sku.getSelectedStatus() == 1) || (!editable && !Utils.canChoose(sku)));
            enable |= editable || Utils.canChoose(sku);
        }
        checkbox.setEnabled(enable);
        item.setChecked(parentCheckStatus);
        checkbox.setChecked(parentCheckStatus);
    }

    /**
     * In normal mode a SKU that cannot be chosen is set to 0 even when the header is checked. Each
     * row is notified with payload 1, so only its checkbox rebinds.
     */
    private void refreshChild(SkuResult parent, boolean isChecked, CartChildAdapter adapter) {
        for (int i = 0; i < parent.getList().size(); i++) {
            Sku sku = parent.getList().get(i);
            if (editable || Utils.canChoose(sku)) {
                sku.setSelectedStatus(isChecked ? 1 : 0);
            } else {
                sku.setSelectedStatus(0);
            }
            adapter.notifyItemChanged(i, 1);
        }
    }

    /**
     * The callback setters return this so they can be chained.
     */
    public CartAdapter setOnParentCheckCallback(OnParentCheckedCallback onParentCheckCallback) {
        mOnParentCheckCallback = onParentCheckCallback;
        return this;
    }

    public CartAdapter setOnChildCheckCallback(OnChildCheckedCallback onChildCheckCallback) {
        mOnChildCheckCallback = onChildCheckCallback;
        return this;
    }

    public CartAdapter setOnBuyCountCallback(OnBuyCountCallback onBuyCountCallback) {
        mOnBuyCountCallback = onBuyCountCallback;
        return this;
    }

    public CartAdapter setOnInvalidateCallback(OnOperateCallback onInvalidateCallback) {
        mOnInvalidateCallback = onInvalidateCallback;
        return this;
    }

    public CartAdapter setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
        return this;
    }

    public CartAdapter setOnItemLongClickCallback(OnItemLongClickCallback onItemLongClickCallback) {
        mOnItemLongClickCallback = onItemLongClickCallback;
        return this;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
