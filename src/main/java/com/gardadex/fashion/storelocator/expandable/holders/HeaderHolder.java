/*
 * Abstract holder for header rows. A click reports the bound header's position to the listener, if
 * one is set, and then calls onHeaderClicked, which subclasses may override to animate the header.
 */
package com.gardadex.fashion.storelocator.expandable.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.storelocator.expandable.items.HeaderItem;
import com.gardadex.fashion.storelocator.expandable.listeners.OnHeaderClickedListener;

/**
 * Header holder.
 *
 * @param <T> type of header.
 */
public abstract class HeaderHolder<T> extends BaseHolder<HeaderItem<T>> {

    private OnHeaderClickedListener mListener;

    protected HeaderHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        itemView.setOnClickListener((v) -> {
            // callback and header click animation.
            if (mListener != null) {
                // Relies on bind having set mItem before the first click on the row.
                mListener.onClick(mItem.getPosition());
            }
            // Called whether or not a listener is set, so the header animation never depends on
            // one.
            onHeaderClicked();
        });
    }

    public void setOnClickListener(OnHeaderClickedListener listener) {
        mListener = listener;
    }

    /**
     * Header click animation.
     */
    protected void onHeaderClicked() {
        // Do nothing here.
    }

}
