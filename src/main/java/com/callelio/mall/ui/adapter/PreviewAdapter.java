/*
 * Shows zoomable previews of image URLs with a circular progress indicator. Each bind resets the
 * indicator to 0, registers a progress listener under the URL with ProgressInterceptor, and starts
 * a Glide load into a custom target. The listener moves the indicator and is unregistered on
 * completion, success or failure. The target draws the result itself and hides the indicator when
 * the load ends either way.
 */
package com.callelio.mall.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callelio.mall.R;
import com.callelio.mall.glide.GlideApp;
import com.callelio.mall.glide.progress.ProgressInterceptor;
import com.callelio.mall.glide.progress.ProgressListener;
import com.callelio.mall.ui.view.CircleLoadingView;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PreviewAdapter(ArrayList<String> data) {
        super(R.layout.item_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {

        final CircleLoadingView loadingView = holder.getView(R.id.loadingView);
        final PhotoView photoView = holder.getView(R.id.iv);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(0);

        ProgressInterceptor.addListener(url, new ProgressListener() {

            @Override
            public void onProgress(int progress) {
                loadingView.setProgress(progress);
            }

            @Override
            public void onComplete() {
                ProgressInterceptor.removeListener(url);
            }
        });

        GlideApp.with(mContext)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new ImageViewTarget<Drawable>(photoView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // setResource is empty below, so the base call draws nothing; this line is
                        // what puts the image into the PhotoView.
                        photoView.setImageDrawable(resource);
                        loadingView.setVisibility(View.GONE);
                        ProgressInterceptor.removeListener(url);
                    }

                    // Left empty so the base target never pushes placeholder or result drawables
                    // into the view; only onResourceReady sets the image.
                    @Override
                    protected void setResource(@Nullable Drawable resource) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadingView.setVisibility(View.GONE);
                        ProgressInterceptor.removeListener(url);
                    }
                });
    }
}
