/*
 * Holds the product list for the virtual try-on screen and, from that screen, sends the user
 * either to a web page or to product sheets. setData fills the shared list. startVto and
 * startVtoOneProduct open VtoActivity, and only startVtoOneProduct records a single product, which
 * changes the path startRedirectProduct takes later. All state lives in one lazily created
 * instance, so the list and the single product persist between calls until replaced.
 */
package com.gardadex.fashion.managers;

import android.content.Context;

import com.gardadex.fashion.activities.other.VtoActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class VtoManager {
    // region singleton
    private static VtoManager mInstance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VtoManager get() {
        if (mInstance == null) {
            mInstance = new VtoManager();
        }
        return mInstance;
    }
    private VtoManager() {
    }
    //endregion

    private List<Product> mProductsListVto = new ArrayList<>();
    /**
     * Set only by startVtoOneProduct and cleared by startVto; while non-null, a non-EN_US redirect
     * opens a sheet for this product alone.
     */
    private Product mOneProduct = null;

    public void setData(List<Product> productList) {
        // Clearing first makes the list hold exactly the given products; the caller's list object
        // itself is not kept.
        mProductsListVto.clear();
        mProductsListVto.addAll(productList);
    }

    public void startVto(Context context, Product product, int position) {
        mOneProduct = null;
        // no list set: the vto shows this product only
        if(mProductsListVto.isEmpty()) {
            // The added product stays in the shared list after this call, so a later startVto
            // without setData sees a non-empty list and adds nothing.
            mProductsListVto.add(product);
        }
        VtoActivity.start(context, mProductsListVto, product, position);
    }

    private Product getProductByPosition(int position) {
        // Returns null for an empty list or for a position at or past the end of the list.
        if(mProductsListVto == null || mProductsListVto.isEmpty()) {
            return null;
        }
        if(position >= mProductsListVto.size()){
            return null;
        }
        return mProductsListVto.get(position);
    }

    public void startRedirectProduct(Context context, int position, Product product) {
        // For the EN_US locale, compared ignoring case, the product code goes to the one-product
        // web page, so product must be non-null on this path.
        if("EN_US".equalsIgnoreCase(BSNetworkManager.get().getLocale())) {
            Utils.openBrowser(context, ConfigurationManager.getOneProductUrl(product.getCode()));
        } else {
            // go detail product
            if(mOneProduct != null) { // case one product
                ProductSheetActivity.start(context, ProductGrid.from(mOneProduct), true, null);
            } else { // case product list
                Product p = getProductByPosition(position);
                if(p != null) {
                    List<ProductGrid> datasets = new ArrayList<>();
                    int selectedPos = 0;
                    // Rebuilds the sheet dataset from the whole list, swapping the entry whose
                    // code matches the positioned product for the passed product and recording its
                    // index. Example: codes [A,B,C], position 1 and product B' give [A,B',C] with
                    // selectedPos 1. With a null product every entry is copied and selectedPos
                    // stays 0.
                    for(Product prod : mProductsListVto) {
                        if (product == null || !prod.getCode().equals(p.getCode())) {
                            datasets.add(ProductGrid.from(prod));
                        }
                        else {
                            selectedPos = datasets.size();
                            datasets.add(ProductGrid.from(product));
                        }
                    }
                    ProductSheetActivity.start(context, datasets, selectedPos, true, null);
                }
            }
        }
    }

    public void startVtoOneProduct(Context context, Product oneProduct) {
        if(oneProduct == null) {
            return;
        }
        mOneProduct = oneProduct;
        List<Product> products = new ArrayList<>();
        products.add(oneProduct);

        // Uses position -1 and a fresh one-item list, leaving the shared list untouched.
        VtoActivity.start(context, products, oneProduct, -1);
    }
}
