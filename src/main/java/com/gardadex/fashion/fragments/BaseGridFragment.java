/*
 * Shows one page of a paged grid of listing results, fetching them over the network and letting
 * the user narrow them with refine facets. newInstance chooses a product or look subclass and
 * packs the page, page count, pager position and an optional preloaded first lister into
 * arguments. init unpacks them, resets filter state, sets up the header, refine bar and recycler,
 * then either loads page 0 or uses the preloaded lister. Every lister passes through
 * onListerReady, which filters facets, sets up load-more and the count on the first page, and
 * updates an open refine dialog. Refine and clear events are matched by pager position, and
 * visibility from the parent class drives video playback and stats.
 */
package com.gardadex.fashion.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.dialogs.product.ProductRefineDialog;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.events.products.RefineClearFiltersEvent;
import com.gardadex.fashion.events.products.RefineProductEvent;
import com.gardadex.fashion.events.products.VideoBannerEvent;
import com.gardadex.fashion.events.search.FilteredEvent;
import com.gardadex.fashion.fragments.looks.LookRtwGridFragment;
import com.gardadex.fashion.fragments.products.ProductGridFragment;
import com.gardadex.fashion.helpers.gesture.OnRecyclerArrowsScrollListener;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.lists.adapters.common.BaseGridAdapter;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.mappers.NetworkStateMapper;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.product.models.template.PCFacet;
import com.gardadex.fashion.product.models.template.PCLister;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.PageHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public abstract class BaseGridFragment<AdapterType extends BaseGridAdapter> extends BasePagerFragment implements WishlistScreen, TemplateScreen {

	// —————————————————————————— CONSTANTS —————————————————————————— //

	private static final String ARG_PAGE = "arg_lister";
	private static final String ARG_NB_PAGES = "arg_nb_pages";
	private static final String ARG_POSITION = "arg_position";
	private static final String ARG_FIRST_LISTER = "arg_first_lister";

	// —————————————————————————— VARIABLES —————————————————————————— //

	//UI
	@BindView(R.id.grid_page_header) PageHeaderView mHeader;
	@BindView(R.id.grid_refine_container) View mRefineContainer;
	@BindView(R.id.grid_refine) TextView mRefine;
	@BindView(R.id.grid_nb_products) TextView mNbProducts;
	@BindView(R.id.grid_recycler) protected RecyclerView mRecycler;
	@BindView(R.id.grid_progress) View mProgress;
	@BindView(R.id.grid_error_label) TextView mErrorLabel;
	
	//Behaviour
	private ProductRefineDialog mRefineDialog = null;
	/**
	 * True during the one-second cooldown after the bottom is reached in onScrolled, so the
	 * toolbar event is posted once per arrival at the bottom.
	 */
	private boolean mScrollEnd = false;
	protected boolean mIsInitialized;
	protected AdapterType mAdapter;
	protected GridPage mPage;
	/**
	 * Index of this page in the pager; refine and clear events carry a position, and only the
	 * fragment with the matching index reacts.
	 */
	private int mPosition;
	/**
	 * Facets of the latest loaded lister minus the page's ignored ids; null until a lister
	 * arrives, which keeps the refine button inert.
	 */
	private List<PCFacet> mCurrentFacets;
	/**
	 * Toggled by each refine event; a non-empty list marks the screen as filtered for stats.
	 */
	protected List<String> mFilters;
	private List<String> mSections;
	/**
	 * Base query URL: starts as the page's first URL, is replaced through getQuery on each refine,
	 * and gets a page offset in loadElements.
	 */
	private String mCurrentUrl;

	// —————————————————————————— TYPE —————————————————————————— //

	public enum PCPageType {
		UNDEFINED,
		MENU,
		PUSH,
		PUSH_LOOK,
		SEARCH;

		/**
		 * True for both push kinds, plain and look.
		 */
		public boolean isFromPush() {
			return this == PUSH || this == PUSH_LOOK;
		}

		public boolean isFromMenu() {
			return this == MENU;
		}
	}

	// —————————————————————————— BASE —————————————————————————— //

	public static BaseGridFragment newInstance( GridPage page, int nbPages, int position ) {
		// No preloaded lister, so init fetches page 0 from the network.
		return newInstance( page, nbPages, position, null );
	}

	public static BaseGridFragment newInstance( GridPage page, PCLister firstLister ) {
		// A single-page pager at position 0 whose given lister is shown without an initial
		// request.
		return newInstance( page, 1, 0, firstLister );
	}

	public static BaseGridFragment newInstance( GridPage page, int nbPages, int position, PCLister firstLister ) {
		BaseGridFragment fragment;
		// Product pages get ProductGridFragment; every other page gets LookRtwGridFragment.
		if( page.isProductPage() ) {
			fragment = new ProductGridFragment();
		} else {
			fragment = new LookRtwGridFragment();
		}

		Bundle args = new Bundle();
		args.putParcelable( ARG_PAGE, Parcels.wrap( page ) );
		args.putInt( ARG_NB_PAGES, nbPages );
		args.putInt( ARG_POSITION, position );
		// firstLister may be null; init then unwraps null and starts a network load instead.
		args.putParcelable( ARG_FIRST_LISTER, Parcels.wrap( firstLister ) );
		fragment.setArguments( args );

		return fragment;
	}

	// —————————————————————————— ABSTRACT —————————————————————————— //

	protected abstract AdapterType buildAdapter();
	/**
	 * Turns a refine link into the new base URL used for following loads.
	 */
	protected abstract String getQuery( String link );

	/**
	 * These hooks receive whether any filter is active, so subclasses can report filtered and
	 * unfiltered screens differently.
	 */
	protected abstract String getScreenName( boolean hasFilters );
	protected abstract String getFshCategory( boolean hasFilters );
	protected abstract String getFshCollection( boolean hasFilters );
	protected abstract String getFshLdp( boolean hasFilters );

	// —————————————————————————— LIFECYCLE —————————————————————————— //

	@Override
	protected int getLayoutId() { return R.layout.fragment_grid; }

	@Override
	protected void init( View root ) {
		registerToEventBus();

		//Get page
		Bundle args = getArguments();
		Context context = getContext();

		// Without arguments or an attached context, no field here is set up.
		if( args != null && context != null ) {
			mPage = Parcels.unwrap( args.getParcelable( ARG_PAGE ) );
			// The defaults 1 and 0 apply only when the keys are absent.
			int nbPages = args.getInt( ARG_NB_PAGES, 1 );
			mPosition = args.getInt( ARG_POSITION, 0 );
			PCLister lister = Parcels.unwrap( args.getParcelable( ARG_FIRST_LISTER ) );

			//Init data
			resetData();

			//Init views
			initHeader( nbPages );
			initRefine();
			initRecycler();

			// Runs after initRecycler because onListerReady needs mAdapter to set up load-more.
			initData( lister );
		}
	}

	@Override
	protected void onFragmentShown() {
		super.onFragmentShown();

		// Focus is sent to the header half a second after showing, and only when accessibility is
		// enabled.
		mHeader.postDelayed( this::setFocusAccessibility, 500 );

		// A grid that cannot scroll up is at its top, where the video player sits, so playback is
		// resumed only there.
		if( !mRecycler.canScrollVertically( -1 ) ) {
			mAdapter.playerResume();
		}
	}

	@Override
	protected void onFragmentHide() {
		super.onFragmentHide();

		// Pauses only at the top, matching the resume condition in onFragmentShown.
		if( !mRecycler.canScrollVertically( -1 ) ) {
			mAdapter.playerPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if( mAdapter != null ) {
			mAdapter.releasePlayer();
		}
	}

	@Override
	public void refreshWishlistElements() {
		if( mAdapter != null ) {
			mAdapter.refreshWishlistElements();
		}
	}

	@Override
	public void sendStats() {
		// Stats go out only when the fragment is shown, initialized and the page asks for them;
		// resetData sets mIsInitialized back to false.
		if( mIsShown && mIsInitialized && mPage.shouldHandleStats() ) {
			Tracking tracking = mPage.getTracking();

			boolean hasFilters = !mFilters.isEmpty();

			// Filtered screens report "filtered" as the level-2 subcategory instead of the
			// tracking value.
			String subCatLvl2 = hasFilters ? "filtered" : tracking.getSubCategoryLevel2();

			StatBundle bundle = StatBundle.getWithCommonVariables()
					.axis( tracking.getAxis() )
					.category( tracking.getCategory() )
					.subCategoryLevel1( tracking.getSubCategoryLevel1() )
					.subCategoryLevel2( subCatLvl2 )
					.screenName( getScreenName( hasFilters ) )
					.fshLdp( getFshLdp( hasFilters ) )
					.contentType( tracking.getContentType() );

			if( hasFilters ) {
				// Filters are joined with "; ", so ["Red", "M"] is sent as "Red; M".
				bundle.fshFilter( buildEventFromList( mFilters ) );
			}

			String collection = getFshCollection( hasFilters );

			// Collection and category are added only when the subclass returns a non-empty value.
			if( !TextUtils.isEmpty( collection ) ) {
				bundle.fshCollection( collection, true );
			}

			String contentCategory = getFshCategory( hasFilters );

			if( !TextUtils.isEmpty( contentCategory ) ) {
				bundle.fshCategory( contentCategory );
			}

			bundle.send();
		}
	}

	public void setFocusAccessibility() {
		Context context = getContext();
		if ( context != null && Utils.isAccessibilityEnabled( context ) ) {
			mHeader.getSubGroup().sendAccessibilityEvent( AccessibilityEvent.TYPE_VIEW_FOCUSED );
		}
	}

	// —————————————————————————— ACTION LISTENER —————————————————————————— //

	@OnClick(R.id.grid_refine) void onRefine() {
		// Nothing happens until a lister has provided facets.
		if( mCurrentFacets != null ) {
			StatsManager.sendEvent( "refine", mPage.getPageTypeLabel() );

			mRefineDialog = ProductRefineDialog.display( getChildFragmentManager(), mCurrentFacets, mPosition );
			// The dialog listener only sends filter stats; reloading comes from
			// RefineProductEvent.
			mRefineDialog.setListener( link -> sendFilterEvent() );
		}
	}

	@Subscribe
	public void onClearFilters( RefineClearFiltersEvent event ) {
		if( event.position == mPosition ) {
			// Posts an empty filter string, then resetData restores the first URL and empty lists,
			// and page 0 is reloaded.
			FilteredEvent.post("");
			resetData();
			loadElements( 0 );
		}
	}

	@Subscribe
	public void onProductRefined( RefineProductEvent event ) {
		if( event.position == mPosition ) {
			// Toggles, so refining with the same filter twice removes it again.
			handleFilters( event.sectionName, event.filter );
			FilteredEvent.post( buildEventFromList( mFilters ) );
			// loadElements(0) counts as a first page, so the element count and load-more are
			// rebuilt for the new query.
			mCurrentUrl = getQuery( event.link );
			loadElements( 0 );
		}
	}

	@Subscribe
	public void onVideoBannerChange( VideoBannerEvent event ) {
		// Resumes on any banner change while shown, whatever the scroll position.
		if( mIsShown ) {
			mAdapter.playerResume();
		}
	}

	// —————————————————————————— LAYOUT —————————————————————————— //

	private void setContentDescription( View view, String label, int index, int nbPages) {
		// Example: label "Go", index 3, 5 pages and title "Shoes" give "Go 3 / 5 - Shoes".
		String subtitle = mPage.getTitle();
		String description = label +" "+ index +" / "+ nbPages +" - "+ subtitle;
		view.setContentDescription( description );
	}

	private void initHeader( int nbPages ) {
		if( mPage.shouldDisplayHeader() ) {
			mHeader.setVisibility( View.VISIBLE );
			mHeader.setupArrows( mPosition, nbPages );
			mHeader.setupLabels( mPage.getTitle(), mPage.getSubtitle() );

			String labelLeft = DictionaryManager.getLabel( "acc_goto_left_on" );
			// Arrows describe the neighbouring indexes: at position 2 of 5 the left reads 1 / 5
			// and the right 3 / 5.
			setContentDescription( mHeader.getArrowLeft(), labelLeft, mPosition - 1, nbPages );

			String labelRight = DictionaryManager.getLabel( "acc_goto_right_on" );
			setContentDescription( mHeader.getArrowRight(), labelRight, mPosition + 1, nbPages );

			mHeader.setupAccessibility();
			mHeader.getArrowRight().setAccessibilityTraversalBefore( mRefine.getId() );
		} else {
			mHeader.setVisibility( View.GONE );
			// Without a header, nested scrolling is off from the start.
			mRecycler.setNestedScrollingEnabled( false );
		}
	}

	public void initAccessibleFocus() {
		mHeader.getSubtitle().sendAccessibilityEvent( AccessibilityEvent.TYPE_VIEW_FOCUSED );
	}

	private void initRefine() {
		mRefine.setText( DictionaryManager.getLabel( "grid-refine" ) );
		mHeader.getArrowRight().setAccessibilityTraversalAfter( mRefineContainer.getId() );
	}

	private void initRecycler() {
		//Create adapter
		mAdapter = buildAdapter();

		//Layout
		mRecycler.setAdapter( mAdapter );
		mAdapter.enableItemDecoration();
		// Two columns are passed to the adapter's layout manager.
		mRecycler.setLayoutManager( mAdapter.getLayoutManager( getContext(), 2 ) );

		mRecycler.addOnScrollListener( new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged( @NonNull RecyclerView recyclerView, int newState ) {
				// Once scrolling stops, the player is paused when scrolled away from the top and
				// resumed at the top.
				if( newState == RecyclerView.SCROLL_STATE_IDLE && mIsShown ) {
					if( mRecycler.canScrollVertically( -1 ) ) {
						mAdapter.playerPause();
					} else {
						mAdapter.playerResume();
					}
				}
			}

			@Override
			public void onScrolled( @NonNull RecyclerView view, int dx, int dy ) {
				// Pins the refine bar: it follows the refine row's y while that row is laid out,
				// and once the row is gone or above the top the offset is clamped to 0 so the bar
				// sticks to the top; the -1 overlaps it by one pixel.
				if( mPage.shouldDisplayRefine() ) {
					int position = mAdapter.getRefinePosition();
					RecyclerView.LayoutManager layoutManager = Objects.requireNonNull( view.getLayoutManager() );
					View refine = layoutManager.findViewByPosition( position );

					int yOffset = -1;
					if( refine != null ) {
						mRefineContainer.setVisibility( View.VISIBLE );
						yOffset = (int) refine.getY();
					}

					if( yOffset < 0 ) {
						yOffset = 0;
					}

					mRefineContainer.setY( yOffset - 1 );
				}

				// On reaching the bottom, nested scrolling is turned off and the toolbar event
				// posted, then re-enabled after 1000 ms; mScrollEnd blocks repeat posts during
				// that time.
				if( !mScrollEnd && !view.canScrollVertically( 1 ) ) {
					mScrollEnd = true;
					mRecycler.setNestedScrollingEnabled( false );

					ToolbarChangeEvent.post( false );

					mRecycler.postDelayed(() -> {
						mRecycler.setNestedScrollingEnabled( true );
						mScrollEnd = false;
					}, 1000 );
				}
			}
		} );

		// A second listener fades the header arrows in and out as the helper reports.
		mRecycler.addOnScrollListener( new OnRecyclerArrowsScrollListener( new OnRecyclerArrowsScrollListener.ArrowsScrollListener() {
			@Override
			public void onShow() {
				mHeader.fadeArrows( true );
			}

			@Override
			public void onHide() {
				mHeader.fadeArrows( false );
			}
		} ) );
	}

	// —————————————————————————— DATA —————————————————————————— //

	private void initData( PCLister lister ) {
		// A null lister means fetch page 0; a preloaded one is treated as the first page.
		if( lister == null ) {
			loadElements( 0 );
		} else {
			onListerReady( lister, true );
		}
	}

	private void resetData() {
		mIsInitialized = false;
		// Reads mPage, so it must run after mPage is unwrapped in init.
		mCurrentUrl = mPage.getFirstUrl();
		mSections = new ArrayList<>();
		mFilters = new ArrayList<>();
	}

	public String getEventCategory() {
		return mPage.getEventCategory();
	}

	public String getLandingScreen() {
		return mPage.getTracking().getScreenName();
	}

	// —————————————————————————— LOAD —————————————————————————— //

	@SuppressLint( "CheckResult" )
	protected void loadElements( final int pageIndex ) {
		// Index 0 is the first page; ConfigurationManager adds the offset for later indexes.
		String url = ConfigurationManager.addPageOffset( mCurrentUrl, pageIndex );

		// Show progress.
		showProgress();

		PCNetworkManager.get().getPageLister( url ).subscribe( response -> {
			// Progress is hidden and the error label updated for every response; an empty label
			// hides it.
			hideProgress( DisplayUtils.getErrorLabel( NetworkStateMapper.from( response.getNetworkState() ) ) );

			if( response.isSuccessful() ) {
				// Only index 0 is a first page, so only it rebuilds the count and load-more.
				onListerReady( response.data, pageIndex == 0 );
			}
		} );
	}

	@CallSuper
	protected void onListerReady( PCLister lister, boolean firstPage ) {
		// Runs for every loaded page, so facets always reflect the most recent page.
		mCurrentFacets = filterFacets( lister );

		if( firstPage ) {
			refreshElementsCount( lister );
		}

		refreshRefineDialog();
	}

	// —————————————————————————— UI DISPLAY —————————————————————————— //

	private List<PCFacet> filterFacets( PCLister lister ) {
		List<PCFacet> facets = lister.getFacets();
		List<String> blackList = mPage.getFacetsToIgnore();

		// Iterates backwards so removing an item does not shift indexes not yet visited; the
		// lister's own list is changed in place.
		for( int i = facets.size() - 1; i >= 0; i-- ) {
			if( blackList.contains( facets.get(i).getId() ) ) {
				facets.remove( i );
			}
		}

		return facets;
	}
 
	private void refreshElementsCount( PCLister lister ) {
		int pageSize = ConfigurationManager.getConfiguration().getFhViewSize();
		int total = lister.getTotal();
		// Example: total 45 and pageSize 20 give 3 pages, indexes 0 to 2. Load-more stops
		// once the requested index reaches nbPages.
		int nbPages = ( total + pageSize - 1 ) / pageSize;

		// With total 0, nbPages is 0, so the first load-more request disables load-more.
		mAdapter.enableLoadMore( nextPageIndex -> {
			if( nextPageIndex >= nbPages ) {
				mAdapter.disableLoadMore();
			} else {
				loadElements( nextPageIndex );
			}
		} );

		// A total of 0 or 1 picks the singular label; "{count}" in the label is replaced with the
		// total.
		String key = total > 1 ? "grid-products" : "grid-product";
		String countLabel = DictionaryManager.getLabel( key );
		countLabel = countLabel.replace( "{count}", String.valueOf( total ) );

		mNbProducts.setText( countLabel );
	}

	private void refreshRefineDialog() {
		if( mRefineDialog != null ) {
			// Keeps an open refine dialog in step with the facets of the latest page.
			mRefineDialog.update( mCurrentFacets );
		}
	}

	// —————————————————————————— FILTERS —————————————————————————— //

	private void handleFilters( String section, String filter ) {
		// Sections and filters toggle independently: filter A then filter B in section S adds S
		// and then removes it, while both filters stay.
		if( mSections.contains( section ) ) {
			mSections.remove( section );
		} else {
			mSections.add( section );
		}

		if( mFilters.contains( filter ) ) {
			mFilters.remove( filter );
		} else {
			mFilters.add( filter );
		}
	}

	public void sendFilterEvent() {
		// The event is named after the page type label plus " filters", with sections and filters
		// joined by "; ".
		StatsManager.sendEvent( mPage.getPageTypeLabel() + " filters", buildEventFromList( mSections ), buildEventFromList( mFilters ) );
	}

	protected String buildEventFromList( List<String> stringList ) {
		return TextUtils.join( "; ", stringList );
	}

	// —————————————————————————— UI —————————————————————————— //

	protected void showProgress() {
		mProgress.setVisibility( View.VISIBLE );
		mErrorLabel.setVisibility( View.GONE );
	}

	protected void hideProgress( String errorMessage ) {
		mProgress.setVisibility( View.GONE );

		// A null or empty message hides the error label.
		if( TextUtils.isEmpty( errorMessage ) ) {
			mErrorLabel.setVisibility( View.GONE );
		} else {
			mErrorLabel.setVisibility( View.VISIBLE );
			mErrorLabel.setText( errorMessage );
		}
	}
}
