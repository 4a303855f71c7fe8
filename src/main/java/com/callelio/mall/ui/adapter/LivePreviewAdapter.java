/*
 * Binds upcoming live entries into a preview list, each with cover, avatar, anchor name, a styled
 * start time and a booking button. Booking taps hand the row's layout position to an
 * OnOperateCallback, which the host sets through setOnAppointmentCallback.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class LivePreviewAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    /**
     * Null until setOnAppointmentCallback runs; taps are ignored while it is null.
     */
    private OnOperateCallback callback;

    public LivePreviewAdapter(ArrayList<LiveInfo> data) {
        super(R.layout.live_item_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveInfo item) {
        // Cover bounded to 300 and avatar to 120 pixels a side by resize queries.
        GlideApp.with(mContext).load(item.getCover() + "?x-oss-process=image/resize,m_lfit,h_300,w_300").into((AppCompatImageView) holder.getView(R.id.iv));
        GlideApp.with(mContext).load(item.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120").into((AppCompatImageView) holder.getView(R.id.avatar));
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        holder
                .setVisible(R.id.dashTop, holder.getLayoutPosition() != 0)
                .setText(R.id.name, item.getAnchorName())
                .setText(R.id.timestamp, spannableBuilder.livePreview(item.getTimestamp()))
                .setText(R.id.booking, mContext.getString(item.isAppointment() ? R.string.live_booking_already : R.string.live_booking))
                .setText(R.id.title, item.getTitle())
                .setOnClickListener(R.id.booking, v -> {
                    if (null != callback) {
                        // The position is read at tap time, so it matches the current row even
                        // after items move.
                        callback.onClick(holder.getLayoutPosition());
                    }
                });
    }

    public LivePreviewAdapter setOnAppointmentCallback(OnOperateCallback callback) {
        this.callback = callback;
        return this;
    }
}
