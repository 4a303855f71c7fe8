/*
 * Binds Skus in a settlement list in one of two styles, fixed at construction: a detailed
 * breakdown, or a single discounted total.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;

import java.util.List;

public class TextSettleAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public static final int NORMAL = 0;
    public static final int DISCOUNT = 1;
    /**
     * Set once in the constructor. A value other than NORMAL or DISCOUNT makes convert bind
     * nothing.
     */
    private int type;

    public TextSettleAdapter(List<Sku> data, int type) {
        super(R.layout.item_text_settle, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        //0普通，1优惠
        switch (type) {
            // setGone's flag means visible, so NORMAL hides amount2 and shows the detail block
            // with the count and weight, the unit price and the total fee.
            case NORMAL:
                helper.setText(R.id.title, item.getTitle())
                        .setGone(R.id.amount2, false)
                        .setGone(R.id.detail, true)
                        .setText(R.id.countWeight, String.format(mContext.getString(R.string.count_weight), item.getQuantity(), item.getProductUnit(), item.getWeight(), item.getFeeUnit()))
                        .setText(R.id.price, String.format(mContext.getString(R.string.price_unit), item.getFee(), item.getFeeUnit()))
                        .setText(R.id.amount, String.format(mContext.getString(R.string.price_total), item.getTotalFee()));
                break;
            // DISCOUNT does the reverse, showing only the title and the total fee in amount2.
            case DISCOUNT:
                helper.setText(R.id.title, item.getTitle())
                        .setGone(R.id.amount2, true)
                        .setGone(R.id.detail, false)
                        .setText(R.id.amount2, String.format(mContext.getString(R.string.price), item.getTotalFee()));
                break;
        }

    }
}
