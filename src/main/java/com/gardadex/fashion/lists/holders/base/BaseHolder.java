/*
 * Root of the list holders. It builds the row view, binds the annotated fields and stores whatever
 * item bind receives. Subclasses render that item in display, so callers must call bind before
 * display.
 */
package com.gardadex.fashion.lists.holders.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseHolder<ItemType> extends RecyclerView.ViewHolder {

    protected ItemType mItem;

    public BaseHolder(ViewGroup parent, @LayoutRes int layout) {
        // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public BaseHolder(View view) {
        super(view);
        // Fields are bound here, so subclass constructors can use them right after super, as
        // LegalPriceHolder does.
        ButterKnife.bind(this, view);
    }

    public abstract void display();

    public void release() { }

    public Context getContext() {
        return itemView.getContext();
    }

    public void bind(ItemType item) {
        mItem = item;
    }
}
