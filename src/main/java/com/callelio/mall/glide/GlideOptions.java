package com.callelio.mall.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options {@link GlideRequests} keeps, in the form Glide's annotation processor
 * generates (the app's module adds no options of its own).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
