/*
 * Feeds a RecyclerView-based slideshow for one news entry: refresh rebuilds the item list from a
 * BaseData, putting its main image first and then each slideshow image. Each ImageHolder loads its
 * item's sheet image and stores the whole BaseData and the item index as view tags. A fullscreen
 * gesture on an image opens NewsFullscreenDialog with that same BaseData and index, so the dialog
 * can start on the tapped image.
 */
package com.gardadex.fashion.pagers.news;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardadex.fashion.R;
import com.gardadex.fashion.dialogs.NewsFullscreenDialog;
import com.gardadex.fashion.helpers.gesture.OpenFullscreenGesture;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.news.NewsSlideshowItem;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.ImageNews;
import com.gardadex.fashion.views.common.ProgressImageView;

public class NewsSlideshowPagerAdapter extends BaseRecyclerAdapter<NewsSlideshowItem> {

    private BaseData mData;

    public NewsSlideshowPagerAdapter(RecyclerView list) {
        super(list);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(parent);
    }

    /**
     * A null argument leaves the current items and mData untouched.
     */
    public void refresh(BaseData data) {
        if (data == null) return;
        clearItems();
        mData = data;
        // The main image takes position 0 and slideshow entries follow from 1, so a slideshow of
        // three images yields positions 0 to 3.
        addItem(new NewsSlideshowItem(mData.getImageNews(), 0));
        int position = 1;
        for (ImageNews news : mData.getSlideshow()) {
            addItem(new NewsSlideshowItem(news, position++));
        }
        notifyDataSetChanged();
    }

    public class ImageHolder extends BaseHolder<NewsSlideshowItem> implements OpenFullscreenGesture.FullscreenGestureListener {
        ProgressImageView mImage;

        public ImageHolder(ViewGroup parent) {
            super(parent, R.layout.item_slideshow_image);
            mImage = (ProgressImageView) itemView;
            mImage.setOnTouchListener(new OpenFullscreenGesture(getContext(), this));
        }

        @Override
        public void display() {
            mImage.setTag(R.id.key_data, mData);
            mImage.setTag(R.id.key_position, mItem.getPosition());
            ImageManager.get().loadImage(mImage, mItem.getData().imageSheet);
        }

        @Override
        public void openFullscreen(float x, float y) {
            Context context = getContext();
            // The dialog needs a support FragmentManager, so the gesture does nothing when the
            // holder's context isn't an AppCompatActivity.
            if (context instanceof AppCompatActivity) {
                NewsFullscreenDialog.display(((AppCompatActivity) context).getSupportFragmentManager(), mData, mItem.getPosition());
            }
        }
    }
}
