/*
 * Binds each Sku into list_item_product_thum as a small card with image, title, price, stock
 * overlay, live marker and a cart button. A cart click hands the row position and the button's
 * location to an OnAddCartCallback set through setOnAddCartCallback. Without a callback the click
 * is ignored.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnAddCartCallback;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class ListProductThumAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    private OnAddCartCallback callback;

    public ListProductThumAdapter(ArrayList<Sku> list) {
        super(R.layout.list_item_product_thum, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_240,w_320").into(iv);

        helper.setVisible(R.id.layer, item.getActualStocks() <= 0)
                .setGone(R.id.liveStatus, item.getLiveStatus() == 2)
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.price, new SpannableBuilder().price(item.getPrice(), item.getPriceUnit()))
                .setOnClickListener(R.id.cart, v -> {
                    if (callback != null) {
                        // getLocationInWindow fills the array with the button's x, then y, in
                        // window coordinates. It is measured at click time, so any scrolling since
                        // the bind is included.
                        int[] location = new int[2];
                        helper.getView(R.id.cart).getLocationInWindow(location);
                        callback.onClick(helper.getLayoutPosition(), location);
                    }
                });
    }

    public ListProductThumAdapter setOnAddCartCallback(OnAddCartCallback callback) {
        this.callback = callback;
        return this;
    }
}
