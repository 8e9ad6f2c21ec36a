/*
 * Base RecyclerView adapter that keeps a backing list of items, binds each one to a BaseHolder,
 * and wraps its RecyclerView for load-more paging, scroll queries, layout managers and item
 * decorations. Items that are BaseItem instances supply the view type, the grid span size and
 * per-item drawing and offsets; any other item gets view type -1, a full row and no decoration.
 * The protected add, remove and clear methods do not notify the adapter, so subclasses must call a
 * notify method after using them, while update() swaps the list and notifies in one step. The
 * adapter also tracks which holders are bound, from bind until recycle.
 */
package com.gardadex.fashion.lists.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardadex.fashion.lists.adapters.helper.LoadMoreScrollListener;
import com.gardadex.fashion.lists.decoration.HeaderItemDecoration;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.BaseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecyclerAdapter<ItemType> extends RecyclerView.Adapter<BaseHolder> {

    /**
     * All scroll, layout-manager and decoration helpers act on this RecyclerView, which is fixed
     * at construction.
     */
    private RecyclerView mRecyclerView;
    private LoadMoreScrollListener mLoadMoreScrollListener;
    /**
     * Stored as given, not copied, so the caller's later changes show in the adapter; the list
     * must support add and remove if the protected mutators are used.
     */
    private List<ItemType> mData;
    /**
     * Holds the holders bound since their last recycle; onBindViewHolder adds them and
     * onViewRecycled removes them.
     */
    private Set<BaseHolder> mRenderedHolders;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        // Starts from an empty mutable ArrayList, so the add methods work straight away.
        this(recyclerView, new ArrayList<ItemType>());
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<ItemType> data) {
        mRecyclerView = recyclerView;
        mData = data;
        mRenderedHolders = new HashSet<>();
    }

    /*
    * Load more
    * */

    public void enableLoadMore(LoadMoreScrollListener.OnLoadMoreListener onLoadMoreListener) {
        // Removing any earlier listener first keeps at most one load-more listener attached;
        // otherwise, a second call would stack two.
        disableLoadMore();
        // The layout manager is read now, so it must be set before this call; when build returns
        // null, no listener is attached and load more stays off.
        mLoadMoreScrollListener = LoadMoreScrollListener.build(mRecyclerView.getLayoutManager());
        if (mLoadMoreScrollListener != null) {
            mLoadMoreScrollListener.setOnLoadMoreListener(onLoadMoreListener);
            mRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
        }
    }

    public void disableLoadMore() {
        if (mLoadMoreScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
            mLoadMoreScrollListener = null;
        }
    }

    /**
     * Applies only to the listener that exists now: a call made before enableLoadMore is lost, and
     * a later enableLoadMore builds a fresh listener without it.
     */
    public void setLoadMoreThreshold(int threshold) {
        if (mLoadMoreScrollListener != null) {
            mLoadMoreScrollListener.setThreshold(threshold);

        }
    }

    public void setLoadMoreStartingPage(int startingPage) {
        if (mLoadMoreScrollListener != null) {
            mLoadMoreScrollListener.setStartingPage(startingPage);
        }
    }

    /*
    * Datas
    * */

    public void update(List<ItemType> data) {
        // Swaps in the caller's list itself; later protected mutations change that same list.
        mData = data;
        notifyDataSetChanged();
    }

    protected ItemType getItem(int position) {
        return mData.get(position);
    }

    /**
     * Does not notify the adapter; the caller must send the matching notify call.
     */
    protected void addItem(ItemType data) {
        mData.add(data);
    }

    protected void addItem(int position, ItemType data) {
        mData.add(position, data);
    }

    protected void removeItem(int position) {
        mData.remove(position);
    }

    /**
     * Start is inclusive and end exclusive, so removeItems(2, 5) removes positions 2, 3 and 4; an
     * invalid range throws IndexOutOfBoundsException.
     */
    protected void removeItems(int start, int end) {
        mData.subList(start, end).clear();
    }

    protected void clearItems() {
        mData.clear();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    protected List<ItemType> getItems() {
        return mData;
    }

    public Set<BaseHolder> getRenderedHolders() {
        // The unmodifiable view is backed by the set, so it reflects later binds and recycles.
        return Collections.unmodifiableSet(mRenderedHolders);
    }

    /*
    * Scroll
    * */

    public int getRecyclerScrollState() {
        return mRecyclerView.getScrollState();
    }

    public int getFirstVisibleItem() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so grids are covered; other layout
        // managers give -1, the same value as RecyclerView.NO_POSITION that an empty list returns.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    public int getFirstCompletelyVisibleItem() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }

    public int getLastVisibleItem() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    public int getLastCompletelyVisibleItem() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Returns null when no bound holder sits at that position, for example one scrolled off
     * screen.
     */
    public RecyclerView.ViewHolder getViewHolderFromLayoutPosition(int position) {
        return mRecyclerView.findViewHolderForLayoutPosition(position);
    }

    public RecyclerView.ViewHolder getViewHolderFromAdapterPosition(int position) {
        return mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    public void stopScroll() {
        mRecyclerView.stopScroll();
    }

    public void scrollToPosition(int position) {
        // The scroll is animated (smooth), not an instant jump.
        mRecyclerView.smoothScrollToPosition(position);
    }

    /*
    * Layout
    * */

    public LinearLayoutManager getLayoutManager(Context context) {
        // These factories only build a manager; the caller must still set it on the RecyclerView.
        return new LinearLayoutManager(context);
    }

    public LinearLayoutManager getLayoutManager(Context context, int orientation, boolean reverseLayout) {
        return new LinearLayoutManager(context, orientation, reverseLayout);
    }

    public GridLayoutManager getLayoutManager(Context context, final int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        // The span lookup reads the adapter's items, so the grid's row layout follows each
        // BaseItem's span size.
        layoutManager.setSpanSizeLookup(getSpanSizeLookup(spanCount));
        return layoutManager;
    }

    private GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items that are not BaseItem, or that return MAX_SPAN_SIZE, fill the whole row. For
                // example, with spanCount 3 such an item spans 3.
                ItemType item = getItem(position);
                int spanSize = BaseItem.MAX_SPAN_SIZE;
                if (item instanceof BaseItem) {
                    spanSize = ((BaseItem) item).getSpanSize();
                }
                // For example, with spanCount 3, an item whose span size is 2 takes two of the
                // three columns.
                return spanSize != BaseItem.MAX_SPAN_SIZE ? spanSize : spanCount;
            }
        };
    }

    public void enableStickyHeader() {
        // The header data comes from getStickyHeaderInterface(), which returns null here unless a
        // subclass overrides it; each call adds another decoration.
        mRecyclerView.addItemDecoration(new HeaderItemDecoration(mRecyclerView, getStickyHeaderInterface()));
    }

    public void enableItemDecoration() {
        // With no divider, BaseItem draw callbacks receive a null drawable.
        enableItemDecoration(null);
    }

    public void enableItemDecoration(Drawable divider) {
        // Each call adds another decoration, so calling twice runs every item's callbacks twice.
        mRecyclerView.addItemDecoration(getItemDecoration(divider));
    }

    private RecyclerView.ItemDecoration getItemDecoration(final Drawable divider) {
        return new RecyclerView.ItemDecoration() {

            private Drawable mDrawable = divider;

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int size = parent.getChildCount();
                // The loop stops at size - 1, so the last attached child gets no onDraw call; with
                // 5 children, only indices 0–3 draw.
                for (int i = 0; i < size - 1; i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // A child can report NO_POSITION while it is being removed. Such children have
                    // no item.
                    if (position != RecyclerView.NO_POSITION) {
                        ItemType item = getItem(position);
                        if (item instanceof BaseItem) {
                            ((BaseItem) item).onDraw(position, mDrawable, c);
                        }
                    }
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int size = parent.getChildCount();
                // As in onDraw, the last attached child is skipped.
                for (int i = 0; i < size - 1; i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        ItemType item = getItem(position);
                        if (item instanceof BaseItem) {
                            ((BaseItem) item).onDrawOver(position, mDrawable, c);
                        }
                    }
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Unlike the draw callbacks, offsets are asked for every child, including the
                // last.
                int position = parent.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    ItemType item = getItem(position);
                    if (item instanceof BaseItem) {
                        ((BaseItem) item).getItemOffsets(position, outRect, view);
                    }
                }
            }
        };
    }

    /*
    * RecyclerView.Adapter implementation
    * */

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The item is bound before display() runs, and the holder is recorded only after both
        // steps.
        holder.bind(getItem(position));
        holder.display();
        mRenderedHolders.add(holder);
    }

    @Override
    public void onViewRecycled(BaseHolder holder) {
        // Keeps the tracked set limited to holders that currently show data.
        this.mRenderedHolders.remove(holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemType item = getItem(position);
        // Non-BaseItem items report -1, so a subclass's view creation must handle view type -1.
        int viewType = -1;
        if (item instanceof BaseItem) {
            viewType = ((BaseItem) item).getViewType();
        }
        return viewType;
    }

    /*
    * Sticky header
    * */

    protected HeaderItemDecoration.StickyHeaderInterface getStickyHeaderInterface() {
        // Default for enableStickyHeader; subclasses that use sticky headers override it to supply
        // the header data.
        return null;
    }
}
