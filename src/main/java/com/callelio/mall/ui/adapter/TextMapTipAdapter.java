/*
 * Binds map search Tips to rows. Each row shows a title built by SpannableBuilder.mapTip from the
 * current keyword and the name, the district and address joined, and the straight-line distance
 * from a reference point.
 */
package com.callelio.mall.ui.adapter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.List;

public class TextMapTipAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    /**
     * latLng and keyword stay null until their setters run. convert reads them on every bind, so
     * setting them before the list is shown or refreshed changes every row.
     */
    private LatLng latLng;
    private String keyword;

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public TextMapTipAdapter(List<Tip> data) {
        super(R.layout.item_text_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        // calculateLineDistance returns metres, so dividing by 1000 gives kilometres, and 2500 m
        // shows as 2.5 in the distance pattern. A tip with no point passes null in place of a
        // LatLng.
        helper.setText(R.id.title, new SpannableBuilder().mapTip(keyword, item.getName()))
                .setText(R.id.describe, item.getDistrict() + item.getAddress())
                .setText(R.id.distance, String.format(mContext.getString(R.string.distance), AMapUtils.calculateLineDistance(item.getPoint() != null ? new LatLng(item.getPoint().getLatitude(), item.getPoint().getLongitude()) : null, latLng) / 1000));
    }

}
