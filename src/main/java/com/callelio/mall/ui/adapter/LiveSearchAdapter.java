/*
 * Binds search results into the same single live card layout LiveAdapter uses for type 1, choosing
 * indicator, badge and info text from the live status. Unlike LiveAdapter it also handles status 1
 * and leaves the image at its layout size.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.ui.view.ShapedImageView;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveSearchAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public LiveSearchAdapter(ArrayList<LiveInfo> data) {
        super(R.layout.live_item_single, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveInfo item) {
        // Status 1 shows a clock and puts the display start time in audienceNum; status 2 shows
        // the playing indicator; status 3 shows replay and the past audience count. favorLayout is
        // shown for 1 and 2 and hidden for 3.
        if (item.getStatus() == 1) {
            holder.setBackgroundRes(R.id.layer, R.drawable.shape_solid_orange_simple_circle)
                    .setGone(R.id.livePlaying, false)
                    .setGone(R.id.replay, false)
                    .setGone(R.id.clock, true)
                    .setGone(R.id.favorLayout, true)
                    .setText(R.id.audienceNum, Utils.getDisplayTime(item.getTimestamp()));
            holder.setGone(R.id.favorLayout, true);
        } else if (item.getStatus() == 2) {
            holder.setBackgroundRes(R.id.layer, R.drawable.shape_solid_orange_deep_circle)
                    .setGone(R.id.livePlaying, true)
                    .setGone(R.id.replay, false)
                    .setGone(R.id.clock, false)
                    .setGone(R.id.favorLayout, true)
                    .setText(R.id.audienceNum, R.string.ing_hint);
            holder.setGone(R.id.favorLayout, true);
        } else if (item.getStatus() == 3) {
            holder.setBackgroundRes(R.id.layer, R.drawable.shape_solid_blue_start_circle)
                    .setGone(R.id.livePlaying, false)
                    .setGone(R.id.replay, true)
                    .setGone(R.id.clock, false)
                    .setGone(R.id.favorLayout, false)
                    .setText(R.id.audienceNum, String.format(mContext.getString(R.string.live_audience_his), item.getAudienceNum()));
        }
        ShapedImageView shapedImageView = holder.getView(R.id.iv);
        // Resize queries bound the cover to 600 and the avatar to 120 pixels a side.
        GlideApp.with(mContext).load(item.getCover() + "?x-oss-process=image/resize,m_lfit,h_600,w_600").into(shapedImageView);
        GlideApp.with(mContext).load(item.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120").into((AppCompatImageView) holder.getView(R.id.avatar));
        // The tag is invisible when empty; ended lives add the display time after a line break in
        // the name; the tag background rotates four gradients by position, e.g. position 3 gives 3
        // % 4 = 3, the blue one.
        holder
                .setVisible(R.id.tag, !TextUtils.isEmpty(item.getTag()))
                .setText(R.id.tag, item.getTag())
                .setText(R.id.name, Html.fromHtml(item.getAnchorName() + (item.getStatus() == 3 ? ("<br>" + Utils.getDisplayTime(item.getTimestamp())) : "")))
                .setBackgroundRes(R.id.tag, Arrays.asList(R.drawable.shape_gradient_live_tag_yellow_corner_tlbr_5,
                        R.drawable.shape_gradient_live_tag_green_corner_tlbr_5,
                        R.drawable.shape_gradient_live_tag_purple_corner_tlbr_5,
                        R.drawable.shape_gradient_live_tag_blue_corner_tlbr_5).get(holder.getLayoutPosition() % 4))
                .setText(R.id.title, item.getTitle())
                .setText(R.id.describe, item.getDescribe());
    }
}
