/*
 * Binds each LiveInfo into an anchor list row, loading cover and avatar without resize queries and
 * picking status texts from the status code.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.LiveInfo;

import java.util.ArrayList;

public class LiveAnchorListAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public LiveAnchorListAdapter(ArrayList<LiveInfo> data) {
        super(R.layout.live_item_anchor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveInfo item) {
        GlideApp.with(mContext)
                .load(item.getCover())
                .into((AppCompatImageView) holder.getView(R.id.cover));
        GlideApp.with(mContext)
                .load(item.getAnchorAvatar())
                .into((AppCompatImageView) holder.getView(R.id.iv));
        holder
                .setText(R.id.title, item.getTitle())
                .setText(R.id.name, item.getAnchorName())
                .setText(R.id.timestamp, item.getTimestamp())
                .setGone(R.id.audience, item.getStatus() == 3)
                .setGone(R.id.praise, item.getStatus() == 3)
                .setText(R.id.audience, item.getAudienceNum())
                .setText(R.id.praise, item.getLikeNum())
                .setText(R.id.status, (item.getStatus() == 1) ? R.string.start_hint : (item.getStatus() == 2 ? R.string.ing_hint : R.string.end_hint))
                .setText(R.id.operate, (item.getStatus() == 1) ? R.string.see_order_info : (item.getStatus() == 2 ? R.string.live_start : R.string.see_history_info));
    }
}
