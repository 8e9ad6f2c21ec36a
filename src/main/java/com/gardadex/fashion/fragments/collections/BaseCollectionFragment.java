package com.gardadex.fashion.fragments.collections;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.fragments.BasePagerFragment;
import com.gardadex.fashion.interfaces.NotificationScreen;
import com.gardadex.fashion.models.page.CollectionPage;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.PageHeaderView;

import org.parceler.Parcels;

/**
 * Classe mère des écrans des collections.
 */
public abstract class BaseCollectionFragment extends BasePagerFragment implements NotificationScreen {


	/**
	 * Durations in milliseconds. ANIM_DURATION is the length of the enter and exit animators in
	 * subclasses. ANIM_DELAY is the wait before the exit animation starts.
	 */
	public static final int ANIM_DURATION = 600;
	public static final int ANIM_DELAY = 300;

	/**
	 * Bundle keys. newInstance writes them and init reads them, so both sides must use the same
	 * constants.
	 */
	private static final String ARG_COLLECTION = "arg_collection";
	private static final String ARG_POSITION = "arg_position";
	private static final String ARG_NB_PAGES = "arg_nb_pages";
	private static final String ARG_PLAY_ANIMATION = "arg_play_animation";

	protected CollectionPage mPage;
	private String mCollectionCategory;

	@BindView(R.id.collection_page_header)
    PageHeaderView mHeader;

	protected boolean mPlayAnimation;

	/**
	 * Nouvelle instance de BaseCollectionFragment
	 * @return new instance BaseCollectionFragment
	 */
	public static BaseCollectionFragment newInstance(CollectionPage page, int position, int nbPages, boolean playAnimation) {

		// Invitation pages get InvitationFragment and every other page gets CollectionFragment.
		// The page is wrapped with Parceler so it survives fragment recreation inside the
		// arguments.
		BaseCollectionFragment frag;
		if (page.isInvitation()) {
			frag = new InvitationFragment();
		} else {
			frag = new CollectionFragment();
		}

		Bundle args = new Bundle();
		args.putParcelable(ARG_COLLECTION, Parcels.wrap(page));
		args.putInt(ARG_NB_PAGES, nbPages);
		args.putInt(ARG_POSITION, position);
		args.putBoolean(ARG_PLAY_ANIMATION, playAnimation);

		frag.setArguments(args);
		return frag;
	}

	/* ****************************************
	 * METHODES HERITEES
	 *****************************************/
	/* ****************************************
 	 * BaseFragment
	 *****************************************/
	@Override
	protected void init(View layout) {
		Bundle args = getArguments();
		Context context = getContext();

		// Without arguments or a context nothing is set up, and mPage stays null.
		if (args != null && context != null) {
			mPage = Parcels.unwrap(args.getParcelable(ARG_COLLECTION));
			int position = args.getInt(ARG_POSITION, 0);
			// Defaults are position 0 of 1 page.
			int nbPages = args.getInt(ARG_NB_PAGES, 1);
			mPlayAnimation = args.getBoolean(ARG_PLAY_ANIMATION, false);

			// Order matters. initCollection must run before initContent because CollectionFragment
			// passes getCollectionCategory() to its adapter. The enter animation comes last, once
			// header and content exist.
			initHeader(position, nbPages);
			initCollection();
			initContent();
			playEnterAnimation();

			// Accessibility focus is sent after 500 ms, once the first layout has happened.
			mHeader.postDelayed(this::setFocusAccessibility, 500);
		}
	}

	/**
	 * Setup du header
	 * @param position const int
	 * @param nbPages const int
	 */
	private void initHeader(int position, int nbPages) {
		// The label height is only known after layout. The listener removes itself first so that
		// its own setPadding does not retrigger it.
		mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				int firstItemHeight = Resources.getDimensionInt(R.dimen.collection_first_item_height);
				int toolbarHeight = Resources.getDimensionInt(R.dimen.toolbar_height);
				// Top padding is toolbar height plus half the free space. Example: item 600,
				// labels 200, toolbar 100 gives (600-200-100)>>1 = 150, plus 100 = 250. If the
				// labels are taller than the space, the shift floors toward negative (-3>>1 = -2).
				int padding = firstItemHeight - mHeader.getLabelsHeight() - toolbarHeight;
				padding >>= 1;
				padding += toolbarHeight;

				// Padding TOP on TOP header element(toolbar height + half the free space)
				mHeader.setPadding(mHeader.getPaddingLeft(), padding,
						mHeader.getPaddingRight(),
						mHeader.getPaddingBottom());
			}
		});

		// Labels are set now, so the listener above measures their final height.
		mHeader.setupArrows(position, nbPages);
		mHeader.setupLabels(mPage.getFirstLine(), mPage.getSecondLine());
	}

	/**
	 * Setup de la collection
	 */
	private void initCollection() {
		// This category is passed to the content adapter. Any other state gives an empty string.
		switch (mPage.getCollectionState()) {
			case IN_BOUTIQUES: mCollectionCategory = "in boutiques homepage"; break;
			case HAUTE_COUTURE: mCollectionCategory = "haute couture homepage"; break;
			case SHOW: mCollectionCategory = "show homepage"; break;
			default : mCollectionCategory = "";
		}
	}

	/**
	 * Retourne l'information si une animation doit être jouée.
	 * @return boolean animation joué ou non
	 */
	protected boolean shouldPlayAnimation() {
		return mPlayAnimation;
	}

	/**
	 * Fermeture de l'activité avec la bonne animation/transition
	 */
	protected void finishAfterTransition() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finishAfterTransition();
			// Passing 0, 0 suppresses the default window animation after finishing.
			activity.overridePendingTransition(0, 0);
		}
	}

	/**
	 * Retourne la catégorie de la collection actuelle
	 * @return String category
	 */
	public String getCollectionCategory() {
		return mCollectionCategory;
	}

	/**
	 * Retourne le nom de la collection par défaut.
	 * @return String collection name
	 */
	public String getDefaultCollectionName() {
		return mPage.getDefaultCollectionName();
	}

	/* ****************************************
	 * BasePagerFragment
	 *****************************************/
	public void onBackPressed() {
		// Back is handed to the subclass exit animation, which ends by finishing the activity.
		playExitAnimation();
	}

	/**
	 * No-op defaults; subclasses override these.
	 */
	public void onPageScrollStateChanged(int state) {

	}

	public void setFocusAccessibility() {

	}

	/* ****************************************
 	 * METHODES ABSTRAITES
	 *****************************************/
	/**
	 * Chargement du contenu
	 */
	protected abstract void initContent();

	/**
	 * Joue l'animation d'entrée
	 */
	protected abstract void playEnterAnimation();

	/**
	 * Joue l'animation de sortie
	 */
	protected abstract void playExitAnimation();
}
