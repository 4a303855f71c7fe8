/*
 * Shows each banner as a single image, taken either from its resource or from its image URL.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.BannerResult;

import java.util.ArrayList;

public class CarouselAdapter extends BaseQuickAdapter<BannerResult, BaseViewHolder> {
    public CarouselAdapter(ArrayList<BannerResult> data) {
        super(R.layout.item_carousel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerResult item) {

        // The resize suffix lies inside the false branch of the conditional. So when source is 1
        // the resource is loaded as is, and otherwise the image URL is loaded with the suffix
        // added.
        GlideApp.with(mContext)
                .load(item.getSource() == 1 ? item.getResource() : item.getImageUrl() + "?x-oss-process=image/resize,m_lfit,h_205,w_625")
                .into(((AppCompatImageView) helper.getView(R.id.iv)));
    }
}
