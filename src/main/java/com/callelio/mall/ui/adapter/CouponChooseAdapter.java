/*
 * Binds each selectable coupon to item_coupon_choose and forwards taps on its describe view to the
 * callback set through setOnOperateCallback.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.ui.callback.OnOperateCallback;

import java.util.ArrayList;

public class CouponChooseAdapter extends BaseQuickAdapter<CouponResult,BaseViewHolder> {

    public CouponChooseAdapter(ArrayList<CouponResult> data) {
        super(R.layout.item_coupon_choose,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResult item) {

        // Read when the row is bound and captured by the click listener, so the callback gets the
        // position from bind time.
        int position = helper.getLayoutPosition();

        // The title shows the name and is checked only when selected equals 1; describe is visible
        // only for a non-empty id, otherwise gone.
        helper.setText(R.id.title,item.getName())
                .setGone(R.id.describe,!TextUtils.isEmpty(item.getId()))
                .setChecked(R.id.title,item.getSelected()==1)
                .setOnClickListener(R.id.describe,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (callback!=null){
                            callback.onClick(position);
                        }
                    }
                });

    }

    private OnOperateCallback callback;

    public void setOnOperateCallback(OnOperateCallback callback){
        this.callback = callback;
    }
}
