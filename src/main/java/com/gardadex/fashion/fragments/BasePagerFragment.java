/*
 * Turns three ways of showing a fragment, attach and detach, show and hide, or a view pager, into
 * shown and hidden callbacks. onResume, onPause, setUserVisibleHint and onHiddenChanged route into
 * notifyOnFragmentVisible and notifyOnFragmentInvisible, which flip isFragmentVisible so repeated
 * calls in the same direction do nothing. onFragmentShown sets mIsShown and calls onPageShown;
 * getSwitchType returns VIEW_PAGER unless a subclass overrides it.
 */
package com.gardadex.fashion.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BasePagerFragment extends BaseFragment {

	/**
	 * Read by subclasses to gate playback and stats; set only by onFragmentShown and
	 * onFragmentHide.
	 */
	protected boolean mIsShown = false;

	public static final int ATTACH_DETACH = 0;
	public static final int SHOW_HIDE = 1;
	public static final int VIEW_PAGER = 2;

	/**
	 * Limits getSwitchType to the three constants for lint checks; not kept at runtime.
	 */
	@Retention( RetentionPolicy.SOURCE )
	@IntDef( {ATTACH_DETACH, SHOW_HIDE, VIEW_PAGER} )
	public @interface SwitchType {
	}

	@Override
	public void onResume() {
		super.onResume();

		switch( getSwitchType() ) {
			case ATTACH_DETACH:
				notifyOnFragmentVisible();
				break;
			case SHOW_HIDE:
				if( !isHidden() ) {
					notifyOnFragmentVisible();
				}
				break;
			case VIEW_PAGER:
				// In a pager the fragment counts as shown only when its hint is true and its
				// parent is visible.
				if( getUserVisibleHint() && isParentFragmentVisible() ) {
					notifyOnFragmentVisible();
				}
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pausing hides the fragment in every mode.
		notifyOnFragmentInvisible();
	}

	@Override
	public void setUserVisibleHint( boolean isVisibleToUser ) {
		super.setUserVisibleHint( isVisibleToUser );

		if( getSwitchType() == VIEW_PAGER ) {
			if( isVisibleToUser ) {
				// A hint that arrives before resume is handled later by onResume.
				if( isResumed() ) {
					notifyOnFragmentVisible();
				}
			} else {
				notifyOnFragmentInvisible();
			}
		}
	}

	@Override
	public void onHiddenChanged( boolean hidden ) {
		super.onHiddenChanged( hidden );

		if( getSwitchType() == SHOW_HIDE ) {
			if( hidden ) {
				notifyOnFragmentInvisible();
			} else if( isResumed() ) {
				notifyOnFragmentVisible();
			}
		}
	}

	@CallSuper
	protected void onFragmentShown() {
		this.mIsShown = true;
		onPageShown();
	}

	@CallSuper
	protected void onFragmentHide() {
		this.mIsShown = false;
	}

	private boolean isParentFragmentVisible() {
		Fragment parentFragment = getParentFragment();
		// A fragment without a parent counts its parent as visible.
		if( parentFragment == null ) {
			return true;
		}
		if( parentFragment instanceof BasePagerFragment ) {
			// A parent of this type is checked by its own visibility flag, which follows pager
			// visibility rather than view state.
			return( (BasePagerFragment) parentFragment ).isFragmentVisible();
		} else {
			return parentFragment.isVisible();
		}
	}

	private boolean isFragmentVisible;

	public boolean isFragmentVisible() {
		return isFragmentVisible;
	}

	public void notifyOnFragmentVisible() {
		// The flag is set after onFragmentShown, so onFragmentShown still sees the old value.
		if( !isFragmentVisible ) {
			onFragmentShown();
			isFragmentVisible = true;
		}
	}

	public void notifyOnFragmentInvisible() {
		if( isFragmentVisible ) {
			onFragmentHide();
			isFragmentVisible = false;
		}
	}

	@SwitchType
	public int getSwitchType() {
		// Subclasses override this to use attach/detach or show/hide switching.
		return VIEW_PAGER;
	}
}
