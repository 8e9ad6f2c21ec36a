/*
 * Fills a grid with looks from a GridPage. When the page's list type is LOOKS_WITH_SEPARATOR, it
 * puts a collection-name row before each run of looks from the same collection. Each added look is
 * also recorded as a LookGrid in mLooksGrid, which is handed to LookRtwSheetActivity when a look
 * is clicked. addItem reports how many rows it inserted, and clearItems resets both the list and
 * the last collection code.
 */
package com.gardadex.fashion.lists.adapters.look;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.looks.LookRtwSheetActivity;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.common.BaseGridAdapter;
import com.gardadex.fashion.lists.holders.WishlistablePresenterHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.look.LookCollectionItem;
import com.gardadex.fashion.lists.items.look.LookComponentItem;
import com.gardadex.fashion.models.entities.Collection;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.presenters.LookPresenter;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class LookGridRtwAdapter extends BaseGridAdapter<Look> {
    private List<LookGrid> mLooksGrid;
    private boolean        mHasSeparators;

    /**
     * Code of the collection of the last look added while separators are on; a separator is
     * inserted only when the next look's code differs from it.
     */
    private String         mCurrentCollectionCode;

    public LookGridRtwAdapter(RecyclerView recyclerView, GridPage gridPage) {
        super(recyclerView, gridPage);

        mLooksGrid = new ArrayList<>();
        // Read once at construction, so the separator mode stays fixed for this adapter's
        // lifetime.
        mHasSeparators = gridPage.getListType() == ListType.LOOKS_WITH_SEPARATOR;
        mCurrentCollectionCode = "";
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type goes to the base adapter.
        switch (viewType) {
            // collection separator
            case ViewTypes.TYPE_COLLECTION :
                return new LookCollectionHolder(parent);
            // look
            case ViewTypes.TYPE_LOOK :
                return new LookComponentHolder(parent);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    public class LookCollectionHolder extends BaseHolder<LookCollectionItem> {
        @BindView(R.id.item_title) FontTextView mTitle;

        private LookCollectionHolder(ViewGroup parent) {
            super(parent, R.layout.item_look_collection);
        }

        @Override
        public void display() {
            mTitle.setText(mItem.getCollectionName());
        }
    }

    public class LookComponentHolder extends WishlistablePresenterHolder<LookComponentItem, LookPresenter> {
        private LookComponentHolder(ViewGroup parent) {
            super(parent, R.layout.item_look_grid);

            mPresenter = new LookPresenter(itemView);
            mPresenter.setOnClickListener(v -> startSheet());
            mPresenter.setupWishlist(WishlistItemView.ItemLocation.GRID, mPageTypeLabel);
        }

        @Override
        public void display() {
            Look look = mItem.getLook();

            mPresenter.bind(look);
        }

        /**
         * Opens the sheet on the list of every look added so far, at this item's position, and
         * passes on the menu-origin fields held by the base adapter.
         */
        private void startSheet() {
            LookRtwSheetActivity.start(getContext(), mLooksGrid, mItem.getPosition(),
                    ViewHelper.getPivotFromAdapter(itemView), mFromMenu, mMenuEntryLabel);
        }
    }

    @Override
    protected int addItem(Look look, int position) {
        Collection collection = look.getCollection();
        String collectionCode = collection.getCode();
        int offset = 0;

        // Only a change of code starts a separator, so looks that arrive ungrouped get one per
        // run: codes A, A, B, A yield separators before the first A, before B and again before the
        // last A.
        if (mHasSeparators && !mCurrentCollectionCode.equals(collectionCode)) {
            mCurrentCollectionCode = collectionCode;

            // The separator takes the requested position, and the post-increment moves the look to
            // the slot right after it.
            addItem(position++, new LookCollectionItem(collection.getName()));

            offset++;
        }

        LookComponentItem item = new LookComponentItem(look);

        // mLooksGrid gets one entry per look, in insertion order, and none for separators.
        mLooksGrid.add(LookGrid.from(look));

        insertElementItem(item, position);

        // Returns 2 when a separator was inserted and 1 otherwise, the number of rows this call
        // added.
        return offset + 1;
    }

    @Override
    protected void clearItems() {
        super.clearItems();

        mLooksGrid.clear();
        // Reset together with mLooksGrid so the next load does not continue the previous run of
        // collection codes.
        mCurrentCollectionCode = "";
    }
}
