/*
 * Shows ladder refund rows with a title and the total reduced amount, formatted through
 * SpannableBuilder. Tapping the sure button passes the row's position to the callback if one is
 * set. setOnOperateCallback returns the adapter, so the setter can be chained after construction.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.OrderLadderRefund;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class LadderRefundAdapter extends BaseQuickAdapter<OrderLadderRefund, BaseViewHolder> {
    private OnOperateCallback callback;

    public LadderRefundAdapter setOnOperateCallback(OnOperateCallback callback) {
        this.callback = callback;
        return this;
    }

    public LadderRefundAdapter(ArrayList<OrderLadderRefund> data) {
        super(R.layout.item_ladder_refund, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderLadderRefund item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.amount, new SpannableBuilder().groupLadderRefundPop(item.getTotalLessAmount()))
                .setOnClickListener(R.id.sure, view -> {
                    if (callback != null) {
                        // The position is read when the tap happens rather than at bind time, so
                        // it reflects any inserts or removals made since the row was bound.
                        callback.onClick(helper.getLayoutPosition());
                    }
                });
    }
}
