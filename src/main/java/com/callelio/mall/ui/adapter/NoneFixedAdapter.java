/*
 * Lists entries in a numbered table: the first column is the row's 1-based position, and the model
 * and weight columns depend on the entry type.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.NoneFixed;

import java.util.ArrayList;

public class NoneFixedAdapter extends BaseQuickAdapter<NoneFixed, BaseViewHolder> {

    public NoneFixedAdapter(ArrayList<NoneFixed> data) {
        super(R.layout.list_item_copy_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoneFixed item) {
        // Types 1 and 3 replace both box count and single weight with the not_sure and
        // order_wait_send_replenish strings; any other type shows the raw values. The row at
        // layout position 0 is numbered 1.
        helper.setText(R.id.name, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.model, item.getType() == 1 ? mContext.getString(R.string.not_sure) : item.getType() == 3 ? mContext.getString(R.string.order_wait_send_replenish) : item.getBoxNum())
                .setText(R.id.weight, item.getType() == 1 ? mContext.getString(R.string.not_sure) : item.getType() == 3 ? mContext.getString(R.string.order_wait_send_replenish) : item.getSingleWeight());
    }
}
