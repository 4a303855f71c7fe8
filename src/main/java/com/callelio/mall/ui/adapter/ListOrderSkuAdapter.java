/*
 * Binds each Sku of an order into the layout_category_order_list row: a resized product image, the
 * title, an optional group-buy tag, the ordered count, an optional fee line and a price line.
 * BaseQuickAdapter calls convert for each bound row. Every view in the row is set on every call,
 * so a recycled row never keeps text or visibility from the previous Sku.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;

import java.util.Arrays;
import java.util.List;

public class ListOrderSkuAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    ListOrderSkuAdapter(List<Sku> skuList) {
        super(R.layout.layout_category_order_list, skuList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku sku) {
        // The image URL gets a fixed query suffix with resize parameters, height 167 and width
        // 165.
        GlideApp.with(mContext)
                .load(sku.getProductImage() + "?x-oss-process=image/resize,m_lfit,h_167,w_165")
                .into((AppCompatImageView) helper.getView(R.id.iv));
        // setGone shows the tag only when the group status is 1, 3 or 4 and a status name exists.
        // For example, status 2 hides the tag even when a name is present. The fee line likewise
        // shows only when the fee text is non-empty.
        helper.setText(R.id.tv, sku.getTitle())
                .setGone(R.id.tag, Arrays.asList(1, 3, 4).contains(sku.getGroupStatus()) && !TextUtils.isEmpty(sku.getGroupBuyStatusName()))
                .setText(R.id.tag, sku.getGroupBuyStatusName())
                .setText(R.id.count, String.format(mContext.getString(R.string.now_count), sku.getProductCount()))
                .setGone(R.id.allocateLogistics, !TextUtils.isEmpty(sku.getFeeView())).setText(R.id.allocateLogistics, sku.getFeeView());
        AppCompatTextView priceView = helper.getView(R.id.price);

        // A count of zero picks the short price_unit format, with price and unit only. Otherwise
        // productType 1 picks all_price and any other type picks all_price2. Both are filled in
        // the order price, price unit, real amount, product unit, and the string resources must
        // match that order.
        if (sku.getProductCount() == 0) {
            priceView.setText(String.format(mContext.getString(R.string.price_unit), sku.getProductPrice(), sku.getPriceUnit()));
        } else {
            priceView.setText(String.format(mContext.getString(sku.getProductType() == 1 ? R.string.all_price : R.string.all_price2), sku.getProductPrice(), sku.getPriceUnit(), sku.getSingleSkuRealAmount(), sku.getProductUnit()));
        }
    }
}
