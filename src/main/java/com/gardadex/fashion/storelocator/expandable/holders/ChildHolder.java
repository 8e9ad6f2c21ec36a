package com.gardadex.fashion.storelocator.expandable.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.storelocator.expandable.items.ChildItem;
import com.gardadex.fashion.storelocator.expandable.listeners.OnChildClickedListener;

/**
 * Holder for {@link ChildItem}.
 *
 * @param <T> View holder for a Child.
 */
public abstract class ChildHolder<T> extends BaseHolder<ChildItem<T>> {

    private OnChildClickedListener mListener;

    /**
     * The click handler reads mItem, so the holder must be bound before it can be clicked. With no
     * listener set, clicks are ignored.
     */
    protected ChildHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        itemView.setOnClickListener((view) -> {
            if (mListener != null) {
                // Sends back the positions stored in the item, group first, not the adapter
                // position.
                mListener.onClick(mItem.getGroupPosition(), mItem.getChildPosition());
            }
        });
    }

    /**
     * Sets a listener for click on item.
     *
     * @param listener {@link OnChildClickedListener} for click on item.
     */
    public void setOnClickListener(OnChildClickedListener listener) {
        mListener = listener;
    }
}
