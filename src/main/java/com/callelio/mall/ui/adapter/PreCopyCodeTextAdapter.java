/*
 * Lists SKUs as plain text rows of title and count. The count is the buy count inserted into the
 * now_count template, not the product count used by the order detail rows.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;

public class PreCopyCodeTextAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public PreCopyCodeTextAdapter(ArrayList<Sku> data) {
        super(R.layout.list_item_replenish_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        helper.setText(R.id.tv, item.getTitle())
                .setText(R.id.count, String.format(mContext.getString(R.string.now_count), item.getBuyCount()));
    }
}
