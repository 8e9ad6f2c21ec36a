/*
 * Base for the group headers of an expandable list. A click passes the bound item's group position
 * to the listener set through setOnClickListener. It then calls the onHeaderClicked hook, which
 * subclasses may override.
 */
package com.gardadex.fashion.lists.holders.base;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.listeners.OnHeaderClickedListener;

public abstract class HeaderHolder<ItemType extends BaseItem> extends BaseHolder<ItemType> {

    private OnHeaderClickedListener mListener;

    protected HeaderHolder(ViewGroup parent, @LayoutRes int layout) {
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    protected HeaderHolder(View view) {
        super(view);
        // Unlike child rows, header clicks have no enable flag and always fire; mItem must be
        // bound first because its group position is read.
        itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(mItem.getGroupPosition());
            }
            onHeaderClicked();
        });
    }

    public void setOnClickListener(OnHeaderClickedListener listener) {
        mListener = listener;
    }

    protected void onHeaderClicked() { }

}
