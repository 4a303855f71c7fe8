/*
 * Binds each RechargeDiscount to a recharge row, with the transfer amount as the main text and a
 * formatted bonus line when there is one.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.RechargeDiscount;

import java.util.ArrayList;

public class RechargeAdapter extends BaseQuickAdapter<RechargeDiscount, BaseViewHolder> {

    public RechargeAdapter(ArrayList<RechargeDiscount> data) {
        super(R.layout.list_item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDiscount item) {
        // setGone takes a "visible" flag, so tv2 shows only when the bonus text is non-empty. Its
        // text is still formatted with the recharge_given pattern either way, and an empty bonus
        // yields the pattern with nothing filled in.
        helper.setText(R.id.tv, item.getTransferAmountDisplay())
                .setGone(R.id.tv2, !TextUtils.isEmpty(item.getGiveAmountDisplay()))
                .setText(R.id.tv2, String.format(mContext.getString(R.string.recharge_given),
                        item.getGiveAmountDisplay()));
    }

}
