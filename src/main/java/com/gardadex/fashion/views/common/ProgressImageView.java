/*
 * An image slot with an overlaid indeterminate progress bar and a solid placeholder colour behind
 * the image. Callers bracket a load with onLoadingStart, which shows the bar and paints the
 * placeholder as the image's background, and onLoadingEnd, which hides the bar and can clear that
 * background. XML attributes can tint the image, set the placeholder colour and colour the
 * progress bar. getImageView exposes the inner image view.
 */
package com.gardadex.fashion.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.gardadex.fashion.R;
import com.gardadex.fashion.views.ColorProgressBar;

public class ProgressImageView extends RelativeLayout {

    private AppCompatImageView mImageView;
    private ColorProgressBar mProgressView;

    /**
     * Applied to the image only when onLoadingStart runs, so a new colour from setPlaceHolderColor
     * shows on the next load.
     */
    private ColorDrawable mPlaceHolder;

    //Constructor
    public ProgressImageView(Context context) {
        super(context);
        initializeViews(context, null);
    }

    //Inflates the views in the layout.
    // context   - current context for the view.
    //attrs - The attributes of the XML tag that is inflating the view.
    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context, attrs);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context, attrs);
    }

    private void initializeViews(Context context, AttributeSet attrs) {
        LayoutInflater dispatcher = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated directly into this layout, so the lookups below find the children on this view.
        dispatcher.inflate(R.layout.progress_image, this);

        mImageView = findViewById(R.id.imageView);
        mProgressView = findViewById(R.id.progressBar);

        // Opaque default, kept unless the placeholderColor attribute or setPlaceHolderColor
        // replaces it.
        mPlaceHolder = new ColorDrawable(Color.argb(255, 246, 246, 246));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressImageView);

            // Each attribute is applied only when present, so the getColor fallbacks are never
            // reached and absent attributes leave the views untouched.
            if (a.hasValue(R.styleable.ProgressImageView_piv_tintColor)) {
                int color = a.getColor(R.styleable.ProgressImageView_piv_tintColor, Color.WHITE);
                // SRC_ATOP paints the colour over the image's opaque pixels only, so its
                // transparency is kept.
                mImageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }

            if (a.hasValue(R.styleable.ProgressImageView_piv_placeholderColor)) {
                int color = a.getColor(R.styleable.ProgressImageView_piv_placeholderColor, Color.WHITE);
                mPlaceHolder = new ColorDrawable(color);
            }

            if (a.hasValue(R.styleable.ProgressImageView_piv_progressColor)) {
                int color = a.getColor(R.styleable.ProgressImageView_piv_progressColor, Color.BLACK);
                mProgressView.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }

            a.recycle();
        }
    }

    @Override
    public boolean performClick() {
        // Always reports the click as handled, whatever the listener did.
        super.performClick();
        return true;
    }

    public void setPlaceHolderColor(int color) {
        mPlaceHolder = new ColorDrawable(color);
    }

    /**
     * Shows the progress indicator; the arguments are not used.
     * @param url - The url of the image
     */
    public void load(String url, boolean crossFade, DiskCacheStrategy strategy, RequestListener listener) {
        mProgressView.setVisibility(VISIBLE);
    }

    public void onLoadingStart() {
        mProgressView.setVisibility(VISIBLE);
        mImageView.setBackground(mPlaceHolder);
    }

    public void onLoadingEnd(boolean needBackgroundClear) {
        mProgressView.setVisibility(GONE);
        // Pass false to keep the placeholder behind an image that is partly transparent or smaller
        // than the view.
        if (needBackgroundClear) {
            mImageView.setBackground(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is inflated from XML, so there the bar starts hidden; an
        // instance built in code keeps the bar visibility that the layout gives it.
        mProgressView.setVisibility(GONE);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * These forward to the inner image view, not to this container.
     */
    public void setAdjustViewBounds(boolean flag) { mImageView.setAdjustViewBounds(flag); }

    public void setScaleType(ImageView.ScaleType scaleType){
        mImageView.setScaleType(scaleType);
    }

}
