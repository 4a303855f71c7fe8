/*
 * Binds each SkuChoose into list_item_product_select with image, title, warehouse and price, plus
 * a delete button. A delete click is forwarded to an OnOperateCallback with the row's position.
 * The callback is optional and is set through setOnOperateCallback; until it is set, delete clicks
 * do nothing.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.SkuChoose;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class ListProductSelectAdapter extends BaseQuickAdapter<SkuChoose, BaseViewHolder> {

    private OnOperateCallback callback;

    public ListProductSelectAdapter(ArrayList<SkuChoose> list) {
        super(R.layout.list_item_product_select, list);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, SkuChoose item, List<Object> payloads) {
        for (Object payload : payloads) {
            int type = (int) payload;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuChoose item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImageUrl() + "?x-oss-process=image/resize,m_lfit,h_180,w_180").into(iv);

        // warehouse uses setGone here, so an empty warehouse name collapses the view completely.
        helper.setText(R.id.tv, item.getTitle())
                .setGone(R.id.warehouse, !TextUtils.isEmpty(item.getWareroomName()))
                .setText(R.id.warehouse, String.format(mContext.getString(R.string.warehouse), item.getWareroomName()))
                .setText(R.id.price, new SpannableBuilder().price(item.getPrice(), item.getPriceUnit()))
                .setOnClickListener(R.id.delete, v -> {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after earlier rows are removed.
                    if (callback != null) {
                        callback.onClick(helper.getLayoutPosition());
                    }
                });
    }

    public ListProductSelectAdapter setOnOperateCallback(OnOperateCallback callback) {
        this.callback = callback;
        return this;
    }
}
