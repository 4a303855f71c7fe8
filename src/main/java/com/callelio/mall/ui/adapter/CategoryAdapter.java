/*
 * Binds each Sku in a category product list to a row with a thumbnail loaded through GlideApp, a
 * SkuTagView badge, the title, an optional warehouse and price-update time, a formatted price and
 * a cart button. A tap on the cart button sends the row position and the button's window
 * coordinates to the OnAddCartCallback set through setOnAddCartCallback. Without a callback the
 * tap does nothing.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnAddCartCallback;
import com.callelio.mall.ui.view.SkuTagView;
import com.callelio.mall.utils.SpannableBuilder;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class CategoryAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    /**
     * Optional, and read at tap time, so setting it after rows are bound still takes effect for
     * them.
     */
    private OnAddCartCallback callback;

    public CategoryAdapter(ArrayList<Sku> skus) {
        super(R.layout.list_item_category_product, skus);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        AppCompatImageView view = helper.getView(R.id.iv);
        // The resize query with h_180 and w_180 is appended directly to the image URL as a query
        // string.
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_180,w_180").into(view);
        ((SkuTagView) helper.getView(R.id.mark)).setStyle(item.getGroupBuyStatus(), item.getBadge());
        // The sold-out layer shows only when actual stock is zero or below. The warehouse and
        // timestamp rows are hidden when their strings are empty, though their text is still set.
        helper.setGone(R.id.layer, item.getActualStocks() <= 0)
                .setText(R.id.tv, item.getTitle())
                .setGone(R.id.warehouse,!TextUtils.isEmpty(item.getWarehouseName()))
                .setText(R.id.warehouse,String.format(mContext.getString(R.string.warehouse),item.getWarehouseName()))
                .setGone(R.id.timestamp,!TextUtils.isEmpty(item.getPriceUpdatedAt()))
                .setText(R.id.timestamp, Utils.getDisplayTime(item.getPriceUpdatedAt()))
                .setText(R.id.price, new SpannableBuilder().price(item.getPrice(), item.getPriceUnit()))
                .setOnClickListener(R.id.cart, view1 -> {
                    if (callback != null) {
                        // getLocationInWindow fills index 0 with x and index 1 with y of the cart
                        // button. The layout position is read at tap time, so a recycled row
                        // reports its current index.
                        int[] startLocation = new int[2];
                        helper.getView(R.id.cart).getLocationInWindow(startLocation);
                        callback.onClick(helper.getLayoutPosition(), startLocation);
                    }
                });
    }

    public CategoryAdapter setOnAddCartCallback(OnAddCartCallback callback) {
        this.callback = callback;
        return this;
    }

}
