package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.OrderAgioOrRefund;
import com.callelio.mall.ui.callback.OnOrderOperateCallback;

import java.util.ArrayList;

/**
 * One popup page per order whose amount changed: a positive lessOrUpAmount is owed and leads to
 * the cashier (type 2), otherwise it went back to the wallet (type 3). The order number opens the
 * order detail (type 1).
 */
public class AgioOrRefundAdapter extends BaseQuickAdapter<OrderAgioOrRefund, BaseViewHolder> {

    private OnOrderOperateCallback callback;

    public AgioOrRefundAdapter(ArrayList<OrderAgioOrRefund> data) {
        super(R.layout.item_agio_or_refund, data);
    }

    public AgioOrRefundAdapter setOnOperateCallback(OnOrderOperateCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderAgioOrRefund item) {
        boolean agio = item.getLessOrUpAmount() > 0;
        String amount = String.valueOf(Math.abs(item.getLessOrUpAmount()));
        helper.setText(R.id.title, agio ? R.string.agio_order_title : R.string.refund_order_title)
                .setText(R.id.orderNo, String.format(mContext.getString(R.string.order_no_hint), item.getOrderNo()))
                .setText(R.id.sure, String.format(mContext.getString(agio ? R.string.agio_pay : R.string.wallet_refund_hint), amount))
                .setOnClickListener(R.id.orderNo, view -> {
                    if (callback != null) callback.onChange(helper.getLayoutPosition(), 1);
                })
                .setOnClickListener(R.id.sure, view -> {
                    if (callback != null) callback.onChange(helper.getLayoutPosition(), agio ? 2 : 3);
                });
    }
}
