/*
 * Binds each KeyValue pair to a two-column row, with the name in the key view and the value in the
 * value view.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.KeyValue;

import java.util.List;

public class TextAuthAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

    public TextAuthAdapter(List<KeyValue> data) {
        super(R.layout.item_text_auth, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValue item) {
        helper.setText(R.id.key, item.getName())
                .setText(R.id.value, item.getValue());
    }
}
