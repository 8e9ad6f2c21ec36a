/*
 * Shows a multi-level menu drawer in a ViewFlipper used as a stack of pages. Child 0 is a
 * NavigationLevel1View root. Opening a parent entry appends a NavigationLevelNView and slides
 * forward, and going back slides to the previous child and removes the page it left.
 * mCurrentContent and mTargetContent track the shown page and the incoming page during a
 * transition, and mOnTransitionEnd settles both when the animation ends. StatsManager's menu path
 * is pushed in open and popped in goPrevious, so it stays in step with the stack.
 */
package com.gardadex.fashion.fragments.navigation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.navigation.BSParentEntry;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.transitions.SimpleAnimationListener;
import com.gardadex.fashion.views.navigation.NavigationAnimationHelper;
import com.gardadex.fashion.views.navigation.contents.BaseNavigationContentView;
import com.gardadex.fashion.views.navigation.contents.NavigationLevel1View;
import com.gardadex.fashion.views.navigation.contents.NavigationLevelNView;

public class NavigationFragment extends BaseDrawerFragment {

    @BindView(R.id.navigation_flipper)
    ViewFlipper mFlipper;

    private NavigationAnimationHelper mNavigationAnimationHelper;

    private BaseNavigationContentView mCurrentContent;
    private BaseNavigationContentView mTargetContent;

    /**
     * Attached to the out animation when going back and to the in animation when going forward. If
     * the helper flags removal, it drops the child after the one now shown. For example, going
     * back from child 2 leaves child 1 displayed and removes index 2.
     */
    private SimpleAnimationListener mOnTransitionEnd = new SimpleAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (mNavigationAnimationHelper != null && mNavigationAnimationHelper.removeViewAfterTransition)
                mFlipper.removeViewAt(mFlipper.getDisplayedChild() + 1);
            mCurrentContent = (BaseNavigationContentView) mFlipper.getCurrentView();
            mTargetContent = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation_footer;
    }

    @Override
    protected void initEntries() {
        final Context context = getContext();
        // Without a context no root page is added, and mCurrentContent stays null.
        if (context != null) {
            NavigationLevel1View view = new NavigationLevel1View(context);
            view.initialize(this, null);
            mFlipper.addView(view);
            mCurrentContent = view;
        }
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        mHeader.setDrawerType(DrawerType.NAVIGATION);
        mHeader.setShowLogoFirst(true);
        // The header's back control goes through the same path as a programmatic goPrevious.
        mHeader.setBackListener(view -> goPrevious());
    }

    @Override
    public void open(final BSComponent entry) {
        final Context context = getContext();
        // The cast below relies on this isParentEntry check; other entries and a missing context
        // do nothing.
        if (context != null && entry.isParentEntry()) {
            BSParentEntry parentEntry = (BSParentEntry) entry;
            // Records the section before the page is shown; goPrevious pops it with
            // removeLastMenuEntered.
            StatsManager.get().buildMenuSections(parentEntry);
            NavigationLevelNView view = new NavigationLevelNView(context);
            view.initialize(this, parentEntry);
            goNext(view);
        }
    }

    @Override
    public void onNavigationClose() {
        StatsManager.get().sendMenuClosed();
    }

    public void reset() {
        // Clearing the animations makes the jump instant and keeps mOnTransitionEnd from firing
        // during the removal.
        mFlipper.setInAnimation(null);
        mFlipper.setOutAnimation(null);
        // Removes from the displayed index down to 1, keeping the root. For example, with
        // displayed child 2 it removes index 2, then index 1.
        for (int i = mFlipper.getDisplayedChild(); i > 0; i--)
            mFlipper.removeViewAt(i);
        mCurrentContent = (BaseNavigationContentView) mFlipper.getCurrentView();
        // Scrolls the root page back to the top.
        mCurrentContent.scrollTo(0, 0);
        mTargetContent = null;
        mHeader.reset();
    }

    public boolean isAtRoot() {
        // Index 0 is always the NavigationLevel1View root.
        return mFlipper.getDisplayedChild() == 0;
    }

    public void goPrevious() {
        mHeader.reset();
        // Expects a page below the current one; at the root, index -1 yields no child, so callers
        // can check isAtRoot first.
        int displayedChild = mFlipper.getDisplayedChild();
        StatsManager.get().removeLastMenuEntered();
        this.mTargetContent = getNavigationContent(displayedChild - 1);
        this.mNavigationAnimationHelper = NavigationAnimationHelper.get(getTransitionDuration(), true, displayedChild, mTargetContent.getHeaderLabel());
        mFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
        mFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
        // The listener goes on the out animation because the page that leaves is the one to be
        // removed.
        mFlipper.getOutAnimation().setAnimationListener(mOnTransitionEnd);
        mHeader.animate(mNavigationAnimationHelper);
        mFlipper.showPrevious();
    }

    private void goNext(BaseNavigationContentView content) {
        // Appended at the end, so showNext moves onto it as long as the displayed page is the last
        // child.
        mFlipper.addView(content);
        mTargetContent = content;
        this.mNavigationAnimationHelper = NavigationAnimationHelper.get(getTransitionDuration(), false, mFlipper.getDisplayedChild(), mTargetContent.getHeaderLabel());
        mFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
        mFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
        // When the incoming page finishes sliding, the listener makes it mCurrentContent.
        mFlipper.getInAnimation().setAnimationListener(mOnTransitionEnd);
        mHeader.animate(mNavigationAnimationHelper);
        mFlipper.showNext();
    }

    private int getTransitionDuration() {
        // The same resource duration goes to the header helper for both directions.
        return Resources.getInteger(R.integer.delay_transition_submenus);
    }

    private BaseNavigationContentView getNavigationContent(int index) {
        // The cast holds because only BaseNavigationContentView pages are ever added to the
        // flipper.
        return (BaseNavigationContentView) mFlipper.getChildAt(index);
    }

}
