/*
 * Builds one collection fragment per CollectionPage, giving each its position and the total page
 * count.
 */
package com.gardadex.fashion.pagers.collections;

import android.support.v4.app.FragmentManager;

import com.gardadex.fashion.fragments.collections.BaseCollectionFragment;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.pagers.BasePagerAdapter;

import java.util.List;

public class CollectionsPagerAdapter extends BasePagerAdapter<CollectionPage, BaseCollectionFragment> {

    /**
     * Index of the page the screen opens on, compared with each built position.
     */
    private int mStartPosition;
    /**
     * When false, no page plays the enter animation, whatever its position.
     */
    private boolean mPlayAnimation;

    public CollectionsPagerAdapter(FragmentManager fm, List<CollectionPage> pages, int startPosition, boolean playAnimation) {
        super(fm, pages);
        mStartPosition = startPosition;
        mPlayAnimation = playAnimation;
    }

    @Override
    protected BaseCollectionFragment buildFragment(int position, CollectionPage data) {
        // Only the page the screen opens on plays the enter animation.
        return BaseCollectionFragment.newInstance(data, position, getCount(), mPlayAnimation && position == mStartPosition);
    }
}
