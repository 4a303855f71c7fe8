/*
 * Binds each SKU row of a ladder refund detail: a Glide-loaded thumbnail, the title, the count, a
 * price text built from the product price, final price and unit, and the ladder-group reduction
 * text from SpannableBuilder.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.List;

public class LadderRefundDetailItemAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public LadderRefundDetailItemAdapter(List<Sku> item) {
        super(R.layout.list_item_ladder_refund_item, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        // A resize query is appended so the image server returns an image fitted within 165 by
        // 167. Because the query is added with "?", the stored image URL must not already carry a
        // query string.
        GlideApp.with(mContext)
                .load(item.getProductImage() + "?x-oss-process=image/resize,m_lfit,h_167,w_165")
                .into((AppCompatImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getTitle())
                .setText(R.id.count, String.format(mContext.getString(R.string.now_count), item.getProductCount()))
                .setText(R.id.price, new SpannableBuilder().priceStrikethroughFirstWithNewline(item.getProductPrice(), item.getFinalPrice(), item.getPriceUnit()))
                .setText(R.id.describe, new SpannableBuilder().groupLadderRefundText(item.getLadderGroupLessAmount()));
    }
}
