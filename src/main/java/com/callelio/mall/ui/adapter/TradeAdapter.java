/*
 * Renders a sectioned wallet transaction list. Header rows show a section label. Child rows show
 * one WalletResult with its date, a description or withdrawal review status, a signed and coloured
 * amount, an optional order number, and an icon chosen by type. Entries that carry a message get
 * an icon on the title; tapping it sends that message through the OnPwdCallback set with
 * setOnOperateCallback.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.SectionTradeData;
import com.callelio.mall.http.entity.WalletResult;
import com.callelio.mall.ui.callback.OnPwdCallback;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class TradeAdapter extends BaseSectionQuickAdapter<SectionTradeData, BaseViewHolder> {

    private OnPwdCallback callback;

    public TradeAdapter(ArrayList<SectionTradeData> data) {
        // The child item layout comes first and the section header layout second.
        super(R.layout.list_item_trade_child, R.layout.list_item_trade_parent, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionTradeData item) {
        helper.setText(R.id.tv, item.header);
    }

    public TradeAdapter setOnOperateCallback(OnPwdCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionTradeData item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        AppCompatTextView amount = helper.getView(R.id.amount);
        CheckableTextView title = helper.getView(R.id.title);
        WalletResult entity = item.t;
        // Both branches set the drawable and the click listener because holders are recycled.
        // Without the reset, a reused row would keep another entry's icon and tap handler.
        if (TextUtils.isEmpty(entity.getMsg())) {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            title.setOnClickListener(null);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.mipmap.question3), null);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before a callback is registered do nothing.
                    if (callback != null)
                        callback.onFinish(entity.getMsg());
                }
            });
        }

        // Type 2 shows the withdrawal review status in place of the description. Flag 1 selects
        // orangeDeep and any other flag grayDark. setGone makes the order number visible only when
        // it is non-empty.
        helper.setText(R.id.date, entity.getDate())//设置时间
                .setText(R.id.title, entity.getType() == 2 ? new SpannableBuilder().withdrawReview(entity.getStatus()) : entity.getDescribe())//设置类型描述(或提现审核状态)
                .setText(R.id.amount, new SpannableBuilder().tradeResult(entity.getFlag(), entity.getTradeAmount()))//设置交易结果
                .setTextColor(R.id.amount, mContext.getResources().getColor(entity.getFlag() == 1 ? R.color.orangeDeep : R.color.grayDark))//设置交易颜色
                .setGone(R.id.orderNo, !TextUtils.isEmpty(entity.getOrderNumber()))//订单号(支付、退款、分红赠送)
                .setText(R.id.orderNo, String.format(mContext.getString(R.string.order_no_hint), entity.getOrderNumber()));

        //设置不同类型的交易图标
        switch (item.t.getType()) {
            // Types not listed below, for example 3, fall to the default icon.
            case 1://充值
                iv.setImageResource(R.mipmap.wallet_recharge);
                break;

            case 2://提现:
                iv.setImageResource(R.mipmap.wallet_withdraw);
                break;

            case 5://平台赠送（加价）
                iv.setImageResource(R.mipmap.wallet_agio_add);
                break;

            // Types 7, 11 and 71 share one icon, and types 6, 8, 9 and 10 share the refund icon.
            case 7://商家赠送（优惠券）
            case 11://商家赠送（红包）
            case 71://平台赠送（优惠券）
                iv.setImageResource(R.mipmap.wallet_platform_given);
                break;

            case 4://支付（溢价）
                iv.setImageResource(R.mipmap.wallet_agio);
                break;

            case 8://退款（溢价）
            case 9://退款（优惠券）
            case 10://退款（红包）
            case 6://退款
                iv.setImageResource(R.mipmap.wallet_refund);
                break;

            default://支付
                iv.setImageResource(R.mipmap.wallet_discount);
                break;
        }
    }
}
