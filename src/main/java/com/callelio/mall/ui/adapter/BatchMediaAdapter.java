/*
 * Renders groups of media, each with an optional title and a nested grid. The grid's entries are
 * built from the group's files: type 1 becomes an image entry and type 2 a video entry, both with
 * span size 2, and any other type is dropped. Taps in the grid reach the registered callback as
 * the outer row position plus the inner item position.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.http.entity.BatchMedia;
import com.callelio.mall.http.entity.BatchMediaResult;
import com.callelio.mall.ui.callback.OnItemClickCallback;
import com.callelio.mall.ui.entity.BatchMultipleEntity;

import java.util.ArrayList;

public class BatchMediaAdapter extends BaseQuickAdapter<BatchMediaResult, BaseViewHolder> {

    public BatchMediaAdapter(ArrayList<BatchMediaResult> data) {
        super(R.layout.list_batch_media, data);
    }

    /**
     * Null until set; grid taps are ignored until then.
     */
    private OnItemClickCallback mOnItemClickCallback;

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public BatchMediaAdapter setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchMediaResult item) {
        // setGone with true shows the view, so the title appears only when the name is non-empty.
        helper.setGone(R.id.title, !TextUtils.isEmpty(item.getName()))
                .setText(R.id.title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        ArrayList<BatchMultipleEntity> newData = new ArrayList<>();
        for (BatchMedia media : item.getList()) {
            if (media.getFileType() == 1) {
                BatchMultipleEntity multipleEntity = new BatchMultipleEntity(1, 2, media);
                newData.add(multipleEntity);
            } else if (media.getFileType() == 2) {
                BatchMultipleEntity multipleEntity = new BatchMultipleEntity(2, 2, media);
                newData.add(multipleEntity);
            }
        }
        // Row views are recycled, so the adapter created on a view's first bind is kept and only
        // gets new data on later binds. Its listener captured this same holder, so
        // getLayoutPosition still reports the row's current position.
        if (recyclerView.getAdapter() == null) {
            BatchMultiMediaAdapter adapter = new BatchMultiMediaAdapter(newData);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (mOnItemClickCallback != null) {
                    mOnItemClickCallback.onItemClick(helper.getLayoutPosition(), position);
                }
            });
            // Each entry takes as many grid columns as its span size, which is 2 for every entry
            // built above.
            adapter.setSpanSizeLookup((gridLayoutManager, position) -> adapter.getData().get(position).getSpanSize());
            recyclerView.setAdapter(adapter);
        } else {
            BatchMultiMediaAdapter adapter = (BatchMultiMediaAdapter) recyclerView.getAdapter();
            adapter.setNewData(newData);
        }
    }
}
