/*
 * Binds each Sku to a text row showing its title and a count line built from the now_count
 * pattern.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;

public class ReplenishTextAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {
    public ReplenishTextAdapter(ArrayList<Sku> data) {
        super(R.layout.list_item_replenish_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        // The count shown is the item's waiting-supplement quantity, not its product count.
        helper.setText(R.id.tv, item.getTitle())
                .setText(R.id.count, String.format(mContext.getString(R.string.now_count), item.getWaitSupplement()));
    }
}
