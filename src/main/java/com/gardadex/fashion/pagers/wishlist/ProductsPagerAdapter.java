/*
 * Shows wishlist products in a horizontal RecyclerView pager, where each page is a ProductHolder
 * that wraps a ProductPresenter. The adapter uses a single holder type. Each holder sets its
 * container width from the product pager size helper and builds its presenter once, with the click
 * action, wishlist location and details-CTA flag. After that, display passes the holder's current
 * item to the presenter's bind. Setting the location to LAST_PRODUCTS also decides the try-on mode
 * later in ProductPresenter.startVto.
 */
package com.gardadex.fashion.pagers.wishlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.WishlistableAdapter;
import com.gardadex.fashion.lists.holders.WishlistablePresenterHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.presenters.ProductPresenter;
import com.gardadex.fashion.views.common.WishlistItemView;

public class ProductsPagerAdapter extends WishlistableAdapter<Product> {

    public ProductsPagerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }


    //////////////////////
    /// Creates
    //////////////////////

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position uses the same holder and layout.
        return new ProductHolder(parent);
    }


    //////////////////////
    /// Holders
    //////////////////////

    public class ProductHolder extends WishlistablePresenterHolder<Product, ProductPresenter> {

        /**
         * This field is read right after the super constructor returns, so the base holder must
         * have bound it by then, or setSize would get null.
         */
        @BindView(R.id.item_container) View mContainer;


        public ProductHolder(ViewGroup parent) {

            super(parent, R.layout.item_product_container);


            // Params

            int width = SizeManager.getProductPagerHelper().PAGER_WIDTH;
            ViewHelper.setSize(mContainer, width, -1);


            // Presenter

            mPresenter = new ProductPresenter(itemView);
            mPresenter.setOnClickListener(v -> {
                // mItem is read when the click happens, not when the listener is created, so a
                // recycled holder always opens the product it currently shows.
                ProductGrid product = ProductGrid.from(mItem);
                ProductSheetActivity.start(getContext(), product, null);
            });
            // With LAST_PRODUCTS, a try-on click opens the single-product VTO rather than the
            // multi-product one. The location is also passed on to the wishlist view on each bind.
            mPresenter.setupWishlist(WishlistItemView.ItemLocation.LAST_PRODUCTS, "wishlist-last products viewed");
            mPresenter.setCtaDetails(ConfigurationManager.getConfiguration().showProductsViewedViewDetailsCta());

        }


        // Display

        @Override
        public void display() {
            // Everything fixed per holder is set in the constructor, so each bind only pushes the
            // new item's data.
            mPresenter.bind(mItem);
        }


    }

}
