/*
 * Lists SKUs that need attention before purchase, each with a title and a hint chosen by its type.
 * Type 5 picks a group-buy message by group-buy status. Types 3 and 1 use the sold-out or
 * remaining-stock strings, with a group-only variant when group type is 2. Type 2 shows a new
 * price.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;

import java.util.ArrayList;

public class PurchaseRemindAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public PurchaseRemindAdapter(ArrayList<Sku> data) {
        super(R.layout.list_item_purchase_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        helper.setText(R.id.tv, item.getTitle());
        AppCompatTextView tvHint = helper.getView(R.id.hint);
        // No text is set for types other than 1, 2, 3 and 5, or for type 5 with a group-buy status
        // outside 1 to 3, so a recycled row keeps its earlier hint.
        if (item.getType() == 5) {
            if (item.getGroupBuyStatus() == 1) {
                tvHint.setText(R.string.purchase_group_buy_wait);
            } else if (item.getGroupBuyStatus() == 2) {
                tvHint.setText(R.string.purchase_group_buy_ing);
            } else if (item.getGroupBuyStatus() == 3) {
                tvHint.setText(R.string.purchase_group_buy_end);
            }
        } else if (item.getType() == 3) {
            if (item.getGroupType() == 2) {
                // Type 3 fills the group-only template with a count of 0 instead of the actual
                // stock.
                tvHint.setText(String.format(mContext.getString(R.string.purchase_remain_only_group), 0, item.getProductUnit()));
            } else {
                tvHint.setText(R.string.purchase_sold_out);
            }
        } else if (item.getType() == 2) {
            tvHint.setText(String.format(mContext.getString(R.string.purchase_price_change), item.getPrice(), item.getPriceUnit()));
        } else if (item.getType() == 1) {
            if (item.getGroupType() == 2) {
                tvHint.setText(String.format(mContext.getString(R.string.purchase_remain_only_group), item.getActualStocks(), item.getProductUnit()));
            } else {
                tvHint.setText(String.format(mContext.getString(R.string.purchase_remain_only), item.getActualStocks(), item.getProductUnit()));
            }
        }
    }
}
