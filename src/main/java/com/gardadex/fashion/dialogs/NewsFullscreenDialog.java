package com.gardadex.fashion.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.adapters.news.NewsFullscreenAdapter;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.ImageNews;
import com.gardadex.fashion.views.common.PagerRecyclerView;

import java.util.ArrayList;

/**
 * Full-screen, zoomable pages of a news item's images: its lead image, then, for a slideshow, each
 * slideshow image.
 */
public class NewsFullscreenDialog extends ImmersiveDialogFragment
{
    private static final String DIALOG_TAG = NewsFullscreenDialog.class.getSimpleName();

    private static final String ARG_URLS = "arg_urls";
    private static final String ARG_POSITION = "arg_position";

    @BindView(R.id.news_fullscreen_pager)
    PagerRecyclerView mPager;

    /**
     * Display the dialog
     *
     * @param fm       the FragmentManager
     * @param data     the news item whose zoom images are paged
     * @param position the page shown first (0 = the lead image)
     */
    public static NewsFullscreenDialog display(FragmentManager fm, BaseData data, int position)
    {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(data.getImageNews().imageZoom);
        // Only slideshow items have their slideshow image URLs built.
        if (data.isDiapo())
        {
            for (ImageNews image : data.getSlideshow())
                urls.add(image.imageZoom);
        }

        NewsFullscreenDialog dialog = new NewsFullscreenDialog();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        args.putStringArrayList(ARG_URLS, urls);
        args.putInt(ARG_POSITION, position);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.show(fm, DIALOG_TAG);

        return dialog;
    }

    //--------------------------------------------------------------------------
    // Clicks
    //--------------------------------------------------------------------------

    @OnClick(R.id.news_fullscreen_close)
    void onClose()
    {
        onBack();
    }

    //--------------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------------

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_news_fullscreen;
    }

    @Override
    protected void init(View view)
    {
        Bundle args = getArguments();

        NewsFullscreenAdapter adapter = new NewsFullscreenAdapter(mPager);
        mPager.setLayoutManager(adapter.getLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPager.setAdapter(adapter);
        adapter.refresh(args.getStringArrayList(ARG_URLS));
        mPager.scrollToPosition(args.getInt(ARG_POSITION, 0));
    }
}
