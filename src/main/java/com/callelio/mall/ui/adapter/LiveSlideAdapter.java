/*
 * Binds each live-stream entry to a live_item_multiple row with a cover image and anchor avatar
 * loaded through Glide, plus a tag, anchor name and title; the base adapter calls convert once for
 * each row it binds.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.LiveInfo;

import java.util.ArrayList;

public class LiveSlideAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    public LiveSlideAdapter(ArrayList<LiveInfo> data) {
        super(R.layout.live_item_multiple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfo item) {
        // The query suffix asks the image host for a copy resized to fit within 600 by 600 while
        // keeping aspect ratio; the avatar below asks for 120 by 120.
        GlideApp.with(mContext).load(item.getCover() + "?x-oss-process=image/resize,m_lfit,h_600,w_600").into((AppCompatImageView) helper.getView(R.id.iv));
        GlideApp.with(mContext).load(item.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120").into((AppCompatImageView) helper.getView(R.id.avatar));
        // A null or empty tag makes the tag view invisible but still laid out, so the row height
        // does not change.
        helper.setVisible(R.id.tag, !TextUtils.isEmpty(item.getTag()))
                .setText(R.id.tag, item.getTag())
                .setText(R.id.name, item.getAnchorName())
                .setText(R.id.title, item.getTitle());
    }
}
