/*
 * Renders each permission entry as an icon, a title and a description; unlike the overview
 * adapters there is no URL fallback, so the icon comes only from the resource id.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.ui.entity.OverviewEntity;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<OverviewEntity, BaseViewHolder> {

    public PermissionAdapter(List<OverviewEntity> data) {
        super(R.layout.layout_permission, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverviewEntity item) {
        helper.setImageResource(R.id.iv, item.getResource())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getDescribe());
    }
}
