/*
 * Binds each ReturnGoods to a row showing its name, box number and weight.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.ReturnGoods;

import java.util.ArrayList;

public class ReturnGoodsAdapter extends BaseQuickAdapter<ReturnGoods, BaseViewHolder> {
    public ReturnGoodsAdapter(ArrayList<ReturnGoods> data) {
        super(R.layout.list_item_return_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnGoods item) {
        // The weight cell is the single weight followed directly by the price unit, with no
        // separator. The model cell shows the box number.
        helper.setText(R.id.name, item.getTitle())
                .setText(R.id.model, item.getBoxNum())
                .setText(R.id.weight, item.getSingleWeight() + item.getPriceUnit());
    }
}
