/*
 * Shows each reminder popup as a single image loaded from its URL. Glide is asked for a bitmap, so
 * an animated source is decoded as a still image rather than played.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.RemindResult;

import java.util.ArrayList;

public class PopupAdapter extends BaseQuickAdapter<RemindResult, BaseViewHolder> {

    public PopupAdapter(ArrayList<RemindResult> data) {
        super(R.layout.item_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindResult item) {
        GlideApp.with(mContext).asBitmap()
                .load(item.getImgUrl())
                .into((AppCompatImageView) helper.getView(R.id.iv));
    }
}
