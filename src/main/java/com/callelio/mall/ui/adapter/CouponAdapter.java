/*
 * Binds each CouponResult to a coupon card with a styled name, description, validity range and an
 * explain link. The background image and the explain text colour come from the coupon status and,
 * for status 0, from its type. Taps on the explain link go to an OnOperateCallback as the row
 * position.
 */
package com.callelio.mall.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class CouponAdapter extends BaseQuickAdapter<CouponResult, BaseViewHolder> {

    private OnOperateCallback callback;

    public CouponAdapter(ArrayList<CouponResult> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResult item) {
        helper.setText(R.id.name,new SpannableBuilder().couponName(item.getName()))
                .setText(R.id.describe,item.getDescribe())
                .setText(R.id.date,String.format(mContext.getString(R.string.start_end_limit),item.getStartTime(),item.getEndTime()))
                .setOnClickListener(R.id.explain, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback is optional and read at tap time, so it can be set after
                        // the list is shown.
                        if (callback != null){
                            callback.onClick(helper.getLayoutPosition());
                        }
                    }
                });
        View viewBg = helper.getView(R.id.view);
        AppCompatTextView explainView = helper.getView(R.id.explain);
        // Statuses 1, -3 and 2 all use grayLight text and differ only in background image. Any
        // other status sets neither background nor colour.
        switch (item.getStatus()){
            case 0://未使用 (type 1=红色  2=蓝色 )
                // Type 1 gets the red background with orangeDarkDark text, and type 2 the blue
                // background with blue text. Any other type sets neither.
                switch (item.getType()) {
                    case 1:
                        viewBg.setBackgroundResource(R.mipmap.coupon_bg_red);
                        explainView.setTextColor(mContext.getResources().getColor(R.color.orangeDarkDark));
                        break;
                    case 2:
                        viewBg.setBackgroundResource(R.mipmap.coupon_bg_blue);
                        explainView.setTextColor(mContext.getResources().getColor(R.color.blue));
                        break;
                }
                break;
            case 1://已使用
                viewBg.setBackgroundResource(R.mipmap.coupon_bg_gray_used);
                explainView.setTextColor(mContext.getResources().getColor(R.color.grayLight));
                break;
            case -3://已失效
                viewBg.setBackgroundResource(R.mipmap.coupon_bg_gray_invalid);
                explainView.setTextColor(mContext.getResources().getColor(R.color.grayLight));
                break;
            case 2://已过期
                viewBg.setBackgroundResource(R.mipmap.coupon_bg_gray_expired);
                explainView.setTextColor(mContext.getResources().getColor(R.color.grayLight));
                break;
        }
    }

    public void setOnOperateCallback(OnOperateCallback callback) {
        this.callback = callback;
    }
}
