/*
 * Shows a sectioned list of SectionSloganInfo. Header entries show their header text, and other
 * entries show an icon, title and description from the wrapped OverviewEntity.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.ui.entity.OverviewEntity;
import com.callelio.mall.ui.entity.SectionSloganInfo;

import java.util.List;

/**
 * 分组列表
 */
public class SloganInfoAdapter extends BaseSectionQuickAdapter<SectionSloganInfo, BaseViewHolder> {

    public SloganInfoAdapter(List<SectionSloganInfo> data) {
        // The first layout is used for normal items and the second for section headers.
        super(R.layout.layout_slogan_info, R.layout.layout_slogan, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionSloganInfo item) {
        helper.setText(R.id.title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionSloganInfo item) {
        // Normal items carry their data in t, while header entries are bound in convertHead
        // instead.
        OverviewEntity overviewEntity = item.t;
        helper.setImageResource(R.id.iv, overviewEntity.getResource())
                .setText(R.id.title, overviewEntity.getTitle())
                .setText(R.id.content, overviewEntity.getDescribe());
    }

}
