/*
 * Pins a copy of the current section's header over the top of the list. The decoration inflates,
 * binds and measures one detached header view, caches it, and paints it in onDrawOver. The touch
 * listener added in the constructor reads mHeaderBottom and mHeaderPosition as the last draw left
 * them, so taps are judged against what was actually on screen. A data observer is registered on
 * the adapter at draw time and clears mHeaderPosition on any change, so the cached view is rebound
 * at the next draw.
 */
package com.gardadex.fashion.lists.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pins a copy of the header of the topmost visible item over the top of the list. The next header
 * pushes it up as it arrives. A tap on the pinned copy goes to onHeaderClicked, not to the row
 * beneath it.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The adapter-side callbacks. When getHeaderPositionForItem returns NO_POSITION, or a position
     * for which isHeader is false, nothing is pinned. getHeaderLayout is compared by value with
     * the cached layout id, so a different id forces a fresh inflation.
     */
    public interface StickyHeaderInterface {

        /**
         * Position of the header the item belongs to.
         */
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        /**
         * Called on the same reused view for every header that shares a layout, so it must set
         * every field the header shows or stale data from the previous header remains.
         */
        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);

        void onHeaderClicked(int headerPosition);
    }

    private StickyHeaderInterface mListener;

    /**
     * Single cached header view, built with attachToRoot false and only ever drawn onto the
     * canvas.
     */
    private View mHeader;
    /**
     * Position whose data is bound into mHeader; NO_POSITION forces a rebind and remeasure on the
     * next draw.
     */
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    /**
     * Layout id mHeader was inflated from; a different id from the listener replaces the view.
     */
    private int mHeaderLayout;
    // Bottom of the pinned copy as last drawn; 0 when none is drawn
    private int mHeaderBottom;

    /**
     * Adapter the observer is currently registered on, compared by reference in observeAdapter.
     */
    private RecyclerView.Adapter mObservedAdapter;
    /**
     * Every range callback routes into onChanged, since inserts, removals and moves can all change
     * which data sits at the cached position.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Rebinds the pinned copy at the next draw
            mHeaderPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public HeaderItemDecoration(RecyclerView recyclerView, StickyHeaderInterface listener) {
        mListener = listener;

        // Movement beyond this distance on either axis turns a pending tap into a drag.
        final int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

            private boolean mDownOnHeader;
            private float mDownX, mDownY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = e.getX();
                        mDownY = e.getY();
                        // mHeaderBottom > 0 excludes frames where nothing was pinned; y is
                        // measured from the list's top, and the copy starts at offset (0 or
                        // negative), so y <= bottom means the finger is on it.
                        mDownOnHeader = mHeaderBottom > 0 && e.getY() <= mHeaderBottom;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, with a slop of 8 px, a down at y=20 followed by a move to
                        // y=30 (10 > 8) drops the tap, so a scroll that starts on the header still
                        // scrolls.
                        if (Math.abs(e.getX() - mDownX) > touchSlop || Math.abs(e.getY() - mDownY) > touchSlop) {
                            mDownOnHeader = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Checked again because the list may have scrolled and redrawn between
                        // down and up, moving or removing the pinned copy.
                        if (mDownOnHeader && mHeaderBottom > 0 && e.getY() <= mHeaderBottom
                                && mHeaderPosition != RecyclerView.NO_POSITION) {
                            mDownOnHeader = false;
                            mListener.onHeaderClicked(mHeaderPosition);
                            // Taking the up cancels the tap on the row under the pinned copy.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mDownOnHeader = false;
                        break;
                }
                // Down and move are never claimed, so the list still scrolls normally under the
                // header.
                return false;
            }
        });
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Runs before any position is read, so a swapped adapter invalidates the cached header
        // first.
        observeAdapter(parent);
        // Reset first so that every early return below leaves "nothing pinned" for the touch
        // listener.
        mHeaderBottom = 0;

        // Child 0 is taken as the topmost visible row; an empty list draws nothing.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topPosition = parent.getChildAdapterPosition(topChild);
        // A child with no adapter position, such as one being animated out, pins nothing for this
        // frame.
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = mListener.getHeaderPositionForItem(topPosition);
        if (headerPosition == RecyclerView.NO_POSITION || !mListener.isHeader(headerPosition)) {
            return;
        }

        View header = getHeaderView(parent, headerPosition);

        // The next header pushes the pinned copy up once it reaches its bottom edge.
        int offset = 0;
        // The contact point is the pinned copy's height: a following header whose top is above
        // that line is touching it.
        View nextHeader = getNextHeaderInContact(parent, header.getHeight(), headerPosition);
        if (nextHeader != null) {
            // Example: header height 100 and next header top at 60 give an offset of -40, so the
            // copy spans -40 to 60 and its bottom rests on the next header's top.
            offset = nextHeader.getTop() - header.getHeight();
        }

        c.save();
        // getLeft is the list's left padding set in measureHeader; the vertical place comes only
        // from offset.
        c.translate(header.getLeft(), offset);
        header.draw(c);
        c.restore();

        // With the numbers above this is 60; once the copy is pushed fully off, the value is 0 or
        // less and taps on it are ignored.
        mHeaderBottom = offset + header.getHeight();
    }

    private void observeAdapter(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // On any adapter change, the old observer is unregistered so the old data can no longer
        // clear state. The position is reset because it referred to the old data. A null adapter
        // leaves nothing observed.
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) {
                mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mObservedAdapter = adapter;
            mHeaderPosition = RecyclerView.NO_POSITION;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mDataObserver);
            }
        }
    }

    private View getHeaderView(RecyclerView parent, int headerPosition) {
        int layout = mListener.getHeaderLayout(headerPosition);
        if (mHeader == null || layout != mHeaderLayout) {
            // The list is passed only so the root's layout params are built; the view is not
            // attached.
            mHeader = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            mHeaderLayout = layout;
            // A freshly inflated view holds no data, so the check below must rebind it.
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        // Rebinds and remeasures on a new header position or when the list's usable width changes,
        // for example after a resize or a padding change.
        if (headerPosition != mHeaderPosition || mHeader.getWidth() != getAvailableWidth(parent)) {
            mListener.bindHeaderData(mHeader, headerPosition);
            measureHeader(parent, mHeader);
            mHeaderPosition = headerPosition;
        }
        return mHeader;
    }

    private int getAvailableWidth(RecyclerView parent) {
        // Example: width 1080 with 16 px of padding on each side gives 1048.
        return parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
    }

    private void measureHeader(RecyclerView parent, View header) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getAvailableWidth(parent), View.MeasureSpec.EXACTLY);
        // Height is unspecified, so the header takes its natural height regardless of the list's
        // height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // The parent width is exact, then the header's own layout params narrow it; without params
        // it is treated as match-width, wrap-height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, 0, params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, 0, params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(childWidthSpec, childHeightSpec);
        int left = parent.getPaddingLeft();
        // Laid out with its top at 0; onDrawOver moves it vertically through the canvas
        // translation.
        header.layout(left, 0, left + header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private View getNextHeaderInContact(RecyclerView parent, int contactPoint, int headerPosition) {
        // Scans children in child order and returns the first that qualifies.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips the header being pinned, which can itself be the partly visible top row, and
            // any child fully above the screen.
            if (position != RecyclerView.NO_POSITION && position != headerPosition
                    && child.getTop() < contactPoint && child.getBottom() > 0 && mListener.isHeader(position)) {
                return child;
            }
        }
        return null;
    }
}
