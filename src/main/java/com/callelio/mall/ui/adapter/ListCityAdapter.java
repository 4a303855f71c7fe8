/*
 * Binds a sectioned city list. Header entries show their header text in the parent layout, and
 * other entries show the wrapped area's name in the child layout. The constructor passes the child
 * item layout first and the section header layout second.
 */
package com.callelio.mall.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.SectionCityData;

import java.util.ArrayList;

public class ListCityAdapter extends BaseSectionQuickAdapter<SectionCityData, BaseViewHolder> {
    public ListCityAdapter(ArrayList<SectionCityData> data) {
        super(R.layout.list_item_city_child, R.layout.list_item_city_parent, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionCityData item) {
        helper.setText(R.id.tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionCityData item) {
        // For non-header entries, t holds the wrapped city whose area name is shown.
        helper.setText(R.id.tv, item.t.getAreaName());
    }
}
