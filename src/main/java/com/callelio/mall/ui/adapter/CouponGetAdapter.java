/*
 * Renders each obtainable coupon into item_coupon_get: its name styled through
 * SpannableBuilder.couponNameRed, its description, and a validity line made by formatting the
 * start_end_limit string with the start time first, then the end time.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class CouponGetAdapter extends BaseQuickAdapter<CouponResult,BaseViewHolder> {
    public CouponGetAdapter(ArrayList<CouponResult> data) {
        super(R.layout.item_coupon_get,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResult item) {

        helper.setText(R.id.name, new SpannableBuilder().couponNameRed(item.getName()))
                .setText(R.id.describe,item.getDescribe())
                .setText(R.id.date,String.format(mContext.getString(R.string.start_end_limit),item.getStartTime(),item.getEndTime()));

    }
}
