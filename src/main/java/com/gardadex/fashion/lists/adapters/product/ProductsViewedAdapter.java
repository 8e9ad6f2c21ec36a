/*
 * Builds a fixed list of recently viewed products with a title row on top and a view-wishlist row
 * at the bottom. When viewed products exist, one product row per product follows the title, then a
 * legal price row whose index is remembered for displayLegalMention. Product rows hand the adapter
 * to their presenter as the LegalPriceScreen, letting them reveal that legal row, and a tap opens
 * the product sheet for that single product.
 */
package com.gardadex.fashion.lists.adapters.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.WishlistActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.interfaces.LegalPriceScreen;
import com.gardadex.fashion.lists.adapters.WishlistableAdapter;
import com.gardadex.fashion.lists.holders.LegalPriceHolder;
import com.gardadex.fashion.lists.holders.WishlistablePresenterHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.common.LegalPriceItem;
import com.gardadex.fashion.lists.items.common.TitleItem;
import com.gardadex.fashion.lists.items.products_viewed.ProductViewedItem;
import com.gardadex.fashion.lists.items.products_viewed.ViewWishlistItem;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.data.ProductsViewedManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.presenters.ProductPresenter;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.ArrayList;

public class ProductsViewedAdapter extends WishlistableAdapter<BaseItem> implements LegalPriceScreen {

    /**
     * Index of the legal price row; stays -1 when there are no viewed products, since no legal row
     * is added then.
     */
    private int mLegalPosition = -1;

    public ProductsViewedAdapter(RecyclerView recyclerView) {
        super(recyclerView);

        // Build list
        addItem(new TitleItem(false));
        // A null or empty list yields only the title and wishlist rows.
        ArrayList<Product> productsViewed = ProductsViewedManager.get().getProductsViewed();
        if (productsViewed != null && !productsViewed.isEmpty()) {
            for (Product p : productsViewed) {
                addItem(new ProductViewedItem(p));
            }

            // Read before the legal item is added, so it equals that item's index: with a title
            // and 3 products the count is 4, the legal row sits at 4 and the wishlist row at 5.
            mLegalPosition = getItemCount();
            addItem(new LegalPriceItem());
        }

        // Added in every case, so the wishlist link stays at the end even with no viewed products.
        addItem(new ViewWishlistItem());
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.TYPE_TITLE: return new TitleHolder(parent);
            case ViewTypes.TYPE_PRODUCTS_VIEWED_WISHLIST: return new ViewWishlistHolder(parent);
            case ViewTypes.TYPE_PRODUCT: return new ProductHolder(parent, this);
            case ViewTypes.TYPE_LEGAL_PRICE: return new LegalPriceHolder(parent);
            // Unknown view types get no holder here.
            default: return null;
        }
    }

    @Override
    public void displayLegalMention() {
        LegalPriceItem item = (LegalPriceItem) getItem(mLegalPosition);
        // Only toggles when hidden, so repeated calls never hide the mention again.
        if (item.isShowned())
            return;

        item.toggleShow();
    }

    public class TitleHolder extends BaseHolder<TitleItem> {

        @BindView(R.id.item_title)
        FontTextView mTitle;

        @BindView(R.id.item_subtitle)
        FontTextView mSubTitle;

        /**
         * Labels are set once at creation; display only changes subtitle visibility.
         */
        public TitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_products_viewed_title);
            this.mTitle.setText(
                    DictionaryManager.getLabel("products-viewed-title")
            );

            this.mSubTitle.setText(
                    DictionaryManager.getLabel("products-viewed-empty")
            );
        }

        @Override
        public void display() {
            // The subtitle holds the empty-list label, so it is hidden whenever viewed products
            // exist.
            if (ProductsViewedManager.get().hasProductsViewed())
                mSubTitle.setVisibility(View.GONE);

            else mSubTitle.setVisibility(View.VISIBLE);
        }
    }

    public class ViewWishlistHolder extends BaseHolder<ViewWishlistItem> {

        @BindView(R.id.item_view_wishlist)
        FontTextView mViewWishlist;

        public ViewWishlistHolder(ViewGroup parent) {
            super(parent, R.layout.item_products_viewed_wishlist);
        }

        @Override
        public void display() {
            this.mViewWishlist.setText(
                    DictionaryManager.getLabel("products-viewed-wishlist")
            );
        }

        @OnClick(R.id.item_view_wishlist)
        void onViewWishlist() {
            // Records the stats event before starting the wishlist screen.
            StatsManager.sendEvent("last products viewed", "view wishlist");
            WishlistActivity.start(getContext());
        }
    }

    public class ProductHolder extends WishlistablePresenterHolder<ProductViewedItem, ProductPresenter> {

        public ProductHolder(ViewGroup parent, LegalPriceScreen listener) {
            super(parent, R.layout.item_product);
            // The listener given here is the adapter itself, as passed from onCreateViewHolder.
            this.mPresenter = new ProductPresenter(itemView, listener);
            this.mPresenter.setOnClickListener(v -> {
                Product product = mItem.getProduct();
                // Unlike the product grid, the sheet receives only this one product.
                ProductSheetActivity.start(getContext(), ProductGrid.from(product), ViewHelper.getPivotFromAdapter(itemView));
            });
            this.mPresenter.setupWishlist(WishlistItemView.ItemLocation.GRID, "last products viewed");
            this.mPresenter.setCtaDetails(ConfigurationManager.getConfiguration().showProductsViewedViewDetailsCta());
        }

        @Override
        public void display() {
            final Product product = mItem.getProduct();
            this.mPresenter.bind(product);
        }
    }
}
