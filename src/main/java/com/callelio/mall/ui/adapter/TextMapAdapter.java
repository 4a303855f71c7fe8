package com.callelio.mall.ui.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;

import java.util.List;

/**
 * Nearby places around the map pin: name, address and the distance the search reports in metres,
 * shown in km.
 */
public class TextMapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public TextMapAdapter(List<PoiItem> data) {
        super(R.layout.item_text_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.describe, item.getSnippet())
                .setText(R.id.distance, String.format(mContext.getString(R.string.distance), item.getDistance() / 1000f));
    }
}
