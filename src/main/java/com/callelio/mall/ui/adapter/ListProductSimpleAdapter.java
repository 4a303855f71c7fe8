/*
 * Binds each Sku into list_item_product_simple with a resized image, the title and a plain price
 * from SpannableBuilder.price. The stock overlay becomes visible when actual stock is zero or
 * below. The live marker shows only when the live status equals 2.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class ListProductSimpleAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public ListProductSimpleAdapter(ArrayList<Sku> list) {
        super(R.layout.list_item_product_simple, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_240,w_320").into(iv);

        helper.setVisible(R.id.layer, item.getActualStocks() <= 0)
                .setGone(R.id.liveStatus, item.getLiveStatus() == 2)
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.price, new SpannableBuilder().price(item.getPrice(), item.getPriceUnit()));

    }
}
