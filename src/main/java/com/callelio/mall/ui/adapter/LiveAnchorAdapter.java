/*
 * Binds an anchor's detail screen as a list of rows: type 0 is the live info header, 1 a nested
 * product list, 2 a coupon and 3 plain text. convert picks the binding by view type. Product taps
 * from the nested list reach one OnClickCallback with the outer view type, the outer row position
 * and the product's position.
 */
package com.callelio.mall.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.CouponResult;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.ui.callback.OnClickCallback;
import com.callelio.mall.ui.entity.LiveMultipleEntity;
import com.callelio.mall.utils.SpannableBuilder;

import java.util.ArrayList;

public class LiveAnchorAdapter extends BaseMultiItemQuickAdapter<LiveMultipleEntity, BaseViewHolder> {
    /**
     * Null until setOnTypeClickCallback runs; taps are ignored while it is null.
     */
    private OnClickCallback callback;

    public LiveAnchorAdapter(ArrayList<LiveMultipleEntity> data) {
        super(data);
        addItemType(0, R.layout.live_anchor_info);
        addItemType(1, R.layout.live_anchor_list);
        addItemType(2, R.layout.live_anchor_coupon);
        addItemType(3, R.layout.live_anchor_text);
    }


    @Override
    protected void convert(BaseViewHolder holder, LiveMultipleEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                LiveInfo liveInfo = item.getItem();
                // Cover and avatar requests carry resize queries bounding them to 600 and 120
                // pixels a side.
                GlideApp.with(mContext).load(liveInfo.getCover() + "?x-oss-process=image/resize,m_lfit,h_600,w_600").into((AppCompatImageView) holder.getView(R.id.cover));
                GlideApp.with(mContext).load(liveInfo.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120").into((AppCompatImageView) holder.getView(R.id.iv));
                holder
                        .setText(R.id.title, liveInfo.getTitle())
                        .setText(R.id.name, liveInfo.getAnchorName())
                        .setText(R.id.timestamp, liveInfo.getTimestamp())
                        .setText(R.id.describe, liveInfo.getDescribe());
                break;
            case 1:
                // A new product adapter is built on every bind, so the list always shows the
                // entity's current skus.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                LivePreviewProductAdapter productAdapter = new LivePreviewProductAdapter(item.getSkus());
                optimizationRecyclerView(holder, recyclerView, productAdapter);
                recyclerView.setAdapter(productAdapter);
                break;
            case 2:
                CouponResult coupon = item.getCoupon();
                holder
                        .setText(R.id.describe, coupon.getDescribe())
                        .setText(R.id.date, coupon.getCouponTimeView())
                        .setBackgroundRes(R.id.get, coupon.getType() == 1 ? R.drawable.shape_gradient_red_right_top_bottom_corner_5 : R.drawable.shape_gradient_blue_right_top_bottom_corner_5);
                // Non-empty names are styled per character: digits get size 28 and others 16,
                // coloured orange for type 1 or blue otherwise; for a name "5 off", '5' is large
                // and " off" small.
                if (!TextUtils.isEmpty(coupon.getName())) {
                    SpannableBuilder spannableBuilder = new SpannableBuilder();
                    for (Character character : coupon.getName().toCharArray()) {
                        boolean isNumber = Character.isDigit(character);
                        spannableBuilder.append(character.toString(), mContext.getResources().getColor(coupon.getType() == 1 ? R.color.orangeDarkDark : R.color.blue), isNumber ? 28 : 16);
                    }
                    holder.setText(R.id.name, spannableBuilder);
                } else {
                    holder.setText(R.id.name, coupon.getName());
                }
                break;
            case 3:
                holder.setText(R.id.text, item.getText());
        }
    }

    /**
     * Applies fixed size, nested scrolling off, 50 cached item views and the drawing cache, then
     * attaches the shared click listener.
     */
    private void optimizationRecyclerView(BaseViewHolder holder, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize 将提高性能
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter.setOnItemClickListener(onItemClickListener(holder));
    }

    /**
     * The outer row position is read at click time, so it matches the row's current place.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener(BaseViewHolder holder) {
        return (adapter, view, position) -> {
            if (null != callback) {
                callback.onClick(null, holder.getItemViewType(), holder.getLayoutPosition(), position, null);
            }
        };
    }

    /**
     * The listeners read this field when clicked, so it can be set after rows are bound.
     */
    public LiveAnchorAdapter setOnTypeClickCallback(OnClickCallback callback) {
        this.callback = callback;
        return this;
    }
}
