/*
 * Renders three kinds of history rows (SEARCH, LOOK and PURCHASE), each holding a heading and a
 * tag cloud. All three view types share one layout, and convert switches on the view type to set
 * the heading, pick the delete or the more button, and fill the TagFlowLayout. Clicks leave
 * through two callbacks stored by setCallback: button presses report the view type, and tag
 * presses report an id and a name.
 */
package com.callelio.mall.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.Sku;
import com.callelio.mall.ui.callback.OnOperateCallback;
import com.callelio.mall.ui.callback.OnTextIdCallback;
import com.callelio.mall.ui.entity.SearchMultipleEntity;
import com.callelio.mall.ui.view.FlowLayout;
import com.callelio.mall.ui.view.TagAdapter;
import com.callelio.mall.ui.view.TagFlowLayout;

import java.util.List;

/**
 * 搜索历史列表
 */
public class SearchHistoryAdapter extends BaseMultiItemQuickAdapter<SearchMultipleEntity, BaseViewHolder> {

    /**
     * Both callbacks stay null until setCallback runs. Every handler checks for null when clicked,
     * so clicks before then do nothing, and the callbacks may be set after rows are bound.
     */
    private OnTextIdCallback textCallback;
    private OnOperateCallback operateCallback;

    public SearchHistoryAdapter(List<SearchMultipleEntity> data) {
        super(data);

        // Because the three types map to the same layout, the view type changes only what convert
        // binds, not the inflated view.
        addItemType(SearchMultipleEntity.SEARCH, R.layout.list_item_search_history);
        addItemType(SearchMultipleEntity.LOOK, R.layout.list_item_search_history);
        addItemType(SearchMultipleEntity.PURCHASE, R.layout.list_item_search_history);
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public SearchHistoryAdapter setCallback(OnTextIdCallback textCallback, OnOperateCallback operateCallback) {
        this.textCallback = textCallback;
        this.operateCallback = operateCallback;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMultipleEntity item) {
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tags);
        // Caps the tag cloud at three lines on every bind, whatever the section.
        tagFlowLayout.setMaxLine(3);
        //item view type
        switch (helper.getItemViewType()) {
            case SearchMultipleEntity.SEARCH:
                // The SEARCH row shows delete and hides more. Its delete click reports only the
                // view type, which identifies the section.
                helper.setText(R.id.tv, R.string.search_his)
                        .setVisible(R.id.delete, true)
                        .setVisible(R.id.more, false)
                        .setOnClickListener(R.id.delete, v -> {
                            if (operateCallback != null) {
                                //删除，不用管pos
                                operateCallback.onClick(helper.getItemViewType());
                            }
                        });
                // Search tags are plain strings, shown as they are.
                TagAdapter<String> tagAdapter1 = new TagAdapter<String>(item.getData()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                        view.setText(s);
                        return view;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter1).setOnTagClickListener((view, position, parent) -> {
                    if (textCallback != null) {
                        // String tags carry no id, so the callback gets null plus the tag text.
                        String s = item.getData().get(position);
                        textCallback.onTagClick(null, s);
                    }
                    return true;
                });
                break;
            // LOOK and PURCHASE rows hide delete and show more. Their more click also reports the
            // view type, so one callback can tell the sections apart.
            case SearchMultipleEntity.LOOK:
                helper.setText(R.id.tv, R.string.search_his_look)
                        .setVisible(R.id.delete, false)
                        .setVisible(R.id.more, true)
                        .setOnClickListener(R.id.more, v -> {
                            if (operateCallback != null) {
                                operateCallback.onClick(helper.getItemViewType());
                            }
                        });
                // Sku tags show the product name. The click handler indexes the same
                // item.getList() that the tags were drawn from, so the clicked position matches
                // the drawn tag.
                TagAdapter<Sku> tagAdapter2 = new TagAdapter<Sku>(item.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, Sku sku) {
                        AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                        view.setText(sku.getProductName());
                        return view;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter2).setOnTagClickListener((view, position, parent) -> {
                    if (textCallback != null) {
                        Sku sku = item.getList().get(position);
                        textCallback.onTagClick(sku.getId(), sku.getProductName());
                    }
                    return true;
                });
                break;
            // PURCHASE binds exactly like LOOK except for its heading string.
            case SearchMultipleEntity.PURCHASE:
                helper.setText(R.id.tv, R.string.search_his_purchase)
                        .setVisible(R.id.delete, false)
                        .setVisible(R.id.more, true)
                        .setOnClickListener(R.id.more, v -> {
                            if (operateCallback != null) {
                                operateCallback.onClick(helper.getItemViewType());
                            }
                        });
                TagAdapter<Sku> tagAdapter3 = new TagAdapter<Sku>(item.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, Sku sku) {
                        AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                        view.setText(sku.getProductName());
                        return view;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter3).setOnTagClickListener((view, position, parent) -> {
                    if (textCallback != null) {
                        Sku sku = item.getList().get(position);
                        textCallback.onTagClick(sku.getId(), sku.getProductName());
                    }
                    return true;
                });
                break;
            // Unknown view types get nothing beyond the three-line cap.
            default:
                break;
        }
    }
}
