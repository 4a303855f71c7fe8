/*
 * Binds Sku rows for a selectable category product list, in the same way as the plain category
 * list but with a checkable view driven by Sku.isCheck() and no cart button. A change notification
 * carrying the Integer payload 1 goes through convertPayloads and refreshes only the check state,
 * leaving the image, badge and texts untouched.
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

import java.util.ArrayList;
import java.util.List;

public class CategoryCheckAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public CategoryCheckAdapter(ArrayList<Sku> skus) {
        super(R.layout.list_item_category_product_check, skus);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, Sku item, List<Object> payloads) {
        // Every payload is cast, so each must be an Integer. Codes other than 1 are ignored.
        for (Object obj : payloads) {
            if ((Integer) obj == 1) {
                helper.setChecked(R.id.view, item.isCheck());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        AppCompatImageView view = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(item.getImages() + "?x-oss-process=image/resize,m_lfit,h_180,w_180").into(view);
        ((SkuTagView) helper.getView(R.id.mark)).setStyle(item.getGroupBuyStatus(), item.getBadge());
        // A full bind also sets the check state, so a recycled row never shows the previous item's
        // selection.
        helper.setChecked(R.id.view, item.isCheck())
                .setGone(R.id.layer, item.getActualStocks() <= 0)
                .setText(R.id.tv, item.getTitle())
                .setText(R.id.warehouse,String.format(mContext.getString(R.string.warehouse),item.getWarehouseName()))
                .setText(R.id.price, new SpannableBuilder().price(item.getPrice(), item.getPriceUnit()));
    }

}
