/*
 * Shows a paged grid of products: each time the base grid delivers a lister page, onListerReady
 * maps its item elements to products, records the ones offering virtual try-on, and requests
 * prices for the whole batch. When the prices arrive, onPricesReady attaches them and either
 * replaces the adapter content (refresh) or appends to it. It then marks the fragment initialized
 * and sends stats. The other overrides give the base class its query and tracking values. The
 * try-on list in mProductsListVto is handed to VtoManager only while the fragment is shown, both
 * after each page load and again whenever the fragment becomes visible.
 */
package com.gardadex.fashion.fragments.products;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.lists.adapters.product.ProductGridAdapter;
import com.gardadex.fashion.managers.VtoManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.network.AppNetworkManager;
import com.gardadex.fashion.mappers.product.ProductMapper;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.network.price.Price;
import com.gardadex.fashion.models.network.price.PriceItem;
import com.gardadex.fashion.product.models.template.PCElement;
import com.gardadex.fashion.product.models.template.PCItemElement;
import com.gardadex.fashion.product.models.template.PCLister;

import java.util.ArrayList;
import java.util.List;

/**
 * - List of products
 * - Content created from page object
 * - Event called when the fragment is selected in the ViewPager
 */

public class ProductGridFragment extends BaseGridFragment<ProductGridAdapter> {

    /**
     * Collects the try-on-capable products of the pages loaded since the first page was last
     * (re)loaded; it is handed to VtoManager whenever this page is visible.
     */
    private List<Product> mProductsListVto = new ArrayList<>();

    // ---------------------------------------------------------------------------------------------
    // Abstract methods
    // ---------------------------------------------------------------------------------------------

    @Override
    protected ProductGridAdapter buildAdapter() {
        // The adapter is built from the base class's recycler and page, so both must already be
        // set when the base class asks for it.
        return new ProductGridAdapter(mRecycler, mPage);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onListerReady(final PCLister lister, final boolean refresh) {
        super.onListerReady(lister, refresh);

        // Gather list of products
        final List<Product> products = getProductsFromLister(lister);

        // Get prices
        final List<String> priceRefs = new ArrayList<>();
        // A refresh starts a new result set, so earlier try-on products are dropped; appended
        // pages keep adding to the same list.
        if (refresh) mProductsListVto.clear();
        for (Product product : products) {
            // Price references are collected in the same order as products, one per product, so
            // the response can later be checked against the product count.
            priceRefs.add(product.getPriceRef());

            // Only try-on-capable products are kept, so this list is usually a subset of the grid.
            if (product.isVtoAvailable()) mProductsListVto.add(product);
        }

        // Called before prices are fetched, so try-on data is available as soon as the page is
        // mapped.
        setVtoList();

        // Call prices request
        showProgress();
        // The products list is captured by the callback and priced in place once the response
        // arrives.
        AppNetworkManager.get().getPrices(priceRefs).subscribe(result -> {
            hideProgress(null);
            onPricesReady(products, result.data, refresh);
        });
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected String getQuery(final String query) {
        // The incoming query is passed through ConfigurationManager.addQueryPLP and returned as it
        // comes back from there.
        return ConfigurationManager.addQueryPLP(query);
    }

    @Override
    protected String getFshCategory(final boolean refresh) {
        return null; // NA for products
    }

    @Override
    protected String getFshCollection(final boolean refresh) {
        // No collection is reported for a refreshed (filtered) load or for a page opened from the
        // menu; otherwise the page's tracking collection is used.
        if (refresh || mPage.getPageType().isFromMenu()) return null;
        return mPage.getTracking().getFshCollection();
    }

    @Override
    protected String getFshLdp(final boolean refresh) {
        return mPage.getTracking().getCategory();
    }

    @Override
    protected String getScreenName(final boolean refresh) {
        final Tracking tracking = mPage.getTracking();
        // A refresh is reported as a filtered screen, e.g. category "bags" gives "plp acc - bags -
        // filtered".
        if (refresh) return "plp acc - " + tracking.getCategory() + " - filtered";
        return tracking.getScreenName();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        setVtoList();
    }

    private void setVtoList() {
        // While hidden the list is not pushed; onFragmentShown pushes it when the page becomes
        // visible.
        if (mIsShown) VtoManager.get().setData(mProductsListVto);
    }

    // ---------------------------------------------------------------------------------------------
    // Data
    // ---------------------------------------------------------------------------------------------

    @NonNull
    private List<Product> getProductsFromLister(final PCLister lister) {
        final List<Product> products = new ArrayList<>();

        // Elements that are not PCItemElement are skipped, so the product count can be lower than
        // the element count.
        for (final PCElement element : lister.getElements())
            if (element instanceof PCItemElement) products.add(ProductMapper.fromItem((PCItemElement) element));

        return products;
    }

    /**
     * If the price list is null or its size differs from the product count (e.g. 3 products, 2
     * prices), every product gets an empty Price. Otherwise each product takes the price of the
     * first entry whose ref equals its price ref. A product with no matching ref is left
     * unchanged.
     */
    private void onPricesReady(final List<Product> products, final List<PriceItem> prices, boolean refresh) {
        // Prices not found
        if (prices == null || products.size() != prices.size())
            for (final Product product : products) product.price(new Price());

        // Prices found
        else for (final Product product : products) {
            for (final PriceItem price : prices)
                if (product.getPriceRef().equals(price.getRef())) {
                    product.price(price.getPrice());
                    break;
                }
        }

        // Add products to adapter or refresh adapter if new pcPage
        if (refresh) mAdapter.setData(mPage, products);
        else mAdapter.addElements(products);

        // Init success
        mIsInitialized = true;
        // Stats are sent only after the adapter holds the data and mIsInitialized is set.
        sendStats();
    }
}
