/*
 * Renders each SKU of a bill as one row with title, unit, extra fee, count, replenish hint, unit
 * price, total weight and amount. Product type 1 picks the exact price and weight strings and any
 * other type the approximate ones. SpannableBuilder styles the amount from the same type.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class BillAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {
    public BillAdapter(ArrayList<Sku> data) {
        super(R.layout.list_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        // Top shows only on the first row and bottom only on the last; a single row shows both.
        // These are read at bind time, so the old first or last row must be rebound after rows are
        // inserted or removed. Price and weight strings are parsed as HTML after formatting.
        helper
                .setText(R.id.nameStandard, item.getTitle())
                .setText(R.id.weight, String.format(mContext.getString(R.string.copy_code_weight), item.getPriceUnit()))
                .setGone(R.id.otherFee, !TextUtils.isEmpty(item.getFeeView()))
                .setText(R.id.otherFee, item.getFeeView())
                .setGone(R.id.top, helper.getLayoutPosition() == 0)
                .setGone(R.id.bottom, helper.getLayoutPosition() == getData().size() - 1)
                .setText(R.id.num, String.format(mContext.getString(R.string.bill_count), item.getProductCount(), item.getProductUnit()))
                .setGone(R.id.replenishHint, item.getWaitSupplement() > 0)
                .setText(R.id.price, Html.fromHtml(String.format(mContext.getString(item.getProductType()==1?R.string.single_price: R.string.single_price_about), item.getProductPrice(), item.getPriceUnit())))
                .setText(R.id.totalWeight, Html.fromHtml(String.format(mContext.getString(item.getProductType()==1?R.string.total_weight:R.string.total_weight_about), item.getTotalWeight(),item.getPriceUnit())))
                .setText(R.id.totalAmount, new SpannableBuilder().billItemFee(item.getProductType(), item.getPayMoney()));
    }
}
