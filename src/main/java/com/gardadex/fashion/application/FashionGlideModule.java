package com.gardadex.fashion.application;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl,
 * which also makes Glide.with() hand out GlideRequests; it keeps Glide's default options.
 */
@GlideModule
public final class FashionGlideModule extends AppGlideModule {
}
