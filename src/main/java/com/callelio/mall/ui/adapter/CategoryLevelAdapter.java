/*
 * Shows a list of categories in which the selected one is drawn bold, larger and checked, and
 * expands a nested RecyclerView of its sub-categories backed by CategorySubLevelAdapter. A tap on
 * a sub-category goes to the OnItemClickCallback as the pair (category position, sub-category
 * position). A notification with the Integer payload 2 refreshes only the nested list, so the
 * caller can change sub-category selection without rebinding the whole row.
 */
package com.callelio.mall.ui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.CategoryResult;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.view.CheckableTextView;

import java.util.ArrayList;
import java.util.List;

public class CategoryLevelAdapter extends BaseQuickAdapter<CategoryResult, BaseViewHolder> {

    private OnItemClickCallback callback;

    public CategoryLevelAdapter(ArrayList<CategoryResult> data) {
        super(R.layout.tab_item_category_sub, data);
    }

    public CategoryLevelAdapter setOnSubItemClickCallback(OnItemClickCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, CategoryResult item, List<Object> payloads) {
        for (Object obj : payloads) {
            if ((Integer) obj == 2) {
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // The nested adapter is absent until this row has been bound while selected with
                // sub-categories. The null check skips the refresh in that case.
                CategorySubLevelAdapter adapter = (CategorySubLevelAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResult item) {
        CheckableTextView view = helper.getView(R.id.tv);
        view.setText(item.getCategoryName());
        view.setTypeface(Typeface.DEFAULT, item.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
        // Selected text is 12sp and all other text is 10sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.isSelect() ? 12f : 10f);
        view.setChecked(item.isSelect());
        View sub = helper.getView(R.id.sub);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The sub section is shown only for a selected category whose sub list is non-null and
        // non-empty. Otherwise it is hidden, even if a nested adapter already exists.
        if (item.isSelect() && item.getSubCategory() != null && !item.getSubCategory().isEmpty()) {
            sub.setVisibility(View.VISIBLE);
            // The nested adapter is created once per row view. Later binds of a recycled view
            // reuse it and swap in the new sub list.
            if (recyclerView.getAdapter() == null) {
                CategorySubLevelAdapter adapter;
                recyclerView.setAdapter(adapter = new CategorySubLevelAdapter(item.getSubCategory()));
                adapter.setOnItemClickListener((adapter1, view1, subPosition) -> {
                    if (this.callback != null) {
                        // helper is the same holder object across rebinds, so getLayoutPosition
                        // gives the row's current position rather than the position at creation.
                        this.callback.onItemClick(helper.getLayoutPosition(), subPosition);
                    }
                });
            } else {
                ((CategorySubLevelAdapter) recyclerView.getAdapter()).setNewData(item.getSubCategory());
            }
        } else {
            sub.setVisibility(View.GONE);
        }
        // The category whose id is the string "1" gets a leading icon with 4dp padding. The else
        // branch clears both, because a recycled view would otherwise keep the icon.
        if (TextUtils.equals(item.getId(), String.valueOf(1))) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.group_logo, 0, 0, 0);
            view.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setCompoundDrawablePadding(0);
        }
    }

    private void optimizationRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
    }

}
