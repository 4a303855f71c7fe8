/*
 * Shows each media item as one thumbnail, loading its annex URL with OSS image-processing
 * parameters that resize it to fit within 126 by 168.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.BatchMedia;

import java.util.ArrayList;

public class BatchMediaSimpleAdapter extends BaseQuickAdapter<BatchMedia, BaseViewHolder> {
    public BatchMediaSimpleAdapter(ArrayList<BatchMedia> data) {
        super(R.layout.list_item_batch_media, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchMedia item) {
        // No placeholder is given, so the image view shows nothing new until the load finishes.
        GlideApp.with(mContext).load(item.getAnnexUrl() + "?x-oss-process=image/resize,m_lfit,h_168,w_126")
                .into(((AppCompatImageView) helper.getView(R.id.iv)));
    }

}
