/*
 * Shows each guide page as an image: every item is a drawable resource id set directly on the iv
 * view of item_guide.
 */
package com.callelio.mall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;

import java.util.ArrayList;

public class GuideAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public GuideAdapter(ArrayList<Integer> data) {
        super(R.layout.item_guide,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        AppCompatImageView iv = helper.getView(R.id.iv);
        iv.setImageResource(item);
    }
}
