/*
 * Shows a product grid and opens the product sheet when a product is tapped. Each product added
 * becomes a grid item and also a ProductGrid entry in a parallel list, and the whole list is
 * handed to the sheet along with the tapped item's position. When the page carries a PDP href, a
 * tap first loads that page, stores its push components in GridManager, and only then opens the
 * sheet. clearItems empties both lists together so they stay the same length.
 */
package com.gardadex.fashion.lists.adapters.product;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.network.BSHelper;
import com.gardadex.fashion.lists.adapters.common.BaseGridAdapter;
import com.gardadex.fashion.lists.holders.LegalPriceHolder;
import com.gardadex.fashion.lists.holders.WishlistablePresenterHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.product.ProductGridItem;
import com.gardadex.fashion.managers.ProgressManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.pages.GridManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.models.page.GridPage;
import com.gardadex.fashion.presenters.ProductPresenter;
import com.gardadex.fashion.views.common.WishlistItemView;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends BaseGridAdapter<Product> {

    /**
     * Snapshots of every product added, in insertion order; passed whole to ProductSheetActivity
     * so the sheet receives all grid products, not only the tapped one.
     */
    private List<ProductGrid> mProductsGrid;
    /**
     * Read once from the page in the constructor; null or empty means taps skip the PDP preload.
     */
    private String mPdpHref;

    public ProductGridAdapter(RecyclerView recyclerView, GridPage page) {
        super(recyclerView, page);
        mProductsGrid = new ArrayList<>();
        mPdpHref = page.getPdpHref();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.TYPE_PRODUCT: return new ProductHolder(parent);
            case ViewTypes.TYPE_LEGAL_PRICE: return new LegalPriceHolder(parent);
            default: return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Inserts the list item per the given mode and appends the matching ProductGrid in the same
     * call; it always reports one item added per product.
     */
    @Override
    protected int addItem(Product product, int mode) {
        ProductGridItem item = new ProductGridItem(product);
        mProductsGrid.add(ProductGrid.from(product));
        insertElementItem(item, mode);
        return 1;
    }

    @Override
    protected void clearItems() {
        // Calls the base clear first, then drops the ProductGrid snapshots so a reload does not
        // pass stale products to the sheet.
        super.clearItems();
        mProductsGrid.clear();
    }

    @Override
    protected boolean shouldAddLegalMention() {
        // Always true, so this grid requests the legal price mention; its TYPE_LEGAL_PRICE rows
        // are built by LegalPriceHolder above.
        return true;
    }

    public class ProductHolder extends WishlistablePresenterHolder<ProductGridItem, ProductPresenter> {

        private ProductHolder(ViewGroup parent) {
            super(parent, R.layout.item_product);

            // The presenter receives the adapter as its second argument; taps go through
            // checkPdpPushComponents instead of opening the sheet directly.
            this.mPresenter = new ProductPresenter(itemView, ProductGridAdapter.this);
            this.mPresenter.setOnClickListener(v -> checkPdpPushComponents());
            this.mPresenter.setupWishlist(WishlistItemView.ItemLocation.GRID, mPageTypeLabel);
            this.mPresenter.setCtaDetails(ConfigurationManager.getConfiguration().showProductViewDetailsCta());
        }

        @Override
        public void display() {
            Product product = mItem.getProduct();
            this.mPresenter.bind(product);
        }

        /**
         * Chooses between an immediate open and a network round trip; an empty href is treated the
         * same as a missing one.
         */
        private void checkPdpPushComponents() {
            if (ProductGridAdapter.this.mPdpHref == null
                    || ProductGridAdapter.this.mPdpHref.isEmpty()) {
                startProductSheet();
            } else {
                preloadPdpPushComponents();
            }
        }

        @SuppressLint("CheckResult")
        private void preloadPdpPushComponents() {
            // The progress indicator covers the request and is hidden first in the callback,
            // before the result is examined.
            ProgressManager.show();
            BSNetworkManager.get().getPdp(ProductGridAdapter.this.mPdpHref)
                    .subscribe(data -> {
                        ProgressManager.hide();
                        if (data.isSuccessful()) {
                            List<BSPushComponent> pushComponents = BSHelper.getPushComponents((BSPage) data.data);
                            GridManager.get().setPdpPushComponents(pushComponents);
                        } else {
                            // A failed response stores null rather than leaving earlier components
                            // in GridManager, so the sheet never shows another page's push
                            // components.
                            GridManager.get().setPdpPushComponents(null);
                        }
                        // Runs on success and on an unsuccessful response alike, so a tap still
                        // opens the sheet when the PDP page returns an error status.
                        startProductSheet();
                    });
        }

        private void startProductSheet() {
            // Passes the full snapshot list, the bound item's position and a pivot taken from this
            // row's view.
            ProductSheetActivity.start(getContext(),
                    ProductGridAdapter.this.mProductsGrid, mItem.getPosition(),
                    ViewHelper.getPivotFromAdapter(itemView));
        }
    }
}
