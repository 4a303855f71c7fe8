/*
 * Binds banner slides of two kinds: video slides show a resized cover with a play button and host
 * the single player view passed to the constructor, and image slides show a resized picture.
 * Because there is only one player, each bind of a video slide moves it out of its current parent
 * and into that slide's container. Tapping the play button resumes the player and hides the
 * button.
 */
package com.callelio.mall.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.ui.entity.BannerMultipleEntity;
import com.tencent.liteav.play.SimplePlayerView;

import java.util.ArrayList;

public class BannerAdapter extends BaseMultiItemQuickAdapter<BannerMultipleEntity, BaseViewHolder> {

    SimplePlayerView player;
    public BannerAdapter(ArrayList<BannerMultipleEntity> data,SimplePlayerView player) {
        super(data);
        this.player=player;
        // convert switches on the same two type constants, so each type gets its own layout and
        // its own set of views.
        addItemType(BannerMultipleEntity.VIDEO, R.layout.item_banner_video);
        addItemType(BannerMultipleEntity.IMG, R.layout.item_banner_img);
    }

    /**
     * 渲染数据
     *
     * @param bannerEntity
     */
    @Override
    protected void convert(BaseViewHolder helper, BannerMultipleEntity bannerEntity) {
        switch (bannerEntity.getItemType()) {
            case BannerMultipleEntity.VIDEO://视频
                LinearLayout playView = helper.getView(R.id.playView);

                View view = helper.getView(R.id.playButton);
                GlideApp.with(mContext)
                        .load(bannerEntity.getCover() + "?x-oss-process=image/resize,m_lfit,h_630,w_840")
                        .placeholder(R.mipmap.place_holder)
                        .into((AppCompatImageView) helper.getView(R.id.cover));
                view.setVisibility(View.VISIBLE);

                // Without a player the cover and the visible play button are still shown, but no
                // click listener is attached here.
                if (player == null) {
                    return;
                }

                // A view can have only one parent, and addView throws if the player is still
                // attached elsewhere. removeAllViews clears every child of that old parent, not
                // just the player.
                ViewGroup viewParent = (ViewGroup) player.getParent();
                if (viewParent != null) {
                    viewParent.removeAllViews();
                }
                // The container is emptied first so it holds only the player.
                playView.removeAllViews();
                playView.addView(player);

                // The field is checked again when the tap happens; only this slide's button is
                // hidden.
                view.setOnClickListener(v->{
                    if (player != null) {
                        player.onResume();
                        v.setVisibility(View.GONE);
                    }
                });
                break;
            case BannerMultipleEntity.IMG://图片
                GlideApp.with(mContext)
                        .load(bannerEntity.getImg().getUrl() + "?x-oss-process=image/resize,m_lfit,h_420,w_560")
                        .placeholder(R.mipmap.place_holder)
                        .into((AppCompatImageView) helper.getView(R.id.iv));
                break;
        }
    }
}
