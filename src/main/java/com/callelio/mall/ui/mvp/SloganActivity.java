/*
 * Shows a fixed, sectioned list of slogan entries in a RecyclerView. initView builds the header
 * rows and item rows from string and mipmap resources and hands the finished list to
 * SloganInfoAdapter. The other two overrides supply the content layout and the default action bar
 * layout.
 */
package com.callelio.mall.ui.mvp;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callelio.mall.R;
import com.callelio.mall.base.BaseActivity;
import com.callelio.mall.ui.adapter.SloganInfoAdapter;
import com.callelio.mall.ui.entity.OverviewEntity;
import com.callelio.mall.ui.entity.SectionSloganInfo;

import java.util.ArrayList;

public class SloganActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initView() {
        setBarTitle(R.string.slogan_info);

        // List order is display order. Each header row (true plus a title) comes before its item
        // rows. The three sections hold 3, 2 and 1 items, so the list ends with 9 rows.
        ArrayList<SectionSloganInfo> list = new ArrayList<>();
        list.add(new SectionSloganInfo(true, getString(R.string.slogan_1)));
        list.add(new SectionSloganInfo(new OverviewEntity(R.mipmap.slogan_1_1, getString(R.string.slogan_1_1), getString(R.string.slogan_1_1_2))));
        list.add(new SectionSloganInfo(new OverviewEntity(R.mipmap.slogan_1_2, getString(R.string.slogan_1_2), getString(R.string.slogan_1_2_2))));
        list.add(new SectionSloganInfo(new OverviewEntity(R.mipmap.slogan_1_3, getString(R.string.slogan_1_3), getString(R.string.slogan_1_3_2))));

        list.add(new SectionSloganInfo(true, getString(R.string.slogan_2)));
        list.add(new SectionSloganInfo(new OverviewEntity(R.mipmap.slogan_2_1, getString(R.string.slogan_2_1), getString(R.string.slogan_2_1_2))));
        list.add(new SectionSloganInfo(new OverviewEntity(R.mipmap.slogan_2_2, getString(R.string.slogan_2_2), getString(R.string.slogan_2_2_2))));

        list.add(new SectionSloganInfo(true, getString(R.string.slogan_3)));
        list.add(new SectionSloganInfo(new OverviewEntity(R.mipmap.slogan_3_1, getString(R.string.slogan_3_1), getString(R.string.slogan_3_1_2))));
        // The adapter gets the whole list at once, and nothing is added to it after this point.
        SloganInfoAdapter adapter = new SloganInfoAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getCustomActionBarId() {
        return R.layout.action_bar_default;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slogan;
    }
}
