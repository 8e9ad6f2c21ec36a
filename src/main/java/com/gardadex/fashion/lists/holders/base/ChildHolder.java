/*
 * Base for the child rows of an expandable list. A click on the row sends the bound item's group
 * and child positions to the listener set through setOnClickListener. It then calls the
 * onChildClicked hook for subclasses.
 */
package com.gardadex.fashion.lists.holders.base;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.listeners.OnChildClickedListener;

public abstract class ChildHolder<T extends BaseItem> extends BaseHolder<T> {

    private OnChildClickedListener mListener;
    private boolean mIsClickEnabled = true; // click enabled by default

    protected ChildHolder(ViewGroup parent, @LayoutRes int layout) {
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    protected ChildHolder(View view) {
        super(view);
        // An item must be bound before the first click, because the handler reads the positions
        // from mItem.
        itemView.setOnClickListener(v -> {
            if(mIsClickEnabled) {
                if (mListener != null) {
                    mListener.onClick(mItem.getGroupPosition(), mItem.getChildPosition());
                }
                // The hook runs even when no listener is set, provided clicks are enabled.
                onChildClicked();
            }
        });
    }

    public void setOnClickListener(OnChildClickedListener listener) {
        mListener = listener;
    }

    protected void onChildClicked() { }

}
