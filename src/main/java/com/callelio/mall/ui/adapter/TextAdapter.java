/*
 * Binds each Sku to a single-line item_text row that shows only its title.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {
    public TextAdapter(List<Sku> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        helper.setText(R.id.title, item.getTitle());
    }
}
