/*
 * Binds each Sku into list_item_product as a product card: image, status tag, stock overlay, live
 * marker, title, warehouse, struck-through old price and coupon label. The login state is read
 * from PreferenceUtil on every bind. A login change therefore shows only in rows that are bound
 * after it, for example after the list is notified again.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.view.SkuTagView;
import com.callelio.mall.utils.PreferenceUtil;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class ListProductAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public ListProductAdapter(ArrayList<Sku> list) {
        super(R.layout.list_item_product, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        boolean login = PreferenceUtil.getInstance().isLogin();
        // The image URL gets a fixed resize query suffix, height 240 and width 320.
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_240,w_320").into(iv);
        ((SkuTagView) helper.getView(R.id.mark)).setStyle(item.getGroupBuyStatus(), item.getBadge());
        // setVisible switches between visible and invisible, so the overlay and the warehouse keep
        // their space when hidden. setGone removes a view entirely. The overlay covers rows whose
        // stock is zero or below. The coupon label needs both a login and a non-empty name.
        helper.setVisible(R.id.layer, item.getActualStocks() <= 0)
                .setGone(R.id.liveStatus, item.getLiveStatus() == 2)
                .setText(R.id.tv, item.getTitle())
                .setVisible(R.id.warehouse, !TextUtils.isEmpty(item.getWarehouseName()))
                .setText(R.id.warehouse, String.format(mContext.getString(R.string.warehouse), item.getWarehouseName()))
                .setText(R.id.price, new SpannableBuilder().priceStrikethroughWithNewline(item.getPrice(), item.getPriceUnit(), item.getOldPrice()))
                .setGone(R.id.couponType, login && !TextUtils.isEmpty(item.getCouponTypeName()))
                .setText(R.id.couponType, item.getCouponTypeName());
    }
}
