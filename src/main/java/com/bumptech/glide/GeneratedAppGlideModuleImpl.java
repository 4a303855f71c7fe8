/*
 * Glide's entry point for the app module forwards each hook it calls to one MallGlideModule
 * instance created in the constructor. It excludes no other module. The request manager factory it
 * hands back makes Glide.with() build GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.callelio.mall.glide.MallGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in the form Glide's annotation processor generates: Glide finds this class by
 * name and uses the app's {@link MallGlideModule} through it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MallGlideModule appGlideModule;

    /**
     * The context argument is not used, because MallGlideModule is built without one.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MallGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes nothing, and MallGlideModule turns manifest parsing off, so it is
        // the only module taking part.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is made on each call; it holds no fields, so separate instances behave the
        // same.
        return new GeneratedRequestManagerFactory();
    }
}
