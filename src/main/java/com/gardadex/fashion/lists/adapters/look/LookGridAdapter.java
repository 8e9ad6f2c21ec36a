/*
 * Shows the looks of a LookGridPage as a grid, one item per look in page order, and each cell is
 * bound through a LookPresenter. A click downloads the detail sheet of every look on the page.
 * Each sheet is attached to the look with the same look index, and then LookSheetActivity opens on
 * the whole page at the clicked position. A failed download hides the progress indicator and
 * reports a network or server error instead of opening the sheet.
 */
package com.gardadex.fashion.lists.adapters.look;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.looks.LookSheetActivity;
import com.gardadex.fashion.backstage.models.template.BSLookSheet;
import com.gardadex.fashion.backstage.network.BSPageDownloadManager;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.holders.WishlistablePresenterHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.look.LookComponentItem;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.models.page.LookGridPage;
import com.gardadex.fashion.presenters.LookPresenter;
import com.gardadex.fashion.tools.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LookGridAdapter extends BaseRecyclerAdapter<LookComponentItem> {
    private LookGridPage mPage;

    public LookGridAdapter(RecyclerView recyclerView, LookGridPage lookGridPage) {
        super(recyclerView);

        mPage = lookGridPage;

        // Items are added only here, once, in the page's look order, so an adapter position also
        // indexes the page's looks when it is passed to the sheet along with mPage.
        for (Look look : mPage.getLooks()) {
            addItem(new LookComponentItem(look));
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LookComponentHolder(parent);
    }

    public class LookComponentHolder extends WishlistablePresenterHolder<LookComponentItem, LookPresenter> {
        private LookComponentHolder(ViewGroup parent) {
            super(parent, R.layout.item_look_grid);

            mPresenter = new LookPresenter(itemView);
            mPresenter.setOnClickListener(v -> loadDetail());
        }

        @Override
        public void display() {
            Look look = mItem.getLook();

            mPresenter.bind(look);
        }

        /**
         * Requests the detail URL of every look on the page, not just the clicked one, so every
         * look that gets a matching sheet has its detail attached before the sheet opens.
         */
        private void loadDetail() {
            // The position is read at the click, not when the download finishes.
            final int position = getAdapterPosition();

            List<String> lookSheetArray = new ArrayList<>();

            for (Look look : mPage.getLooks()) {
                lookSheetArray.add(look.getDetailUrl());
            }

            BSPageDownloadManager<BSLookSheet> manager = new BSPageDownloadManager<>();

            manager.setup(lookSheetArray, new BSPageDownloadManager.DownloadListener() {
                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onDownloadFinished() {
                    // Sheets are matched to looks by look index, not by download order; a sheet
                    // whose index matches no look on the page is skipped.
                    for (BSLookSheet lookSheet : manager.getData()) {
                        Look look = getLookByIndex(lookSheet.look.lookIndex);

                        if (look != null) {
                            look.setListLookDetailed(lookSheet);
                            look.setListLookVideoDetailed(lookSheet);
                        }
                    }

                    // Uses the position captured at click time, and opens the sheet even if some
                    // looks received no detail.
                    startSheet(position);
                }

                @Override
                public void onDownloadError(boolean isNetworkError) {
                    ProgressManager.hide();

                    // The boolean picks the reported state: true gives NETWORK_ERROR, and false
                    // gives SERVER_ERROR.
                    DisplayUtils.onRequestError(isNetworkError ? NetworkState.NETWORK_ERROR : NetworkState.SERVER_ERROR);
                }
            });

            manager.startDownload();
        }

        /**
         * Linear search over the page's looks that returns the first look whose index equals the
         * given one, or null when none does.
         */
        private Look getLookByIndex(String lookIndex) {
            for (Look look : mPage.getLooks()) {
                if (look.getLookIndex().equals(lookIndex)) {
                    return look;
                }
            }

            return null;
        }

        private void startSheet(int position) {
            // The whole page goes to the activity with the position, and the pivot is taken from
            // this cell's view.
            LookSheetActivity.start(getContext(), mPage, position, ViewHelper.getPivotFromAdapter(itemView));
        }
    }
}
