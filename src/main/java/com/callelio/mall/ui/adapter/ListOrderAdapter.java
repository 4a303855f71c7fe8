/*
 * Binds order cards. The status code sets the title and the description, a nested list shows the
 * SKUs, a total line is shown, and one group of action buttons is picked. Each bind first hides
 * all five action groups and then shows the one for the status, so a recycled row never keeps
 * another order's buttons. Button taps call callback.onChange with the row position and an action
 * code from 1 to 10, and code 7 is shared by the completed and closed states. The refund lines
 * appear only when their amounts are above zero.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.OrderInfo;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnOrderOperateCallback;
import com.callelio.mall.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ListOrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {
    private OnOrderOperateCallback callback;

    public void setOnOrderOperateCallback(OnOrderOperateCallback callback) {
        this.callback = callback;
    }

    public ListOrderAdapter(ArrayList<OrderInfo> data) {
        super(R.layout.list_item_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderInfo item) {
        // The position is captured at bind time, so the action listeners report where the row was
        // when it was bound.
        final int mPos = helper.getLayoutPosition();
        boolean isVirtual = false;
        RecyclerView view = helper.getView(R.id.recyclerView);
        /*
        退单退款合计金额大于0
         */
        boolean isCancelRefund = Utils.numberFormat(item.getRefundAmount()).floatValue() > .0f;
        /*
        拼团退款金额大于0
         */
        boolean isGroupBuyRefund = Utils.numberFormat(item.getGroupBuyRefundAmount()).floatValue() > .0f;
        String statusText = null, desc = null;
        // Statuses other than 1, 4, 5, 8, 9, -1 and 10 leave the title and description null and
        // show no action group.
        switch (item.getStatus()) {
            case 1:
                statusText = mContext.getString(item.getPayTypeLock() == 1 ? R.string.order_wait_pay_lock : R.string.order_wait_pay);
                desc = String.format(mContext.getString(R.string.order_time), item.getCreatedAt());
                break;
            case 4:
                statusText = mContext.getString(R.string.order_wait_send);
                // Wait-send and wait-receipt show the raw send time with no format string.
                desc = item.getSendAt();
                break;
            case 5:
                statusText = mContext.getString(R.string.order_wait_receipt);
                desc = item.getSendAt();
                break;
            case 8:
            case 9:
                statusText = mContext.getString(R.string.order_done);
                // Completed orders set no description, so desc stays null.
                break;
            case -1:
            case 10:
                statusText = mContext.getString(R.string.order_close);
                desc = String.format(mContext.getString(R.string.order_close_time), item.getCancelAt());
                break;
        }
        /*
        是否有虚拟商品
         */
        for (Sku sku : item.getSkuList()) {
            if (sku.getProductType() == 0) {
                isVirtual = true;
                break;
            }
        }

        // 列表
        if (view.getAdapter() == null) {
            view.setAdapter(new ListOrderSkuAdapter(item.getSkuList()));
            // 尝试兼容可点击的RecyclerView
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        helper.getConvertView().performClick();
                    }
                    return false;
                }
            });
        } else {
            ((ListOrderSkuAdapter) view.getAdapter()).setNewData(item.getSkuList());
        }
        // The total line defaults to the paid amount, and status 1 overwrites it below with the
        // total amount. The group refund text is always set, but whether it shows is decided per
        // status.
        helper.setText(R.id.title, statusText)
                .setText(R.id.describe, desc)
                .setText(R.id.gather, Html.fromHtml(String.format(mContext.getString(R.string.gather_total), item.getProductKid(), item.getPayAmount())))
                .setText(R.id.groupRefund, Html.fromHtml(String.format(mContext.getString(R.string.order_refund), mContext.getString(R.string.order_group_buy_refund), item.getGroupBuyRefundAmount())))
                .setGone(R.id.logisticsHint, false)
                .setGone(R.id.waitPay, false)
                .setGone(R.id.waitSend, false)
                .setGone(R.id.waitReceipt, false)
                .setGone(R.id.afterSale, false)
                .setGone(R.id.close, false);

        AppCompatTextView gatherView = helper.getView(R.id.gather);
        switch (item.getStatus()) {
            case 1:
                // Unpaid orders show the total amount in the pay format instead of the paid
                // amount.
                gatherView.setText(Html.fromHtml(String.format(mContext.getString(R.string.gather_pay), item.getProductKid(), item.getTotalAmount())));// 待支付
                // When transferStatus is 1, the pay button reads as pay review; codes 1 and 2
                // belong to the cancel and pay buttons.
                helper.setGone(R.id.waitPay, true)
                        .setGone(R.id.cancelRefund, false)
                        .setGone(R.id.groupRefund, false)
                        .setGone(R.id.waitPayCancel, false)
                        .setOnClickListener(R.id.waitPayCancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 1);
                            }
                        })
                        .setText(R.id.waitPayPay, item.getTransferStatus() == 1 ?
                                R.string.pay_review : R.string.pay)
                        .setOnClickListener(R.id.waitPayPay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 2);
                            }
                        });
                break;
            case 4:
                // 待发货
                helper.setVisible(R.id.waitSend, true)
                        .setGone(R.id.logisticsHint, Utils.numberFormat(item.getFreightAmount()).compareTo(BigDecimal.ZERO) > 0)
                        .setGone(R.id.cancelRefund, false)
                        .setGone(R.id.groupRefund, isGroupBuyRefund)
                        .setGone(R.id.waitSendReplenish, item.getDeliverStatus() == 1)// 是否缺货补货
                        .setGone(R.id.waitSendAgio, item.getDeliverStatus() == 2)
                        .setOnClickListener(R.id.waitSendReplenish, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 10);
                            }
                        })
                        .setOnClickListener(R.id.waitSendAgio, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 9);
                            }
                        })
                        .setOnClickListener(R.id.waitSendConsult, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 3);
                            }
                        });
                break;
            case 5:
                // 待收货
                helper.setGone(R.id.waitReceipt, true)
                        .setGone(R.id.cancelRefund, false)
                        .setGone(R.id.groupRefund, isGroupBuyRefund)
                        .setGone(R.id.waitReceiptCopyCode, isVirtual)
                        .setOnClickListener(R.id.waitReceiptCopyCode, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 4);
                            }
                        })
                        .setOnClickListener(R.id.waitReceiptLogistics, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 5);
                            }
                        })
                        .setOnClickListener(R.id.waitReceiptSure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 6);
                            }
                        });
                break;
            case 8:
            case 9:
                // 已完成
                helper.setGone(R.id.afterSale, true)
                        .setGone(R.id.cancelRefund, isCancelRefund)
                        .setText(R.id.cancelRefund, Html.fromHtml(String.format(mContext.getString(R.string.order_refund), mContext.getString(R.string.order_return_refund), item.getRefundAmount())))
                        .setGone(R.id.groupRefund, isGroupBuyRefund)
                        .setText(R.id.afterSaleReturn, item.getReturnStatus() == 0 ?
                                R.string.receive_return : item.getReturnStatus() == 1 ? R.string.refund_ing :
                                item.getReturnStatus() == 2 ? R.string.receive_return_reject : R.string.receive_return_done)
                        .setOnClickListener(R.id.afterSaleAgain, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 7);
                            }
                        })
                        .setOnClickListener(R.id.afterSaleReturn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 8);
                            }
                        });
                break;
            case -1:
            case 10:
                // 已关闭
                helper.setGone(R.id.close, true)
                        .setGone(R.id.cancelRefund, isCancelRefund)
                        .setText(R.id.cancelRefund, Html.fromHtml(String.format(mContext.getString(R.string.order_refund), mContext.getString(R.string.order_cancel_refund), item.getRefundAmount())))
                        .setGone(R.id.groupRefund, isGroupBuyRefund)
                        .setOnClickListener(R.id.closeAgain, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onChange(mPos, 7);
                            }
                        });
                break;
        }
    }
}
