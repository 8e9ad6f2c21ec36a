/*
 * Narrows RequestOptions.apply so that merging other options keeps the GlideOptions type; the cast
 * holds because apply returns the object it was called on or a clone of it.
 */
package com.gardadex.fashion.application;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type GlideRequests keeps as its default options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
