/*
 * Binds each ReviewInfo to a card with a cover image, a title, a label tag on a gradient
 * background, and article or video extras chosen by category. The constructor builds one
 * corner-radius array, and every tag drawable reuses it.
 */
package com.callelio.mall.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.base.App;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.http.entity.ReviewInfo;
import com.callelio.mall.ui.view.CheckableTextView;
import com.callelio.mall.utils.Utils;

import java.util.ArrayList;

public class ReviewAdapter extends BaseQuickAdapter<ReviewInfo, BaseViewHolder> {

    //dp5
    private float[] corner;

    public ReviewAdapter(ArrayList<ReviewInfo> data) {
        super(R.layout.list_item_review, data);
        int radius = App.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
        // setCornerRadii reads four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so this rounds only the top-left and bottom-right corners, by 5dp.
        corner = new float[]{radius, radius, 0, 0, radius, radius, 0, 0};
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewInfo item) {
        // RESOURCE caching keeps the transformed image on disk rather than the original download.
        // The query asks for a copy that fits 240 by 240.
        GlideApp.with(mContext).load(item.getCoverImage() + "?x-oss-process=image/resize,m_lfit,h_240,w_240").diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((AppCompatImageView) helper.getView(R.id.iv));
        CheckableTextView count = helper.getView(R.id.count);
        CheckableTextView duration = helper.getView(R.id.duration);
        AppCompatTextView subTitle = helper.getView(R.id.subTitle);
        // Category 1 shows the subtitle and hides the duration and play icon, and category 2 does
        // the reverse. Any other category leaves these views, and the count text and icon, as the
        // recycled holder last had them.
        View play = helper.getView(R.id.play);
        //1-文章；2-视频
        if (item.getCategory() == 1) {
            subTitle.setVisibility(View.VISIBLE);
            duration.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            count.setText(String.format(mContext.getString(R.string.review_article_count), item.getReadingCount()));
            count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.article_read_count, 0, 0, 0);
        } else if (item.getCategory() == 2) {
            subTitle.setVisibility(View.GONE);
            duration.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            count.setText(String.format(mContext.getString(R.string.review_video_count), item.getReadingCount()));
            count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_play_count, 0, 0, 0);
        }
        // A new drawable is built on every bind from the item's start and end colors, each passed
        // through Utils.colorValue with its own fallback hex value, and drawn left to right.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(Utils.colorValue(item.getStartColor(), "#5d71e2")), Color.parseColor(Utils.colorValue(item.getEndColor(), "#23a2f5"))});
        gd.setCornerRadii(corner);
        // 设置渐变方式为线性
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        AppCompatTextView tag = helper.getView(R.id.tag);
        tag.setText(item.getLabelName());
        tag.setBackgroundDrawable(gd);
        // The duration text is formatted even for articles, whose duration view is hidden.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.subTitle, item.getDescription())
                .setText(R.id.duration, String.format(mContext.getString(R.string.review_video_duration), item.getVideoDuration()));
    }

}
