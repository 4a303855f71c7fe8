/*
 * Builds the outer list of a ladder refund detail: each row shows its order number and fills a
 * nested RecyclerView with that order's SKUs through LadderRefundDetailItemAdapter.
 */
package com.callelio.mall.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.OrderLadderList;

import java.util.ArrayList;

public class LadderRefundDetailAdapter extends BaseQuickAdapter<OrderLadderList, BaseViewHolder> {

    public LadderRefundDetailAdapter(ArrayList<OrderLadderList> data) {
        super(R.layout.list_item_ladder_refund, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLadderList item) {
        helper.setText(R.id.no, String.format(mContext.getString(R.string.order_no_hint2), item.getOrderNumber()));
        RecyclerView view = helper.getView(R.id.recyclerView);
        // A new nested adapter replaces the old one on every bind, so a recycled row never shows
        // the previous order's items; no layout manager is assigned here.
        view.setAdapter(new LadderRefundDetailItemAdapter(item.getItemList()));
    }
}
