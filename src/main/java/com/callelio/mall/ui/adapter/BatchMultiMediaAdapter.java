/*
 * Grid adapter for the nested media of a batch group: item type 1 uses the image layout and type 2
 * the video layout, matching the entries BatchMediaAdapter builds.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.ui.entity.BatchMultipleEntity;

import java.util.List;

public class BatchMultiMediaAdapter extends BaseMultiItemQuickAdapter<BatchMultipleEntity, BaseViewHolder> {

    public BatchMultiMediaAdapter(List<BatchMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_batch_media_item_img);
        addItemType(2, R.layout.list_batch_media_item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchMultipleEntity item) {
        // Video entries show their cover and image entries the file itself, both resized to fit
        // 512 by 672. Both layouts must therefore contain an image view with id iv.
        GlideApp.with(mContext).load((item.getItemType() == 2 ? item.getData().getVideoCover() : item.getData().getAnnexUrl()) + "?x-oss-process=image/resize,m_lfit,h_672,w_512")
                .into(((AppCompatImageView) helper.getView(R.id.iv)));
    }
}
