/*
 * Shows overview entries as an icon, a title and a count badge. The icon comes from a local
 * drawable resource when one is set, otherwise from a URL through Glide.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.ui.entity.OverviewEntity;

import java.util.ArrayList;

public class MineOverviewAdapter extends BaseQuickAdapter<OverviewEntity, BaseViewHolder> {

    public MineOverviewAdapter(ArrayList<OverviewEntity> data) {
        super(R.layout.list_item_mine_overview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverviewEntity item) {
        // The badge is shown only for counts above zero; a count of 0 hides it, though its text is
        // still set to 0.
        helper.setText(R.id.tv, item.getTitle())
                .setGone(R.id.viewBadge, item.getCount() > 0)
                .setText(R.id.viewBadge, String.valueOf(item.getCount()));
        AppCompatImageView iv = helper.getView(R.id.iv);
        if (item.getResource() != 0) {
            // Clearing first cancels any Glide request still bound to this recycled view, so a
            // late URL load cannot replace the local image.
            Glide.with(mContext).clear(iv);
            iv.setImageResource(item.getResource());
        } else {
            Glide.with(mContext).load(item.getImgUrl()).into(iv);
        }
    }
}
