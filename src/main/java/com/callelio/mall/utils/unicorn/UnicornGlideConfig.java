/*
 * Adapts Glide to the UnicornImageLoader interface so the customer-service SDK fetches images
 * through the app's GlideApp setup. Each asynchronous load decodes the URL into a Bitmap through a
 * CustomTarget and reports the outcome to the ImageLoaderListener it was given.
 */
package com.callelio.mall.utils.unicorn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.callelio.mall.glide.GlideApp;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class UnicornGlideConfig implements UnicornImageLoader {

    /**
     * Kept for the object's lifetime and passed to GlideApp.with on every load, so each request is
     * bound to this same context.
     */
    private Context context;

    public UnicornGlideConfig(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String url, int width, int height, ImageLoaderListener listener) {
        // 未指定尺寸时按原图大小加载
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        if (listener != null) {
                            listener.onLoadFailed(new Throwable("load cancel"));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadFailed(new Throwable("load error"));
                        }
                    }
                });
    }
}
