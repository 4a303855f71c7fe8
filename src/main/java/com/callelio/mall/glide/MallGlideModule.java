/*
 * Replaces Glide's default loader for GlideUrl with an OkHttp loader whose client carries
 * ProgressInterceptor, so every network image fetch passes through that interceptor. Scanning the
 * manifest for other modules is turned off.
 */
package com.callelio.mall.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.callelio.mall.glide.progress.ProgressInterceptor;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The app's Glide module (GlideApp's source): network images load through OkHttp with
 * ProgressInterceptor, so screens can show their download progress.
 */
@GlideModule
public final class MallGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // One client is built per registration, with the interceptor added so that each response
        // body can be wrapped.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor())
                .build();
        // replace drops the loaders already registered for GlideUrl to InputStream, so the default
        // connection-based loader is not used for these fetches.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // GlideModule entries declared in AndroidManifest.xml are ignored, and only this annotated
        // module is used.
        return false;
    }
}
