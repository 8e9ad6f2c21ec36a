package com.gardadex.fashion.pagers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * One fragment per data item. getItem returns the fragment that is live at a position (the
 * activities call methods on it), or null when the pager holds none there; a fragment is built
 * with buildFragment only when the pager asks for a page it does not have.
 */
public abstract class BasePagerAdapter<D, F extends Fragment> extends FragmentStatePagerAdapter {

    private List<D> mData;
    private SparseArray<F> mFragments = new SparseArray<>();
    private boolean mInstantiating;

    public BasePagerAdapter(FragmentManager fm, List<D> data) {
        super(fm);
        mData = data;
    }

    protected abstract F buildFragment(int position, D data);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public F getItem(int position) {
        F fragment = mFragments.get(position);
        // Only the pager's own request (from instantiateItem) builds a fragment.
        if (fragment == null && mInstantiating) {
            fragment = buildFragment(position, mData.get(position));
        }
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item;
        mInstantiating = true;
        try {
            item = super.instantiateItem(container, position);
        } finally {
            mInstantiating = false;
        }
        // Also keeps the fragments the pager restores from a saved state.
        mFragments.put(position, (F) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
