/*
 * Shows a vertical stack of push cards followed by optional end-page entries, scrolled by its own
 * gesture handling. Touch deltas from PushComponentsGesture arrive in onTouchScroll, which clamps
 * and applies scrollY; handleComponentsHeight then grows the next card from collapsed to expanded
 * height as the scroll advances. On release, a ValueAnimator snaps the scroll to a multiple of the
 * expanded height. A click resolves the touched child, scrolls a collapsed push to the top first,
 * and then reports it to the listener. setPushSizeHelper, and setHeightAreaForEndPush if used,
 * must run before setComponents, because the heights they set drive the scroll bounds and the
 * divisions.
 */
package com.gardadex.fashion.views.common.push;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.helpers.gesture.PushComponentsGesture;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.transitions.SimpleAnimatorListener;
import com.gardadex.fashion.views.common.push.models.EndPagePush;
import com.gardadex.fashion.views.common.push.models.PushModel;
import com.gardadex.fashion.views.common.push.models.PushPresenter;
import com.cloudinary.Transformation;

import java.util.List;

public class PushComponentsContainer extends LinearLayout implements PushComponentsGesture.PushComponentsGestureListener
{
    /**
     * Scales the in-item scroll remainder so the next card reaches full height slightly before the
     * scroll lands on it; with 600 px items, a remainder of 595 already gives 600 px.
     */
    private static final float PERCENT_FULL_BEFORE_END = 1.01f;
    private static final int RELEASE_DURATION_MS = 300;

    /**
     * Scroll bounds set in initPushComponents; the maximum puts the last push, not the end-page
     * views, at the top.
     */
    private int MINIMUM_SCROLL;
    private int MAXIMUM_SCROLL;

    /**
     * Pixel heights copied from the size helper and from computeEndPagePushHeight; they stay zero
     * until those run, and EXPANDED_ITEM_HEIGHT is a divisor in several methods.
     */
    private int EXPANDED_ITEM_HEIGHT;
    private int COLLAPSED_ITEM_HEIGHT;
    private int END_PAGE_PUSH_HEIGHT;

    /**
     * Height shared by the first expanded card and all end-page entries; defaults to the screen
     * height unless setHeightAreaForEndPush is called before setComponents.
     */
    private int mHeightMaxForEndPush = Constant.SCREEN_HEIGHT;

    private PushComponentsGesture mPushComponentsGesture;
    private ValueAnimator mReleaseAnimator;
    /**
     * Callback for the current snap animation when it ends uncancelled; every smoothScrollTo call
     * replaces it, and a release replaces it with null.
     */
    private ReleaseAnimatorListener mReleaseAnimatorListener;
    private SizeManager.PushHelper mPushSizeHelper;
    private Transformation mImageTransformation;
    private PushComponentsContainerListener mListener;
    /**
     * Counts push cards only; children at this index and beyond are end-page views.
     */
    private int mPushComponentsCount;
    /**
     * True when the last significant touch scroll moved towards the top
     */
    private boolean mIsScrollingToTop;

    public PushComponentsContainer(Context context)
    {
        this(context, null);
    }

    public PushComponentsContainer(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PushComponentsContainer(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        mPushComponentsGesture = new PushComponentsGesture(getContext(), this);

        // In order to instantiate the Gesture with the good bound
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed on the first call, so the gesture gets the size from the first layout
                // only and later resizes don't update it.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mPushComponentsGesture.setBounds(getWidth(), getHeight());
            }
        });

        mReleaseAnimator = new ValueAnimator();
        mReleaseAnimator.setDuration(RELEASE_DURATION_MS);
        mReleaseAnimator.setInterpolator(new DecelerateInterpolator());
        // Each frame applies the scroll and recomputes card heights, exactly as a manual drag step
        // does.
        mReleaseAnimator.addUpdateListener(animation -> {
            int scroll = (int) animation.getAnimatedValue();
            scrollTo(0, scroll);
            handleComponentsHeight(scroll);
        });
        mReleaseAnimator.addListener(new SimpleAnimatorListener()
        {
            // Reset on each start so a cancel from an earlier run doesn't block the next one; a
            // new drag cancels the run and so drops a pending click callback.
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation)
            {
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Null for a plain release snap; set for a click that first scrolls to its push.
                // A cancelled animation reports nothing.
                if(!mCanceled && mReleaseAnimatorListener != null)
                {
                    mReleaseAnimatorListener.onReleaseFinished();
                }
            }
        });

        mPushComponentsCount = 0;
    }

    /**
     * Must be called before setComponents, since the heights copied here set the scroll range and
     * card sizes.
     */
    public void setPushSizeHelper(SizeManager.PushHelper pushSizeHelper)
    {
        mPushSizeHelper = pushSizeHelper;

        COLLAPSED_ITEM_HEIGHT = pushSizeHelper.COLLAPSED_ITEM_HEIGHT;
        EXPANDED_ITEM_HEIGHT = pushSizeHelper.getExpandedItemHeight();
    }

    public void setImageTransformation(Transformation imageTransformation)
    {
        mImageTransformation = imageTransformation;
    }

    public void setListener(PushComponentsContainerListener listener)
    {
        mListener = listener;
    }

    public void setHeightAreaForEndPush(int heightMaxForEndPush)
    {
        mHeightMaxForEndPush = heightMaxForEndPush;
    }

    public void setComponents(List<PushPresenter> pushes, List<EndPagePush> endPagePushList)
    {
        initPushComponents(pushes);
        initEndPagePushes(endPagePushList);

        setOnTouchListener(mPushComponentsGesture);
    }

    /**
     * Uses the push at floor(scrollY / expanded height); returns null when there are no pushes.
     */
    public PushPresenter getCurrentPushPresenter()
    {
        PushComponentView view = getPushComponentView(computeFistVisibleItemPosition());
        if (view == null)
        {
            return null;
        }
        else
        {
            return view.getPresenter();
        }
    }

    private void initPushComponents(List<PushPresenter> pushes)
    {

        mPushComponentsCount = pushes.size();
        MINIMUM_SCROLL = 0;
        // For example, 4 pushes with a 600 px expanded height give 1800, where the last push sits
        // at the top; a single push gives 0, which locks scrolling.
        MAXIMUM_SCROLL = (pushes.size() - 1) * EXPANDED_ITEM_HEIGHT;

        int pos = 0;

        for (PushPresenter pushPresenter : pushes)
        {
            PushComponentView pushComponentView = new PushComponentView(getContext());
            pushComponentView.setup(pushPresenter, mPushSizeHelper, mImageTransformation, pos);
            addView(pushComponentView);

            ++pos;
        }
    }

    private void initEndPagePushes(List<EndPagePush> endPagePushList)
    {
        if (endPagePushList.isEmpty())
        {
            return;
        }

        final int count = endPagePushList.size();

        END_PAGE_PUSH_HEIGHT = computeEndPagePushHeight(count);

        int index = 0;

        for (EndPagePush endPagePush : endPagePushList)
        {
            // Every entry except the last gets a separator.
            boolean needSeparator = index != (count - 1);

            EndPagePushView endPagePushView = new EndPagePushView(getContext());
            endPagePushView.setup(endPagePush, needSeparator, END_PAGE_PUSH_HEIGHT);
            addView(endPagePushView);

            ++index;
        }
    }

    /**
     * Splits the area left after one expanded card evenly and drops the remainder; a 1920 px area,
     * 600 px cards and 3 entries give 440 each. count is never zero here because an empty list
     * returns early.
     */
    private int computeEndPagePushHeight(int count)
    {
        return (mHeightMaxForEndPush - EXPANDED_ITEM_HEIGHT) / count;
    }

    @Override
    public void onTouchScroll(int valueY)
    {
        // A new drag stops any snap in progress so the finger controls the scroll directly.
        if (mReleaseAnimator.isRunning())
        {
            mReleaseAnimator.cancel();
        }

        // Compute if we are scrolling to top or to bottom.
        if (Math.abs(valueY) > 5)
        {
            mIsScrollingToTop = valueY > 0;
        }

        final int oldScroll = getScrollY();

        int newScroll = oldScroll + valueY;

        if (newScroll < MINIMUM_SCROLL)
        {
            newScroll = MINIMUM_SCROLL;
        }
        else if (newScroll > MAXIMUM_SCROLL)
        {
            newScroll = MAXIMUM_SCROLL;
        }

        // When clamping leaves the scroll where it was, no redraw or height change happens.
        if(newScroll != oldScroll)
        {
            scrollTo(0, newScroll);

            handleComponentsHeight(newScroll);
        }
    }

    private void handleComponentsHeight(int scroll)
    {
        // Only three cards are touched per call: the one at the top, the next one and the one
        // after that.
        final int firstVisiblePosition = computeFistVisibleItemPosition();

        // First Item
        setComponentHeight(firstVisiblePosition, EXPANDED_ITEM_HEIGHT);

        // Second Item
        int itemPosition = firstVisiblePosition + 1;

        // The next card grows with the scaled fraction of the current item already scrolled past;
        // with 600 px items, a remainder of 0 keeps it collapsed, while 599 (604 after scaling,
        // capped to 600) makes it fully expanded.
        if(itemPosition < mPushComponentsCount)
        {
            float nextItemPercent = getNextItemPercent(scroll);

            int newHeightSecondComponent = COLLAPSED_ITEM_HEIGHT + (int) (nextItemPercent * (EXPANDED_ITEM_HEIGHT - COLLAPSED_ITEM_HEIGHT));

            setComponentHeight(itemPosition, newHeightSecondComponent);
        }

        // Third Item
        ++itemPosition;

        // Sets the card after that back to collapsed, so a card that grew while second doesn't
        // stay enlarged after scrolling back.
        if(itemPosition < mPushComponentsCount)
        {
            setComponentHeight(itemPosition, COLLAPSED_ITEM_HEIGHT);
        }
    }

    /**
     * Animates from the current scroll to the target index times the expanded height. The listener
     * is stored even when the index is out of range; in that case no animation starts and the
     * callback never fires.
     */
    private void smoothScrollTo(int fistVisiblePosition, ReleaseAnimatorListener listener)
    {
        mReleaseAnimatorListener = listener;

        if(fistVisiblePosition >= 0 && fistVisiblePosition < mPushComponentsCount)
        {
            final int finalVisibleTop = fistVisiblePosition * EXPANDED_ITEM_HEIGHT;

            mReleaseAnimator.setIntValues(getScrollY(), finalVisibleTop);
            mReleaseAnimator.start();
        }
    }

    /**
     * The -1 argument is unused because removeMax is false, so this is just scrollY divided by the
     * expanded height.
     */
    private int computeFistVisibleItemPosition()
    {
        return computeItemPosition(-1, false);
    }

    /**
     * With removeMax, counts the top item as expanded and each later push as collapsed, using
     * END_PAGE_PUSH_HEIGHT past the pushes, until the running bottom reaches y. With scroll 0, 600
     * px expanded and 200 px collapsed, y 700 gives max 600, then steps to item 1 with max 800 and
     * stops there; y 300 returns 0. The loop can reach getChildCount(), which getPushModel
     * rejects.
     */
    private int computeItemPosition(int y, boolean removeMax)
    {
        // We want the first component in the scroll to compute the current position
        final int scroll = getScrollY();
        final int scrollPassed = scroll / EXPANDED_ITEM_HEIGHT;
        int currentPosition = scrollPassed;

        if (removeMax)
        {
            int max = scroll;
            if (y - EXPANDED_ITEM_HEIGHT < scroll)
            {
                return currentPosition;
            }
            else
            {
                max += EXPANDED_ITEM_HEIGHT;
            }

            while (max < y)
            {
                if (currentPosition < getChildCount())
                {
                    ++currentPosition;
                    max += currentPosition >= mPushComponentsCount ? END_PAGE_PUSH_HEIGHT : COLLAPSED_ITEM_HEIGHT;
                }
                else
                {
                    break;
                }
            }
        }
        return currentPosition;
    }

    private float getNextItemPercent(int distanceToNextItem)
    {
        // % and * share precedence and run left to right, so the remainder within the current item
        // is taken first and then scaled.
        int approxNextVisibleAt = (int)(distanceToNextItem % EXPANDED_ITEM_HEIGHT * PERCENT_FULL_BEFORE_END);

        if (approxNextVisibleAt > EXPANDED_ITEM_HEIGHT)
        {
            approxNextVisibleAt = EXPANDED_ITEM_HEIGHT;
        }

        return (float) approxNextVisibleAt / EXPANDED_ITEM_HEIGHT;
    }

    //******************** MANAGE THE VISIBILITY OF ALL COMPONENT ********************

    private PushComponentView getPushComponentView(int itemPosition)
    {
        // Only push indices qualify; push views are added before end-page views, so the cast only
        // ever meets push views.
        if (itemPosition >= 0 && itemPosition < mPushComponentsCount)
        {
            return (PushComponentView) getChildAt(itemPosition);
        }
        return null;
    }

    private PushModel getPushModel(int itemPosition)
    {
        // Accepts any child implementing PushView, so end-page entries resolve here too, unlike in
        // getPushComponentView.
        if (itemPosition >= 0 && itemPosition < getChildCount())
        {
            View view = getChildAt(itemPosition);

            if(view instanceof PushView)
            {
                return ((PushView) view).getPushModel();
            }
        }
        return null;
    }

    private void setComponentHeight(int position, int newHeight)
    {
        PushComponentView pushComponentView = getPushComponentView(position);
        if (pushComponentView != null)
        {
            pushComponentView.setHeight(newHeight);
        }
    }

    @Override
    public void onTouchRelease()
    {
        // Snaps to the top item, or to the next one if the last significant drag moved forward; at
        // MAXIMUM_SCROLL the next index equals the push count, so nothing animates. Passing null
        // clears any pending click callback.
        final int firstVisiblePosition = computeFistVisibleItemPosition();
        final int newFirstVisiblePosition = firstVisiblePosition + (mIsScrollingToTop ? 1 : 0);

        smoothScrollTo(newFirstVisiblePosition, null);
    }

    @Override
    public void onTouchClick(int y)
    {
        if (mListener != null)
        {
            // Assumes the scroll rests on an item boundary and turns view-relative y into content
            // y; with first visible item 2 and 600 px items, a touch at 300 gives 1500, which
            // resolves back to item 2.
            int firstVisiblePosition = computeFistVisibleItemPosition();

            // We compute the touch Y from the top of the first visible component
            int simulatedY = y + firstVisiblePosition * EXPANDED_ITEM_HEIGHT;

            // With the y computed, we are now able to compute the real item position
            int realPosition = computeItemPosition(simulatedY, true);

            PushModel push = getPushModel(realPosition);

            if (push != null)
            {
                // We define what we want to do when the push can be clicked
                ReleaseAnimatorListener listener = new ReleaseAnimatorListener()
                {
                    @Override
                    public void onReleaseFinished()
                    {
                        mListener.onPushClicked(push);
                    }
                };

                // An index at or past the push count belongs to an end-page child.
                boolean isEndPagePush = realPosition >= mPushComponentsCount;
                boolean isSameComponent = firstVisiblePosition == realPosition;

                // A collapsed push is scrolled to first; an EndPagePush or the first visible component is notified right away
                if (!isEndPagePush && !isSameComponent)
                {
                    smoothScrollTo(realPosition, listener);
                }
                else
                {
                    listener.onReleaseFinished();
                }
            }
        }
    }

    private interface ReleaseAnimatorListener
    {
        void onReleaseFinished();
    }

    public interface PushComponentsContainerListener
    {
        void onPushClicked(PushModel push);
    }
}
