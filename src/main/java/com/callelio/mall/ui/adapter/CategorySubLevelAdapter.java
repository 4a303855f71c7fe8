/*
 * Binds each sub-category as a single text view that is checked and bold when selected and plain
 * otherwise. CategoryLevelAdapter creates it and refreshes it when the selection changes.
 */
package com.callelio.mall.ui.adapter;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CategoryResult;

import java.util.ArrayList;

public class CategorySubLevelAdapter extends BaseQuickAdapter<CategoryResult, BaseViewHolder>{

    public CategorySubLevelAdapter(ArrayList<CategoryResult> data) {
        super(R.layout.tab_item_category_third, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResult item) {
        // Check state and typeface are set on every bind, so recycled rows never keep a stale
        // selection.
        helper.setText(R.id.tv, item.getCategoryName())
                .setChecked(R.id.tv, item.isSelect())
                .setTypeface(R.id.tv, Typeface.defaultFromStyle(item.isSelect() ? Typeface.BOLD : Typeface.NORMAL));
    }

}
