/*
 * Binds each Sku into a product card for a live preview: image, tag style from group-buy status
 * and badge, title, warehouse text and a price block built by SpannableBuilder from price, unit
 * and old price.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.view.SkuTagView;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.List;

public class LivePreviewProductAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public LivePreviewProductAdapter(List<Sku> data) {
        super(R.layout.live_item_preview_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Sku item) {
        GlideApp.with(mContext)
                .load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_240,w_240")
                .into((AppCompatImageView) holder.getView(R.id.iv));
        ((SkuTagView) holder.getView(R.id.mark)).setStyle(item.getGroupBuyStatus(), item.getBadge());
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        holder
                .setGone(R.id.layer, item.getActualStocks() <= 0)
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.warehouse, String.format(mContext.getString(R.string.warehouse), item.getWarehouseName()))
                .setText(R.id.price, spannableBuilder.priceStrikethroughWithNewline(item.getPrice(), item.getPriceUnit(), item.getOldPrice()));
    }

}
