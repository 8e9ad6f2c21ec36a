package com.gardadex.fashion.lists.adapters.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore with the next page number once the last visible item comes within
 * visibleThreshold of the end. It then waits until the item count grows before it can fire again.
 * Because loading starts true, the first pass that sees items only records the count.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    private RecyclerView.LayoutManager mLayoutManager;
    private OnLoadMoreListener         mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    /**
     * Returns null for any other layout manager. GridLayoutManager extends LinearLayoutManager, so
     * it must be tested before the linear case.
     */
    public static LoadMoreScrollListener build(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return new LoadMoreScrollListener((StaggeredGridLayoutManager) layoutManager);
        } else if (layoutManager instanceof GridLayoutManager) {
            return new LoadMoreScrollListener((GridLayoutManager) layoutManager);
        } else if (layoutManager instanceof LinearLayoutManager) {
            return new LoadMoreScrollListener((LinearLayoutManager) layoutManager);
        }

        return null;
    }

    public LoadMoreScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // Scales the threshold to whole rows: 5 with 3 spans means 15 items. setThreshold later
        // replaces it without scaling.
        visibleThreshold *= layoutManager.getSpanCount();
    }

    public LoadMoreScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold *= layoutManager.getSpanCount();
    }

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void setThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    /**
     * Also moves currentPage, so call it before any scrolling.
     */
    public void setStartingPage(int startingPageIndex) {
        this.currentPage = startingPageIndex;
        this.startingPageIndex = startingPageIndex;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Returns the largest of the per-span positions, or 0 for an empty array.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int lastVisibleItem = 0;

        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                lastVisibleItem = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > lastVisibleItem) {
                lastVisibleItem = lastVisibleItemPositions[i];
            }
        }

        return lastVisibleItem;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItem = 0;

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate one entry per span.
            lastVisibleItem = getLastVisibleItem(((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null));
        }
        else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;

            // An emptied list waits for new items before it can trigger a load.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            loading = true;
            // The page advances even when no listener is set.
            currentPage++;

            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore(currentPage);
            }
        }
    }

    /**
     * Call this when the data is replaced. The next rise in item count is then taken as the end of
     * a load.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
