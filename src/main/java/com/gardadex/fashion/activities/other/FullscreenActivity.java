/*
 * Shows one remote image full screen in a zoomable image view. Callers launch it through start,
 * which packs the URL and two float coordinates into the intent. init then reads the URL back and
 * loads it with Glide, or closes the screen at once when no usable URL was passed. The close
 * button just finishes the activity.
 */
package com.gardadex.fashion.activities.other;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.views.common.TouchImageView;

public class FullscreenActivity extends BaseActivity
{
    // *********************************************************************************************
    // CONSTS
    // *********************************************************************************************

    private static final String ARG_IMAGE_URL       = "arg_image_url";
    private static final String ARG_X               = "arg_x";
    private static final String ARG_Y               = "arg_y";

    // *********************************************************************************************
    // STATIC METHODS
    // *********************************************************************************************

    public static void start(Context context, String url, float x, float y)
    {
        // All three values travel as intent extras under the ARG_ keys, so init can read them back
        // after the activity is created; launching itself goes through BaseActivity.start.
        Intent intent = new Intent(context, FullscreenActivity.class);
        intent.putExtra(ARG_IMAGE_URL, url);
        intent.putExtra(ARG_X, x);
        intent.putExtra(ARG_Y, y);
        BaseActivity.start(context, intent);
    }

    // *********************************************************************************************
    // VIEWS
    // *********************************************************************************************

    @BindView(R.id.fullscreen_picture)
    TouchImageView mImage;

    // *********************************************************************************************
    // CLICKS
    // *********************************************************************************************

    @OnClick(R.id.fullscreen_close)
    void close() { finish(); }

    // *********************************************************************************************
    // LIFECYCLE
    // *********************************************************************************************

    @Override
    protected int getLayoutId() { return R.layout.activity_fullscreen; }

    /**
     * Runs after the layout is bound, since it uses mImage. A null or empty URL finishes the
     * activity before anything is shown, so an empty screen never stays open.
     */
    @Override
    protected void init()
    {
        Intent intent = getIntent();
        String url = intent.getStringExtra(ARG_IMAGE_URL);

        if (url != null && !url.isEmpty())
        {
            mImage.setZoom(0.99f);

            // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and the memory
            // cache stays enabled. override asks Glide for a result sized to the stored screen
            // dimensions, so a very large source is decoded no bigger than needed for the screen.
            GlideApp.with(mImage.getContext())
                    .load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT)
                    .into(mImage);
        }
        else
            finish();
    }
}
