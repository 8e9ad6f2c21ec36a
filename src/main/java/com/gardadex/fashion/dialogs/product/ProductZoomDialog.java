/*
 * Shows a fullscreen dialog for zooming on one product's images. showDialog packs the image URLs,
 * start index and focus point into arguments. init reads them back, builds a row of thumbnails
 * only when there is more than one image, and schedules the first load. Each selection goes
 * through updateCurrentImage, which highlights the matching thumbnail and loads the zoom-sized
 * image through Glide with a progress view shown. When the load succeeds the image is zoomed two
 * times on the focus point. Thumbnail taps repeat that path and also post an
 * ImageIndexChangedEvent.
 */
package com.gardadex.fashion.dialogs.product;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.dialogs.ImmersiveDialogFragment;
import com.gardadex.fashion.events.products.ImageIndexChangedEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductZoomDialog extends ImmersiveDialogFragment
{
    public static final String DIALOG_TAG = "ProductZoomDialog";

    private static final String ARG_PRODUCT_POSITION = "arg_product_position";
    private static final String ARG_IMAGES_URLS      = "arg_images_urls";
    private static final String ARG_POSITION_START   = "arg_position_start";
    private static final String ARG_X                = "arg_x";
    private static final String ARG_Y                = "arg_y";

    /**
     * Thumbnails other than the current one are drawn at 30% opacity; the current one is fully
     * opaque.
     */
    private static final float ALPHA_IMAGE_NOT_SELECTED = 0.3f;
    private static final float ALPHA_IMAGE_SELECTED     = 1f;

    /**
     * Marks that no thumbnail has been highlighted yet, so there is no previous one to dim.
     */
    private static final int NO_IMAGE_SELECTED = -1;

    @BindView(R.id.product_zoom_thumbnails)
    LinearLayout mThumbnails;

    @BindView(R.id.product_zoom_image)
    TouchImageView mImage;

    @BindView(R.id.product_zoom_progress)
    View mProgress;

    /**
     * Index of the product in its caller's list, passed back unchanged in ImageIndexChangedEvent;
     * it is -1 when the argument is absent.
     */
    private int                 mProductPosition;
    private List<String>        mImages;
    private boolean             mDisplayThumbnails;
    private int                 mCurrentImage;
    /**
     * Focus point for the first default zoom, where 0.5 on both axes is the center;
     * handleDefaultZoom resets it to the center after one use.
     */
    private float               mFocusX;
    private float               mFocusY;

    public static void showDialog(final FragmentManager fragmentManager,
                                  final int productPosition,
                                  final ArrayList<String> images,
                                  final int startPosition,
                                  final float x,
                                  final float y)
    {
        final ProductZoomDialog dialog = new ProductZoomDialog();

        final Bundle args = new Bundle();
        // Asks for fullscreen through a literal key rather than one of the constants above.
        args.putBoolean("arg_is_fullscreen", true);
        args.putInt(ARG_PRODUCT_POSITION, productPosition);
        args.putStringArrayList(ARG_IMAGES_URLS, images);
        args.putInt(ARG_POSITION_START, startPosition);
        args.putFloat(ARG_X, x);
        args.putFloat(ARG_Y, y);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, DIALOG_TAG);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_product_zoom;
    }

    @Override
    protected void init(final View view)
    {
        final Bundle args = getArguments();
        if (args != null)
        {
            mProductPosition = args.getInt(ARG_PRODUCT_POSITION, -1);
            mImages          = args.getStringArrayList(ARG_IMAGES_URLS);
            mFocusX          = args.getFloat(ARG_X, 0.5f);
            mFocusY          = args.getFloat(ARG_Y, 0.5f);

            if (mImages != null)
            {
                // With a single image there is nothing to switch to, so the thumbnail strip is
                // hidden and handleThumbnails is never called.
                mDisplayThumbnails = mImages.size() > 1;

                if (mDisplayThumbnails)
                {
                    mThumbnails.setVisibility(View.VISIBLE);
                    int i = 0;
                    // Each thumbnail is tagged with its index, so three URLs give children tagged
                    // 0, 1 and 2, and child index equals image index.
                    for (final String url : mImages) mThumbnails.addView(createImage(url, i++));
                }
                else mThumbnails.setVisibility(View.GONE);

                // Reset before the first selection so handleThumbnails only highlights and does
                // not dim any thumbnail.
                mCurrentImage = NO_IMAGE_SELECTED;

                final int startPosition = args.getInt(ARG_POSITION_START, 0);
                // The first image loads only after this 200 ms delay, not during init. A start
                // index outside the list, such as 5 with three images, loads nothing and
                // highlights no thumbnail.
                mThumbnails.postDelayed(() -> updateCurrentImage(startPosition), 200L);
            }
        }
    }

    private ImageView createImage(final String url, final int position)
    {
        final ImageView img = new ImageView(getContext());

        final int size = Resources.getDimensionInt(R.dimen.products_zoom_thumbnail_size);
        ViewHelper.setSize(img, size, size);

        img.setAlpha(ALPHA_IMAGE_NOT_SELECTED);

        img.setOnClickListener(mThumbnailClickListener);
        // The click listener reads this tag back with an int cast, so it must stay an Integer
        // index.
        img.setTag(R.id.key_position, position);

        // Thumbnails use a separate, smaller transformation from the full zoom image loaded in
        // updateCurrentImage.
        final String urlTransformed = ImageManager.generateCloudinaryUrl(url, CloudinaryHelper.getPdpZoomThumbnailTransformation(), true);
        ImageManager.get().loadImage(img, urlTransformed);

        return img;
    }

    private void updateCurrentImage(final int index)
    {
        // Out-of-range indexes are ignored without showing progress, so the previous image stays
        // on screen.
        if (index >= 0 && index < mImages.size())
        {
            if (mDisplayThumbnails) handleThumbnails(index);

            final String url = ImageManager.generateCloudinaryUrl(mImages.get(index), CloudinaryHelper.getPdpZoomTransformation(), true);
            showProgress();
            // The request is sized to the screen and its disk cache keeps the fetched source data,
            // so switching back to an image can reuse it.
            GlideApp.with(mImage.getContext())
                    .load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT)
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            hideProgress();
                            // Returning false lets Glide carry on with its normal failure
                            // handling; only the progress view is hidden here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            hideProgress();
                            // Glide calls this before the drawable is set into the view when false
                            // is returned, so the zoom is posted to run afterwards.
                            mImage.postDelayed(ProductZoomDialog.this::handleDefaultZoom, 20L);
                            return false;
                        }
                    })
                    .into(mImage);
        }
    }

    private void handleDefaultZoom()
    {
        mImage.setZoom(2f, mFocusX, mFocusY);
        // Only the first image zooms on the given point, later ones on the center
        mFocusX = 0.5f;
        mFocusY = 0.5f;
    }

    /**
     * For example, moving from image 0 to image 2 sets child 0 to 0.3 alpha and child 2 to 1.0.
     */
    private void handleThumbnails(final int position)
    {
        if (mCurrentImage != NO_IMAGE_SELECTED) setCurrentImageAlpha(ALPHA_IMAGE_NOT_SELECTED);

        mCurrentImage = position;

        setCurrentImageAlpha(ALPHA_IMAGE_SELECTED);
    }

    private void setCurrentImageAlpha(final float alpha)
    {
        // Guards against an index with no thumbnail child, such as when the strip was never
        // filled.
        if (mCurrentImage >= 0 && mCurrentImage < mThumbnails.getChildCount())
        {
            mThumbnails.getChildAt(mCurrentImage).setAlpha(alpha);
        }
    }

    @OnClick(R.id.product_zoom_close)
    void onClose()
    {
        onBack();
    }

    /**
     * The image switches first, then the product position and new index are posted so other
     * screens can follow the selection.
     */
    private final View.OnClickListener mThumbnailClickListener = view ->
    {
        final int position = (int) view.getTag(R.id.key_position);
        updateCurrentImage(position);

        ImageIndexChangedEvent.post(mProductPosition, position);
    };

    /**
     * Visible from the start of each image request until Glide reports success or failure.
     */
    protected void showProgress()
    {
        mProgress.setVisibility(View.VISIBLE);
    }

    protected void hideProgress()
    {
        mProgress.setVisibility(View.GONE);
    }
}
