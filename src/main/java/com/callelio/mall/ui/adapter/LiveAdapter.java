/*
 * Feeds a RecyclerView of mixed live-stream rows, choosing a layout per item type: -1 search bar,
 * 0 horizontal slide pager, 1 single live card, 2 vertical marquee banner, 3 history. convert
 * dispatches on the holder's view type. The slide and marquee rows build their nested adapter on
 * first bind and later only swap in new data. Clicks from nested adapters and the more button all
 * go to one OnClickCallback, which receives the outer view type, the outer row position and an
 * inner index. setStatusAndBarHeight must run before the search row binds.
 */
package com.callelio.mall.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.LiveInfo;
import com.callelio.mall.ui.callback.OnClickCallback;
import com.callelio.mall.ui.entity.LiveMultipleEntity;
import com.callelio.mall.ui.view.Banner;
import com.callelio.mall.ui.view.ShapedImageView;
import com.callelio.mall.utils.Utils;
import com.callelio.mall.utils.transforms.ScalePageTransformer;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveAdapter extends BaseMultiItemQuickAdapter<LiveMultipleEntity, BaseViewHolder> {

    /**
     * Null until setOnTypeClickCallback runs; every click path checks it, so clicks before then
     * are dropped.
     */
    private OnClickCallback callback;
    /**
     * 搜索栏顶部留出的高度（状态栏和标题栏）
     */
    private int mStatusAndBarHeight;

    /**
     * Maps each item type the entities report to its row layout.
     */
    public LiveAdapter(ArrayList<LiveMultipleEntity> data) {
        super(data);
        addItemType(-1, R.layout.live_search);
        addItemType(0, R.layout.live_slide);
        addItemType(1, R.layout.live_item_single);
        addItemType(2, R.layout.live_marquee);
        addItemType(3, R.layout.live_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveMultipleEntity item) {
        switch (holder.getItemViewType()) {
            case -1:
                View view = holder.getView(R.id.view);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Pushes the search row down by the stored status and title bar height, which
                // stays 0 if the setter was never called.
                layoutParams.topMargin = mStatusAndBarHeight;
                view.setLayoutParams(layoutParams);
                break;
            case 0:
                ViewPager2 viewPager = holder.getView(R.id.viewPager);
                // A recycled holder keeps its ViewPager2 adapter, so the pager setup below runs
                // once and later binds only replace the slide data.
                if (viewPager.getAdapter() == null) {
                    LiveSlideAdapter adapter = new LiveSlideAdapter(item.getData());
                    adapter.setOnItemClickListener(onItemClickListener(holder));
                    viewPager.setAdapter(adapter);
                    // ViewPager2 holds its pages in an internal RecyclerView at child 0; reaching
                    // it lets the padding and cache settings apply to the pages.
                    RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                    optimizationRecyclerView(holder, recyclerView, adapter);
                    // Left padding 12dp and right padding 153dp, with clipToPadding off, let the
                    // next page show in the right-hand gap instead of being clipped.
                    recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_12), 0, (int) mContext.getResources().getDimension(R.dimen.dp_153), 0);
                    recyclerView.setClipToPadding(false);
                    // ViewPager2 takes a single page transformer, so scaling and the 12dp page
                    // margin are combined into one composite.
                    CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                    compositePageTransformer.addTransformer(new ScalePageTransformer());
                    compositePageTransformer.addTransformer(new MarginPageTransformer((int) mContext.getResources().getDimension(R.dimen.dp_12)));
                    viewPager.setPageTransformer(compositePageTransformer);
                } else {
                    ((LiveSlideAdapter) viewPager.getAdapter()).setNewData(item.getData());
                }
                break;
            case 1:
                LiveInfo liveInfo = item.getItem();
                // Status 2 shows the playing indicator and favor layout and hides replay; status 3
                // hides both, shows replay and fills audienceNum with the formatted audience
                // count.
                if (liveInfo.getStatus() == 2) {
                    holder.setGone(R.id.livePlaying, true)
                            .setBackgroundRes(R.id.layer, R.drawable.shape_solid_orange_deep_circle)
                            .setGone(R.id.replay, false)
                            .setGone(R.id.favorLayout, true)
                            .setText(R.id.audienceNum, R.string.ing_hint);
                    holder.setGone(R.id.favorLayout, true);
                } else if (liveInfo.getStatus() == 3) {
                    holder.setGone(R.id.livePlaying, false)
                            .setBackgroundRes(R.id.layer, R.drawable.shape_solid_blue_start_circle)
                            .setGone(R.id.replay, true)
                            .setGone(R.id.favorLayout, false)
                            .setText(R.id.audienceNum, String.format(mContext.getString(R.string.live_audience_his), liveInfo.getAudienceNum()));
                }
                ShapedImageView shapedImageView = holder.getView(R.id.iv);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shapedImageView.getLayoutParams();
                // The card image is made square from the entity's size in pixels, so rows can
                // differ in size.
                params.width = item.getSize();
                params.height = item.getSize();
                shapedImageView.setLayoutParams(params);
                // Appends a resize query so the image server returns a copy bounded to 600 by 600,
                // and 120 by 120 for the avatar below.
                GlideApp.with(mContext).load(liveInfo.getCover() + "?x-oss-process=image/resize,m_lfit,h_600,w_600")
                        .into(shapedImageView);
                GlideApp.with(mContext).load(liveInfo.getAnchorAvatar() + "?x-oss-process=image/resize,m_lfit,h_120,w_120")
                        .into((AppCompatImageView) holder.getView(R.id.avatar));
                // For status 3 the name gets the display time on a second line through an HTML br;
                // the tag background cycles four gradients by row position, e.g. position 6 gives
                // 6 % 4 = 2, the purple one.
                holder
                        .setVisible(R.id.tag, !TextUtils.isEmpty(liveInfo.getTag()))
                        .setText(R.id.tag, liveInfo.getTag())
                        .setText(R.id.name, Html.fromHtml(liveInfo.getAnchorName() + (liveInfo.getStatus() == 3 ? ("<br>" + Utils.getDisplayTime(liveInfo.getTimestamp())) : "")))
                        .setBackgroundRes(R.id.tag, Arrays.asList(R.drawable.shape_gradient_live_tag_yellow_corner_tlbr_5,
                                R.drawable.shape_gradient_live_tag_green_corner_tlbr_5,
                                R.drawable.shape_gradient_live_tag_purple_corner_tlbr_5,
                                R.drawable.shape_gradient_live_tag_blue_corner_tlbr_5).get(holder.getLayoutPosition() % 4))
                        .setText(R.id.title, liveInfo.getTitle())
                        .setText(R.id.describe, liveInfo.getDescribe());
                break;
            case 2:
                Banner banner = holder.getView(R.id.banner);
                banner.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                if (banner.getAdapter() == null) {
                    LiveMarqueeAdapter liveMarqueeAdapter = new LiveMarqueeAdapter(item.getData());
                    // Booking taps report the banner's current page as the inner index with the
                    // tag "confirm", which sets them apart from plain item taps that pass null.
                    liveMarqueeAdapter.setOnFollowCallback(() -> {
                        if (null != callback) {
                            callback.onClick(null, holder.getItemViewType(), holder.getLayoutPosition(), banner.getCurrentPager(), "confirm");
                        }
                    });
                    liveMarqueeAdapter.setOnItemClickListener(((adapter, view1, position) -> {
                        if (null != callback) {
                            callback.onClick(null, holder.getItemViewType(), holder.getLayoutPosition(), banner.getCurrentPager(), null);
                        }
                    }));
                    banner.setAdapter(liveMarqueeAdapter);
                } else {
                    LiveMarqueeAdapter liveMarqueeAdapter = (LiveMarqueeAdapter) banner.getAdapter();
                    liveMarqueeAdapter.setNewData(item.getData());
                }
                // The more button reports -1 as the inner index because it belongs to no marquee
                // entry.
                holder.setOnClickListener(R.id.more, v -> {
                    if (null != callback) {
                        callback.onClick(null, holder.getItemViewType(), holder.getLayoutPosition(), -1, null);
                    }
                });
                break;
        }
    }

    /**
     * The listener reads the holder's layout position at click time, so a row that moved since
     * binding reports where it is now.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener(BaseViewHolder holder) {
        return (adapter, view, position) -> {
            if (null != callback) {
                callback.onClick(null, holder.getItemViewType(), holder.getLayoutPosition(), position, null);
            }
        };
    }

    /**
     * Tunes a nested list: fixed size, nested scrolling off so the outer list scrolls, up to 50
     * cached item views and the drawing cache on; it also attaches the shared click listener.
     */
    private void optimizationRecyclerView(BaseViewHolder holder, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize 将提高性能
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter.setOnItemClickListener(onItemClickListener(holder));
    }

    public LiveAdapter setStatusAndBarHeight(int statusAndBarHeight) {
        mStatusAndBarHeight = statusAndBarHeight;
        return this;
    }

    /**
     * Listeners read this field at click time, so setting or replacing it after binding still
     * takes effect.
     */
    public LiveAdapter setOnTypeClickCallback(OnClickCallback callback) {
        this.callback = callback;
        return this;
    }
}
