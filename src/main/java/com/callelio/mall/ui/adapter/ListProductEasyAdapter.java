/*
 * Binds each Sku into list_item_product_easy with only a resized image, its title and an overlay.
 * The overlay is visible when actual stock is zero or below, and otherwise invisible, so it still
 * takes up space.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;

public class ListProductEasyAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public ListProductEasyAdapter(ArrayList<Sku> list) {
        super(R.layout.list_item_product_easy, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_240,w_320").into(iv);
        helper.setVisible(R.id.layer, item.getActualStocks() <= 0)
                .setText(R.id.tv, item.getTitle());
    }
}
