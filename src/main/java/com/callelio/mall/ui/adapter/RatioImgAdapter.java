/*
 * Binds each Img to an item_ratio_img row by loading its image URL into the row's image view with
 * Glide.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Img;

import java.util.List;

public class RatioImgAdapter extends BaseQuickAdapter<Img, BaseViewHolder> {
    public RatioImgAdapter(List<Img> data) {
        super(R.layout.item_ratio_img, data);
    }

    @Override
    protected void convert(BaseViewHolder help, Img item) {
        // The appended query asks the image host for a copy scaled to fit within 200 by 200
        // pixels, so the row does not pull the full-size file.
        GlideApp.with(mContext)
                .load(item.getImageUrl() + "?x-oss-process=image/resize,m_lfit,h_200,w_200")
                .into((AppCompatImageView) help.getView(R.id.iv));
    }
}
