/*
 * Base RecyclerView holder for the list's rows: it either inflates a layout or wraps a ready view,
 * stores the item from bind in mItem, and leaves display to subclasses. Subclass click handlers
 * read mItem, so bind must run before any click is handled.
 */
package com.gardadex.fashion.storelocator.expandable.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.storelocator.expandable.items.BaseItem;

/**
 * All holders inherit from this class.
 */
public abstract class BaseHolder<T extends BaseItem> extends RecyclerView.ViewHolder {

    protected T mItem;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself;
     * attaching here as well would add the view to the parent twice.
     */
    public BaseHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseHolder(View v) {
        super(v);
    }

    /**
     * Binds an incoming stuff.
     *
     * @param item {@link BaseItem}.
     */

    public void bind(T item) {
        mItem = item;
    }

    public abstract void display();

    public Context getContext() {
        return itemView.getContext();
    }

}
