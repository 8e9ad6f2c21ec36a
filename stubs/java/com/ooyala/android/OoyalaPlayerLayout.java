package com.ooyala.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the Ooyala video SDK's player layout (com.ooyala.android.OoyalaPlayerLayout), which
 * no package registry serves. It plays no video: it shows the video's poster image and keeps the
 * play/pause state its screen gives it, so the news feed and the video screen
 * run without the SDK.
 */
public class OoyalaPlayerLayout extends FrameLayout {

    private final ImageView mPoster;
    private boolean mPlaying = false;

    public OoyalaPlayerLayout(Context context) {
        this(context, null);
    }

    public OoyalaPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OoyalaPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mPoster = new ImageView(context);
        mPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mPoster, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Selects the video to show; a new video starts paused.
     */
    public void setEmbedCode(String embedCode) {
        mPlaying = false;
    }

    /**
     * Shows the image at url (or nothing for an empty url) in place of the video.
     */
    public void setPoster(String url) {
        if (url == null || url.isEmpty()) {
            mPoster.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(url).into(mPoster);
        }
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
