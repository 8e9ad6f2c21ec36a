/*
 * Shows a collection page as a list of pushes under the shared page header, with
 * CollectionPushesAdapter driving the list. On entry it can shrink the header from beyond the
 * screen into place while the list slides up, and on back it plays the reverse before closing the
 * activity. While the list scrolls, it hides or restores the activity toolbar by sliding the
 * header up by the toolbar's height, forwards scroll events to the attached component holders, and
 * fades the header arrows. The toolbar state in mToolbarShown is shared by the scroll listener,
 * the pager callbacks and fragment hiding.
 */
package com.gardadex.fashion.fragments.collections;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.gesture.OnRecyclerArrowsScrollListener;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.lists.adapters.collection.CollectionPushesAdapter;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.transitions.SimpleAnimatorListener;

/**
 * Page collection.
 */
public class CollectionFragment extends BaseCollectionFragment implements TemplateScreen {

    @BindView(R.id.collection_recycler)
    RecyclerView mRecycler;

    private CollectionPushesAdapter mAdapter;

    /**
     * Starts true, so the first downward scroll triggers a hide; showToolbar and hideToolbar use
     * it to skip repeated calls.
     */
    private boolean mToolbarShown = true;
    /**
     * The host activity's toolbar, set in initList; it is null before then, which is why the
     * animations check it.
     */
    public View mToolbarView;

    @Override
    public void sendStats() {
        Tracking t = mPage.getTracking();

        StatBundle.getWithCommonVariables()
                .axis(t.getAxis())
                .category(t.getCategory())
                .subCategoryLevel1(t.getSubCategoryLevel1())
                .subCategoryLevel2(t.getSubCategoryLevel2())
                .screenName(t.getScreenName())
                .fshCollection(t.getFshCollection(), true)
                .contentType(t.getContentType())
                .send();
    }

    @Override
    public void refreshNotificationElements() {
        // The adapter exists only after initContent, so a refresh arriving earlier is ignored.
        if (mAdapter != null) {
            mAdapter.refreshNotificationElements();
        }
    }

    /* ****************************************
     * METHODES HERITEES
     *****************************************/
	/* ****************************************
 	 * BaseCollection
	 *****************************************/
    @Override
    protected void initContent() {
        Context context = getContext();
        initList(context);
    }

    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        // Restoring the toolbar when the page is hidden keeps the page from being left with its
        // toolbar hidden.
        showToolbar();
    }

    @Override
    protected void playEnterAnimation() {
        if (shouldPlayAnimation()) {
            if (mToolbarView != null) {
                // The toolbar stays invisible during the entry animation and is made opaque again
                // in onAnimationEnd.
                mToolbarView.setAlpha(0f);
            }

            AnimatorSet set = new AnimatorSet();

            int heightCollapsed = Resources.getDimensionInt(R.dimen.collection_first_item_height);
            // Header height runs from one screen height above its collapsed size down to one pixel
            // over it, while alpha follows the fraction 0→1; e.g. a 1920 px screen and a 600 px
            // first item give 2520 → 601 in 600 ms.
            ValueAnimator animHeader = ValueAnimator.ofInt(Constant.SCREEN_HEIGHT + heightCollapsed, heightCollapsed + 1)
                    .setDuration(ANIM_DURATION);
            animHeader.addUpdateListener(animation -> {
                ViewHelper.setHeight(mHeader, (Integer) animation.getAnimatedValue());
                mHeader.setAlpha(animation.getAnimatedFraction());
            });

            // The list starts one screen height below its place and slides up to translation 0 in
            // step with the header.
            ValueAnimator animList = ValueAnimator.ofInt(Constant.SCREEN_HEIGHT, 0)
                    .setDuration(ANIM_DURATION);
            animList.addUpdateListener(animation -> mRecycler.setTranslationY((Integer) animation.getAnimatedValue()));

            set.playTogether(animHeader, animList);
            set.setInterpolator(new LinearInterpolator());
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mAdapter != null) {
                        // The first adapter item is revealed only once the slide has finished.
                        mAdapter.showFirstItem();
                    }
                    if (mToolbarView != null) {
                        mToolbarView.setAlpha(1f);
                    }

                }
            });
            set.start();

        } else {
            // Without animation the first item is shown at once; initList also built the adapter
            // with !shouldPlayAnimation().
            if (mAdapter != null) {
                mAdapter.showFirstItem();
            }
        }
    }

    @Override
    protected void playExitAnimation() {
        if (mAdapter != null) {
            mAdapter.hideFirstItem();
        }
        if (mToolbarView != null) {
            mToolbarView.setAlpha(0f);
        }

        // The reverse animation starts ANIM_DELAY (300 ms) after the first item and the toolbar
        // are hidden. The header grows from collapsed to a screen height above it while fading
        // 1→0, and the list slides one screen height down.
        mHeader.postDelayed(() -> {
            AnimatorSet set = new AnimatorSet();

            int heightCollapsed = Resources.getDimensionInt(R.dimen.collection_first_item_height);
            ValueAnimator animHeader = ValueAnimator.ofInt(heightCollapsed, Constant.SCREEN_HEIGHT + heightCollapsed)
                    .setDuration(ANIM_DURATION);
            animHeader.addUpdateListener(animation -> {
                ViewHelper.setHeight(mHeader, (Integer) animation.getAnimatedValue());
                mHeader.setAlpha(1f - animation.getAnimatedFraction());
            });

            ValueAnimator animList = ValueAnimator.ofInt(0, Constant.SCREEN_HEIGHT)
                    .setDuration(ANIM_DURATION);
            animList.addUpdateListener(animation -> mRecycler.setTranslationY((Integer) animation.getAnimatedValue()));

            set.playTogether(animHeader, animList);
            set.setInterpolator(new LinearInterpolator());
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The activity is finished only when the slide-out ends; the base class then
                    // calls overridePendingTransition(0, 0) so no second transition plays.
                    finishAfterTransition();
                }
            });
            set.start();
        }, ANIM_DELAY);
    }

    /* ****************************************
     * BasePagerFragment
	 *****************************************/
    @Override
    public void onPageScrollStateChanged(int state)  {
        // 0 and 1 match ViewPager's SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING. Dragging brings
        // the toolbar back, idle moves accessibility focus to the header, and any other state is
        // ignored.
        if (state==1){
            showToolbar();
        }else if (state==0){
            setFocusAccessibility();
        }

    }

    @Override
    public void setFocusAccessibility(){
        // Returns when the fragment is detached or accessibility is off; otherwise the focus event
        // on the header's sub group lets a screen reader announce the page.
        Context context = getContext();
        if (context == null)
            return;
        if (!Utils.isAccessibilityEnabled(context))
            return;
        mHeader.getSubGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    /* ****************************************
     * METHODES PRIVEES
	 *****************************************/
	/* ****************************************
 	 * Header / Recycler
	 *****************************************/
    /**
     * Affichage du toolbar
     */
    private void showToolbar() {

        if (mToolbarShown)
            return;

        mToolbarShown = true;

        ToolbarChangeEvent.post(false);
        mHeader.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
    }
    /**
     * masqeur du toolbar
     */
    private void hideToolbar() {

        if (!mToolbarShown)
            return;

        mToolbarShown = false;

        // Hiding posts true (showToolbar posts false), then slides the header up by the toolbar's
        // current height over 200 ms.
        ToolbarChangeEvent.post(true);
        mHeader.animate().translationY(-mToolbarView.getHeight()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Initialisation de la liste (Adapter + Scroll listener)
     * @param context Context
     */
    private void initList(Context context) {
        // The cast requires the host to be a BaseNavigationActivity; any other host throws
        // ClassCastException.
        mToolbarView = ((BaseNavigationActivity) context).getToolbar();

        mRecycler.setNestedScrollingEnabled(false);

        // The adapter gets the page, the category set by initCollection earlier in the base init,
        // and !shouldPlayAnimation(); it also supplies its own layout manager.
        mAdapter = new CollectionPushesAdapter(mRecycler, mPage, !shouldPlayAnimation(), getCollectionCategory());
        mRecycler.setLayoutManager(mAdapter.getLayoutManager(context));
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // dy > 0 means the content moved toward the end, so the toolbar hides; dy ≤ 0,
                // including 0, shows it.
                if (dy>0) {
                    hideToolbar();
                } else {
                    showToolbar();
                }

                // Fin de liste atteinte (plus de scroll possible vers le bas)
                if (!recyclerView.canScrollVertically(1)){
                    // This check runs after the direction check, so a downward scroll that reaches
                    // the end still leaves the toolbar shown.
                    showToolbar();
                }
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // Only attached child views are visited, so each scroll reaches the attached
                // holders that are BaseComponentHolder instances, and other holders are skipped.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                    if (holder instanceof CollectionPushesAdapter.BaseComponentHolder) {
                        ((CollectionPushesAdapter.BaseComponentHolder) holder).onRecyclerScroll();
                    }
                }
            }
        });

        // The arrows listener decides when to fire; the header only fades its arrows in on onShow
        // and out on onHide.
        mRecycler.addOnScrollListener(new OnRecyclerArrowsScrollListener(new OnRecyclerArrowsScrollListener.ArrowsScrollListener()
        {
            @Override
            public void onShow() {
                mHeader.fadeArrows(true);
            }

            @Override
            public void onHide() {
                mHeader.fadeArrows(false);
            }
        }));
    }
}
