/*
 * Binds each LiveInfo into a marquee row with avatar, title, time and a booking button whose label
 * depends on whether the entry is already booked. A button tap calls the follow callback without
 * any position, so the owner has to work out which entry was tapped.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.ui.callback.OnSimpleCallback;

import java.util.ArrayList;

public class LiveMarqueeAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    /**
     * Null until setOnFollowCallback runs; booking taps are ignored while it is null.
     */
    private OnSimpleCallback callback;

    public LiveMarqueeAdapter(ArrayList<LiveInfo> data) {
        super(R.layout.live_item_marquee, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveInfo item) {
        GlideApp.with(mContext)
                .load(item.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120")
                .into((AppCompatImageView) holder.getView(R.id.iv));
        holder
                .setText(R.id.title, item.getTitle())
                .setText(R.id.booking, mContext.getString(item.isAppointment() ? R.string.live_booking_already : R.string.live_booking))
                .setText(R.id.timestamp, item.getTimestamp())
                .setOnClickListener(R.id.booking, v -> {
                    if (null != callback) {
                        callback.onResult();
                    }
                });
    }

    public LiveMarqueeAdapter setOnFollowCallback(OnSimpleCallback callback) {
        this.callback = callback;
        return this;
    }
}
