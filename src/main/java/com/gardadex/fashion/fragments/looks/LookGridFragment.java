package com.gardadex.fashion.fragments.looks;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.fragments.BasePagerFragment;
import com.gardadex.fashion.helpers.gesture.OnRecyclerArrowsScrollListener;
import com.gardadex.fashion.interfaces.TemplateScreen;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.adapters.look.LookGridAdapter;
import com.gardadex.fashion.lists.items.look.LookComponentItem;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.PageHeaderView;

import java.util.Objects;

import org.parceler.Parcels;

/**
 * Pager page showing one LookGridPage as a grid of looks, with header arrows that reflect this
 * page's position among nbPages.
 */
public class LookGridFragment extends BasePagerFragment implements TemplateScreen {

    public static final String ARG_PAGE = "arg_page";
    public static final String ARG_NB_PAGES = "arg_nb_pages";
    public static final String ARG_POSITION = "arg_position";
    @BindView(R.id.look_grid_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.look_grid_page_header)
    PageHeaderView mHeader;
    @BindView(R.id.look_grid_root)
    View mRoot;
    private LookGridPage mPage;

    /**
     * The page is wrapped with Parceler so it can go into the arguments bundle; init unwraps it
     * again. nbPages and position only drive the header arrows.
     */
    public static LookGridFragment newInstance(LookGridPage page, int nbPages, int position) {

        LookGridFragment fragment = new LookGridFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE, Parcels.wrap(page));
        args.putInt(ARG_NB_PAGES, nbPages);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the view is created
     *
     * @param view the root view that will receive all events
     */
    @Override
    protected void init(View view) {

        //Scroll listener to update header arrows
        mRecycler.addOnScrollListener(new OnRecyclerArrowsScrollListener(new OnRecyclerArrowsScrollListener.ArrowsScrollListener() {
            @Override
            public void onShow() {
                mHeader.fadeArrows(true);
            }

            @Override
            public void onHide() {
                mHeader.fadeArrows(false);
            }
        }));

        //Scroll listener to notify the toolbar when arrived at the bottom
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, so the
                // toolbar is told each time scrolling settles at the bottom, repeats included.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    ToolbarChangeEvent.post(false);
                }
            }
        });

        //Getting arguments
        Bundle args = getArguments();
        Context context = getContext();
        // Without arguments or a context nothing is built and mPage stays null; sendStats reads
        // mPage, so it relies on this branch having run.
        if (args != null && context != null) {
            // Missing keys fall back to a single page at position 0.
            int nbPages = args.getInt(ARG_NB_PAGES, 1);
            int position = args.getInt(ARG_POSITION, 0);
            mPage = Parcels.unwrap(args.getParcelable(ARG_PAGE));

            //building header
            mHeader.setupArrows(position, nbPages);
            mHeader.setupLabels(mPage.getTitle(), mPage.getSubtitle());

            //Recycler
            BaseRecyclerAdapter<LookComponentItem> adapter = new LookGridAdapter(mRecycler, mPage);
            adapter.enableItemDecoration();
            mRecycler.setLayoutManager(adapter.getLayoutManager(getActivity(), 2));
            mRecycler.setAdapter(adapter);
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Posted on the recycler, so it runs on the UI thread 500 ms after the page is shown, not
        // at once; it is skipped if the fragment has lost its context or header by then.
        mRecycler.postDelayed(() -> {
            if (getContext() != null && mHeader != null) setFocusAccessibility();
        }, 500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_grid;
    }

    @Override
    public void sendStats() {
        //Getting tracking
        Tracking tracking = mPage.getTracking();

        //Sending
        StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category(tracking.getCategory())
                .subCategoryLevel1(tracking.getSubCategoryLevel1())
                .subCategoryLevel2(tracking.getSubCategoryLevel2())
                .screenName(tracking.getScreenName())
                .fshCollection(tracking.getFshCollection(), true)
                .contentType(tracking.getContentType())
                .send();
    }

    /**
     * Sends a focus event to the header labels (for accessibility)
     */
    public void setFocusAccessibility() {
        // The delayed call in onFragmentShown skips this without a context or header; with
        // accessibility off nothing is sent.
        if (!Utils.isAccessibilityEnabled(Objects.requireNonNull(getContext()))) return;
        // Focus goes to the header's label group so accessibility services start on the page
        // labels.
        mHeader.getSubGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
