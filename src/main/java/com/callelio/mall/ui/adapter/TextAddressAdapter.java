/*
 * Binds each AvailableAddress to an item_text_selfpick row whose title is the address string.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.AvailableAddress;

import java.util.List;

public class TextAddressAdapter extends BaseQuickAdapter<AvailableAddress, BaseViewHolder> {
    public TextAddressAdapter(List<AvailableAddress> data) {
        super(R.layout.item_text_selfpick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvailableAddress item) {
        helper.setText(R.id.title, item.getAddress());
    }

}
