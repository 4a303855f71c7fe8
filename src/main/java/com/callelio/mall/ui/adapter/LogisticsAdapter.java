/*
 * Fills one row per logistics result with a title and with company, phone, plate, send, arrival
 * and remark lines, each built by inserting the field into a string resource template, plus a dial
 * button. When the item has content, the content line is shown and the placeholder view hidden.
 * When content is null or empty, the two swap.
 */
package com.callelio.mall.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.LogisticsResult;

import java.util.ArrayList;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsResult, BaseViewHolder> {

    public LogisticsAdapter(ArrayList<LogisticsResult> data) {
        super(R.layout.list_item_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsResult item) {
        // setGone takes a visibility flag here, so content and the view with id view are always in
        // opposite states; for example, content "in transit" shows content and hides view.
        helper.setGone(R.id.content, !TextUtils.isEmpty(item.getContent()))
                .setGone(R.id.view, TextUtils.isEmpty(item.getContent()))
                .setText(R.id.content, String.format(mContext.getString(R.string.logistics_info_hint), item.getContent()))
                .setText(R.id.title, item.getTitle())
                .setText(R.id.company, String.format(mContext.getString(R.string.logistics_company), item.getCompany()))
                .setText(R.id.phone, String.format(mContext.getString(R.string.logistics_phone), item.getPhone()))
                .setOnClickListener(R.id.dial, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in and
                            // places no call. A null phone is concatenated as the text tel:null.
                            mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone())));
                        } catch (ActivityNotFoundException ignored) {
                            // No app on this device handles the dial action.
                        }
                    }
                })
                .setText(R.id.plate, String.format(mContext.getString(R.string.logistics_plate), item.getPlate()))
                .setText(R.id.send, String.format(mContext.getString(R.string.logistics_send), item.getSend()))
                .setText(R.id.arrival, String.format(mContext.getString(R.string.logistics_arrival), item.getArrival()))
                .setText(R.id.remark, String.format(mContext.getString(R.string.logistics_remark), item.getRemark()));
    }
}
