/*
 * Keeps an in-memory history of viewed products, oldest first, deduplicated by product code and
 * capped at 36. Both readers return new lists ordered newest first.
 */
package com.gardadex.fashion.managers.data;

import com.gardadex.fashion.models.entities.product.Product;

import java.util.ArrayList;

public class ProductsViewedManager {

    private static final int MAX_PRODUCTS = 36;
    private static ProductsViewedManager mInstance;

    public static ProductsViewedManager get()
    {
        if(mInstance == null)
        {
            mInstance = new ProductsViewedManager();
        }
        return mInstance;
    }

    private ArrayList<Product> mProductsViewed;

    private ProductsViewedManager()
    {
        mProductsViewed = new ArrayList<>();
    }


    public ArrayList<Product> getProductsForWishlist()
    {
        ArrayList<Product> products = new ArrayList<>();

        // Takes up to the six newest products. With 10 viewed, startPos is 9 and endPos is 4,
        // giving indices 9 down to 4. With none viewed, startPos is -1 and the loop never runs.
        int startPos = mProductsViewed.size() -1;
        int endPos = Math.max(startPos - 5, 0);

        for(int i = startPos; i >= endPos; i--)
        {
            products.add(mProductsViewed.get(i));
        }

        return products;
    }

    public ArrayList<Product> getProductsViewed()
    {
        ArrayList<Product> products = new ArrayList<>();

        for(int i = mProductsViewed.size() - 1; i >= 0; i--)
        {
            products.add(mProductsViewed.get(i));
        }

        return products;
    }


    public boolean hasProductsViewed()
    {
        return !mProductsViewed.isEmpty();
    }

    /**
     * A product already present by code is removed and appended again, so viewing it again moves
     * it to the newest position without growing the list.
     */
    public void addProduct(Product toAdd)
    {
        // Supprime s'il existe
        for(int i = 0 ; i < mProductsViewed.size() ; i++)
        {
            Product product = mProductsViewed.get(i);
            if(product.getCode().equals(toAdd.getCode()))
            {
                mProductsViewed.remove(i);
                break;
            }
        }

        mProductsViewed.add(toAdd);

        // Drop the oldest product once the limit is exceeded
        int size = mProductsViewed.size();
        // An add can push the list at most one item over the cap, so dropping index 0 once brings
        // it back to 36.
        if(size > MAX_PRODUCTS)
            mProductsViewed.remove(0);
    }

}
