/*
 * Loads images into views with Glide, prefetches files and builds Cloudinary URLs. A lazily
 * created singleton holds two Cloudinary configurations that differ only in their secure
 * distribution host, and the static URL builder picks one of them. Every public loadImage overload
 * forwards to one of two private loaders with the memory cache on and the DATA disk strategy. The
 * progress variant also drives the loading state of a ProgressImageView. downloadOnly fans out
 * over downloadUrl, which fetches each file on the io scheduler and hands results to the observer
 * on the main thread.
 */
package com.gardadex.fashion.managers;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardadex.fashion.R;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.application.GlideRequest;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageManager {

    // CALLBACKS

    public interface OnImageLoaded { void onLoad(boolean isLoaded); }


    // ATTRIBUTES

    private static ImageManager mInstance;
    /**
     * Configuration used when generateCloudinaryUrl is called with isPc false.
     */
    private Cloudinary configurationBs;
    /**
     * Configuration used when generateCloudinaryUrl is called with isPc true.
     */
    private Cloudinary configurationPc;


    // STATIC EXCHANGES

    public static ImageManager get() {

        // Created on the first call and reused after that, so both Cloudinary configurations are
        // built once per process.
        if (mInstance == null) {
            mInstance = new ImageManager();
        }

        return mInstance;
    }


    // CONSTRUCTORS

    private ImageManager() {

        Map bs = new HashMap<>();
        bs.put("cloud_name", "images");
        bs.put("secure", "true");
        // The two maps are identical except for this host, which comes from separate string
        // resources.
        bs.put("secure_distribution", Resources.getString(R.string.chanel_proxy_bs));

        this.configurationBs = new Cloudinary(bs);

        Map pc = new HashMap<>();
        pc.put("cloud_name", "images");
        pc.put("secure", "true");
        pc.put("secure_distribution",  Resources.getString(R.string.chanel_proxy_pc));

        this.configurationPc = new Cloudinary(pc);
    }


    // GETTERS

    public Cloudinary getConfigurationBS() {
        return configurationBs;
    }

    public Cloudinary getConfigurationPC() {
        return configurationPc;
    }

    /**
     * Shared by the three ImageView overloads. The listener, if given, hears true on success and
     * false on failure, and the transformation is optional.
     */
    private void internalLoadImage(ImageView imageView, String urlImage, boolean
            skipMemoryCache, DiskCacheStrategy diskCacheStrategy, OnImageLoaded listener, BitmapTransformation
                                           transformation) {

        // GIFs override the caller's cache choices: they may use the memory cache but are never
        // written to the disk cache.
        if (urlImage.endsWith(".gif")) {
            skipMemoryCache = false;
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }

        GlideRequest<Drawable> request = GlideApp
                .with(imageView.getContext())
                .load(urlImage)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o,
                                                Target<Drawable> target, boolean b) {

                        if (listener != null) {
                            listener.onLoad(false);
                        }

                        // Returning false lets Glide carry on with its own failure handling for
                        // the target, so the listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean b) {
                        if (listener != null) {
                            listener.onLoad(true);
                        }

                        // Returning false lets Glide still place the drawable into the view.
                        return false;
                    }
                });

        // Applied only when given, so a null transformation leaves the image as loaded.
        if (transformation != null) {
            request = request.transform(transformation);
        }

        // Starts the load, with the request bound to the image view's context.
        request.into(imageView);

    }

    /**
     * Same flow as internalLoadImage, but the target is the ImageView inside a ProgressImageView.
     * Its loading state is opened before the request and closed in both outcomes.
     */
    private void internalLoadProgressImage(final ProgressImageView progressImageView, String urlImage, boolean
            skipMemoryCache, DiskCacheStrategy diskCacheStrategy, OnImageLoaded listener, BitmapTransformation
                                                   transformation) {

        if (urlImage.endsWith(".gif")) {
            skipMemoryCache = false;
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }

        // Called before the request starts, so the onLoadingEnd call in either callback comes
        // after it.
        progressImageView.onLoadingStart();
        GlideRequest<Drawable> request = GlideApp
                .with(progressImageView.getContext())
                .load(urlImage)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o,
                                                Target<Drawable> target, boolean b) {

                        // The view leaves its loading state before the caller's listener runs, so
                        // the listener already sees the view in its final state.
                        progressImageView.onLoadingEnd(false);
                        if (listener != null) {
                            listener.onLoad(false);
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean b) {

                        progressImageView.onLoadingEnd(true);

                        if (listener != null) {
                            listener.onLoad(true);
                        }

                        return false;
                    }
                });

        if (transformation != null) {
            request = request.transform(transformation);
        }
        request.into(progressImageView.getImageView());

    }


    // RECEIVERS

    public void loadImage(ImageView imageView, String urlImage) {
        // All six overloads keep the memory cache on and cache the source data on disk. They
        // differ only in listener, transformation and target view type.
        internalLoadImage(imageView, urlImage, false, DiskCacheStrategy.DATA, null, null);
    }

    public void loadImage(ImageView imageView, String urlImage, OnImageLoaded listener) {
        internalLoadImage(imageView, urlImage, false, DiskCacheStrategy.DATA, listener, null);
    }

    public void loadImage(ImageView imageView, String urlImage, OnImageLoaded listener, BitmapTransformation transformation) {
        internalLoadImage(imageView, urlImage, false, DiskCacheStrategy.DATA, listener, transformation);
    }

    public void loadImage(ProgressImageView progressImageView, String urlImage) {
        internalLoadProgressImage(progressImageView, urlImage, false, DiskCacheStrategy.DATA, null, null);
    }

    public void loadImage(ProgressImageView progressImageView, String urlImage, OnImageLoaded listener) {
        internalLoadProgressImage(progressImageView, urlImage, false, DiskCacheStrategy.DATA, listener, null);
    }

    public void loadImage(ProgressImageView progressImageView, String urlImage, OnImageLoaded listener, BitmapTransformation transformation) {
        internalLoadProgressImage(progressImageView, urlImage, false, DiskCacheStrategy.DATA, listener, transformation);
    }


    // EXCHANGES

    public void clearDiskCache() {
        // Glide requires its disk cache to be cleared off the main thread, so this runs on a new
        // thread. It returns at once and does not report when it is done.
        new Thread(() -> Glide.get(App.get()).clearDiskCache()).start();
    }

    /**
     * Each url becomes one downloadUrl stream. flatMap with delayErrors true lets the other
     * downloads finish and deliver their files before any error reaches the observer. Files arrive
     * in the order the downloads finish, not in argument order. With no urls, the observer just
     * gets onComplete.
     */
    public void downloadOnly(Observer<File> observer, String... urls) {
        Observable
                .fromArray(urls)
                .flatMap(this::downloadUrl, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Nothing is fetched until subscription, and each subscription runs the download again on the
     * io scheduler.
     */
    public Observable<File> downloadUrl(String url) {
        return Observable
                .fromCallable(() -> {
                    FutureTarget<File> futureTarget = GlideApp.with(App.get())
                            .download(url)
                            .submit();

                    // This blocks the io thread until the download ends. A failure throws here and
                    // is emitted as onError. The target is cleared whether or not the file is
                    // obtained.
                    try {
                        return futureTarget.get();
                    } finally {
                        GlideApp.with(App.get()).clear(futureTarget);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns an empty string for a null or empty url without touching the configurations.
     * Otherwise it builds the URL from the PC or BS configuration with the given transformation
     * and an empty type and resource type.
     */
    public static String generateCloudinaryUrl(String url, Transformation transformation, boolean isPc) {
        String result = "";

        if (url != null && !url.equals("")) {

            Cloudinary config = isPc ? ImageManager.get().getConfigurationPC()
                    : ImageManager.get().getConfigurationBS();

            result = config.url()
                    .transformation(transformation)
                    .type("")
                    .resourceType("")
                    .generate(url);
        }


        return result;
    }
}
