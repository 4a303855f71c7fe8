/*
 * Shows transfer review notices. The title depends on status, category and type, and the button
 * reads either sure or to_see. Tapping the button reports the row position to the
 * OnOperateCallback set with setOnOperateCallback.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.TransferVoucher;
import com.callelio.mall.ui.callback.OnOperateCallback;

import java.util.ArrayList;

public class TransferNotifyAdapter extends BaseQuickAdapter<TransferVoucher, BaseViewHolder> {

    private OnOperateCallback callback;

    public TransferNotifyAdapter(ArrayList<TransferVoucher> data) {
        super(R.layout.item_transfer_notify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferVoucher item) {
        helper.setGone(R.id.hint, !TextUtils.isEmpty(item.getClazzNo()))
                .setText(R.id.hint, String.format(mContext.getString(item.getCategory() == 1 ? R.string.transfer_notify_order_no : R.string.transfer_notify_recharge_no), item.getClazzNo()));//订单或充值号码

        AppCompatTextView title = helper.getView(R.id.title);
        AppCompatTextView sure = helper.getView(R.id.sure);
        // Only status 1 takes the approved branch, and every other status takes the reject branch.
        // When approved with category 1, type 0 selects the pass text, type 1 the agio text and
        // any other type the refund text, each formatted with typeAmount. Other categories show
        // recharge success with transferAmount.
        if (item.getStatus() == 1) {
            if (item.getCategory() == 1) {   //审核通过
                title.setText(String.format(mContext.getString(item.getType() == 0 ? R.string.transfer_notify_pass : item.getType() == 1 ? R.string.transfer_notify_agio : R.string.transfer_notify_refund), item.getTypeAmount()));
            } else {
                title.setText(String.format(mContext.getString(R.string.transfer_notify_recharge_success), item.getTransferAmount()));
            }
            sure.setText(R.string.sure);
        } else {  //审核拒绝
            // For a rejection, category 1 shows the reject text and any other category the retry
            // text.
            title.setText(item.getCategory() == 1 ? R.string.transfer_notify_reject : R.string.transfer_notify_retry);
            sure.setText(R.string.to_see);
        }

        // The position is read at click time, not captured at bind, so it reflects any moves made
        // after binding.
        helper.setOnClickListener(R.id.sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.onClick(helper.getLayoutPosition());
            }
        });
    }

    public TransferNotifyAdapter setOnOperateCallback(OnOperateCallback callback) {
        this.callback = callback;
        return this;
    }
}
