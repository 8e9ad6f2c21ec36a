/*
 * Shows one ready-to-wear look inside a pager. The look grid passed at creation supplies the code
 * and second id for a page-detail request, and the reply is mapped to a Look and shown in a
 * LookRtwDetailView built at runtime. handleArgs reads the grid, and init reads the paging and
 * menu arguments and starts the request, which needs mLookGrid to be set already. Visibility,
 * wishlist refresh, stats, back presses and zoom checks go to the detail view and do nothing while
 * it does not exist.
 */
package com.gardadex.fashion.fragments.looks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.events.looks.LookLoadedEvent;
import com.gardadex.fashion.fragments.BasePagerFragment;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.interfaces.WishlistScreen;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.mappers.LookMapper;
import com.gardadex.fashion.mappers.NetworkStateMapper;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.product.models.template.PCLookProductGroupElement;
import com.gardadex.fashion.product.network.PCNetworkManager;
import com.gardadex.fashion.tools.DisplayUtils;
import com.gardadex.fashion.views.look.LookRtwDetailView;

import org.parceler.Parcels;

import io.reactivex.disposables.Disposable;

public class LookRtwSheetFragment extends BasePagerFragment implements WishlistScreen, TemplateScreen {

    public static final String ARG_NB_PAGES = "arg_nb_pages";
    private static final String ARG_LOOK_GRID = "arg_look_grid";
    public static final String ARG_POSITION = "arg_position";
    public static final String ARG_FROM_MENU = "arg_from_menu";
    public static final String ARG_MENU_ENTRY_LABEL = "arg_menu_entry_label";
    @BindView(R.id.look_sheet_container)
    FrameLayout mDetailContainer;
    @BindView(R.id.look_sheet_progress)
    View mProgress;
    @BindView(R.id.look_sheet_error_label)
    TextView mErrorLabel;
    /**
     * Stays null until a successful reply is displayed; every forwarding method checks it.
     */
    private LookRtwDetailView mDetailView = null;
    private Look mLook = null;
    private LookGrid mLookGrid;
    private int mNbPages;
    private int mPosition;
    private boolean mFromMenu;
    private String mMenuEntryLabel;
    /**
     * Kept so onDestroy can dispose the request if the fragment goes away before the reply
     * arrives.
     */
    private Disposable mDetailDisposable;

    public static LookRtwSheetFragment newInstance(LookGrid lookGrid, int nbPages, int position, boolean fromMenu, String menuEntryLabel) {
        LookRtwSheetFragment fragment = new LookRtwSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LOOK_GRID, Parcels.wrap(lookGrid));
        args.putInt(ARG_NB_PAGES, nbPages);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_FROM_MENU, fromMenu);
        args.putString(ARG_MENU_ENTRY_LABEL, menuEntryLabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArgs(@NonNull Bundle arguments) {
        mLookGrid = Parcels.unwrap(arguments.getParcelable(ARG_LOOK_GRID));
    }

    /**
     * Called when the view is created
     *
     * @param view the root view that will receive all events
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init(View view) {
        //Getting arguments
        Bundle args = getArguments();
        Context context = getContext();
        // Without arguments or a context no request starts, so onRequestFinished never runs for
        // this sheet.
        if (args != null && context != null) {
            mPosition = args.getInt(ARG_POSITION, 0);
            mNbPages = args.getInt(ARG_NB_PAGES, 1);
            mFromMenu = args.getBoolean(ARG_FROM_MENU, false);
            // Missing keys fall back to position 0, one page and not from menu.
            mMenuEntryLabel = args.getString(ARG_MENU_ENTRY_LABEL, "");

            //Loading the look detail
            loadPCDetail();
        }
    }

    /**
     * Called when the fragment has become visible
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Before the detail arrives there is no view to notify, and displayDetail does not repeat
        // this call later.
        if (mDetailView != null) mDetailView.onFragmentShown();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the subscriber from calling displayDetail or posting LookLoadedEvent
        // after destruction.
        if (mDetailDisposable != null) mDetailDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_rtw_sheet;
    }

    @Override
    public void refreshWishlistElements() {
        if (mDetailView != null) mDetailView.refreshWishlistElements();
    }

    @Override
    public void sendStats() {
        // displayDetail also calls this, so a look that arrives while the page is hidden sends no
        // stats until a later call.
        if (mIsShown && mDetailView != null) mDetailView.sendStats();
    }

    /**
     * Forwards the back press to the detail view.
     *
     * @return the detail view's result, false if there is no detail view
     */
    public boolean onBackPressed() {
        return mDetailView != null && mDetailView.onBackPressed();
    }


    //------------------------------------------------------------------------------------------------------------------
    // DISPLAY
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Hide loaders when a network finished (and display errors if necessary)
     */
    private void onRequestFinished(NetworkState networkState) {
        // The progress view is hidden on every reply, whether it succeeded or not.
        mProgress.setVisibility(View.GONE);

        String errorLabel = DisplayUtils.getErrorLabel(networkState);
        // A null label leaves the error text as it was; this method never changes the label's
        // visibility.
        if (errorLabel != null) mErrorLabel.setText(errorLabel);
    }

    //------------------------------------------------------------------------------------------------------------------
    // CALLS
    //------------------------------------------------------------------------------------------------------------------

    /**
     * Load PC look detail from web
     */
    @SuppressLint("CheckResult")
    private void loadPCDetail() {
        //Getting data from network
        String url = ConfigurationManager.getLookRtwUrl(mLookGrid.getCode(), mLookGrid.getSecondId());
        // For each reply the progress is hidden first, then the look is shown only if the reply
        // succeeded and holds a look group; LookLoadedEvent with this page's position is posted
        // for every reply, failed or not.
        mDetailDisposable = PCNetworkManager.get().getPageDetail(url)
                //Displaying
                .subscribe(data -> {
                    onRequestFinished(NetworkStateMapper.from(data.getNetworkState()));
                    // A successful reply holding another element type leaves the sheet without a
                    // detail view, the same as a failure.
                    if (data.isSuccessful() && data.data.getElement() instanceof PCLookProductGroupElement) {
                        displayDetail(LookMapper.from((PCLookProductGroupElement) data.data.getElement()));
                    }

                    //Send event for loader to finish
                    LookLoadedEvent.post(mPosition);
                });
    }


    /**
     * Display the given look
     */
    private void displayDetail(Look look) {
        // The reply can arrive after the fragment is detached; then the look is dropped and mLook
        // is left unchanged.
        if (isAdded()) {
            mLook = look;

            // Removes any earlier detail view so a repeated reply does not stack views in the
            // container.
            mDetailContainer.removeAllViews();
            mDetailView = new LookRtwDetailView(getContext());
            mDetailContainer.addView(mDetailView);
            mDetailView.setup(mLook, mPosition, mNbPages, mFromMenu, mMenuEntryLabel);

            //Sending statistics
            sendStats();
        }
    }

    public boolean isInZoomMode() {
        return mDetailView != null && mDetailView.isInZoomMode();
    }
}
