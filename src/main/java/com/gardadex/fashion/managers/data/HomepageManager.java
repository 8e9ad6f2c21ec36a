/*
 * Keeps the homepage state taken from a BSPage in one lazily created instance: the crop data built
 * by CropHelper, the tracking data layer, and the page's push components in page order. setData
 * must run before getComponents or preloadComponentsImage are useful, because the component list
 * stays null until then. preloadComponentsImage turns each push component's image source into a
 * Cloudinary URL on an io thread and gathers the URLs. Only once all URLs are built does it pass
 * them in one batch to ImageManager for download, reporting the outcome through
 * DownloadImagesListener.
 */
package com.gardadex.fashion.managers.data;

import android.support.annotation.NonNull;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.CropHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.models.network.designs.CropYSmall;
import com.cloudinary.Transformation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomepageManager {

    /**
     * Created on the first get() call; because the constructor is private, get() is the only way
     * to reach an instance.
     */
    private static HomepageManager mInstance;

    private CropYSmall mCropYSmall;
    private List<BSPushComponent> mComponents;
    private Tracking mTracking;

    public static HomepageManager get()
    {
        if(mInstance == null)
        {
            mInstance = new HomepageManager();
        }
        return mInstance;
    }

    private HomepageManager() { }

    /**
     * A null page is ignored and leaves the previous crop, tracking and components in place.
     * Otherwise all three are replaced, and the component list is rebuilt from scratch so repeated
     * calls do not pile up entries.
     */
    public void setData(BSPage homepage)
    {
        if(homepage == null)
            return;

        mCropYSmall = CropHelper.build(homepage);
        mTracking = homepage.getTrackingDataLayer();
        mComponents = new ArrayList<>();

        // Récupération des composants du type "push"
        for(BSComponent component : homepage.components)
        {
            // Components of any other type are dropped, so a page with no push components yields
            // an empty list rather than null.
            if(component instanceof BSPushComponent)
                mComponents.add((BSPushComponent)component);
        }
    }

    //  ---------------------------------------------------------------------------
    //	Getters
    //  ---------------------------------------------------------------------------
    public CropYSmall getCropYSmall() { return mCropYSmall; }
    public Tracking getTracking() { return mTracking; }
    public List<BSPushComponent> getComponents() { return mComponents; }

    public int getTranslationY(String index)
    {
        // Reads the crop through the singleton, which is this same instance, and resolves the
        // value for the given index against SizeManager's push helper.
        return CropHelper.getCrop(HomepageManager.get().getCropYSmall(), index, SizeManager.getPushHpHelper());
    }

    //  ---------------------------------------------------------------------------
    // IN & OUT
    //  ---------------------------------------------------------------------------
    // Called to download images of components
    public void preloadComponentsImage(@NonNull DownloadImagesListener listener)
    {
        // Filled from onNext and read in onComplete; both run in sequence on the same
        // subscription, so the list is complete when the download starts.
        final List<String> urls = new ArrayList<>();
        final Transformation transfo = CloudinaryHelper.getHomepageTransformation();

        Observable<BSPushComponent> observable = Observable.fromIterable(mComponents);

        // flatMap over a single-item Observable keeps the mapping one-to-one, giving one URL per
        // component in list order.
        observable.flatMap(component -> Observable.just(component.getImageSrc()))
                .map(s -> ImageManager.generateCloudinaryUrl(s, transfo, false))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(String url) {
                        urls.add(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the download never starts and the listener hears of the failure.
                        e.printStackTrace();
                        listener.onDownloadError();
                    }

                    @Override
                    public void onComplete() {
                        // With no components an empty array is handed to downloadOnly, and its
                        // observer decides which listener method fires.
                        ImageManager.get().downloadOnly(getDownloadObserver(listener), urls.toArray(new String[urls.size()]));
                    }
                });
    }

    /**
     * Each downloaded file is ignored; only the terminal error or completion of the whole batch
     * reaches the listener.
     */
    private Observer<File> getDownloadObserver(@NonNull final DownloadImagesListener listener)
    {
        return new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(File home) {}

            @Override
            public void onError(Throwable e) {
                listener.onDownloadError();
            }

            @Override
            public void onComplete() {
                listener.onDownloadFinished();
            }
        };
    }

    /**
     * Exactly one of these is called per preload.
     */
    public interface DownloadImagesListener
    {
        void onDownloadFinished();
        void onDownloadError();
    }

}
