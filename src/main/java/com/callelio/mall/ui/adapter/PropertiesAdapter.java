/*
 * Binds key-value pairs as two-column rows, with the name in the title view and the value in the
 * content view.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.KeyValue;

import java.util.List;

public class PropertiesAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

    public PropertiesAdapter(List<KeyValue> data) {
        super(R.layout.list_item_properties, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValue item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.content, item.getValue());
    }
}
