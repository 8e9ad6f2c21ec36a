/*
 * Bundles what a product list screen needs from a collection: the pushed group component plus the
 * collection page's crop, tracking and default collection name. build copies these four values,
 * and the class is parcelled through Parceler.
 */
package com.gardadex.fashion.models.page;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSPushFHGroupComponent;
import com.gardadex.fashion.models.network.designs.CropYSmall;

import org.parceler.Parcel;

@Parcel
public class ProductListPage {

    /**
     * None of the fields has a default, so a page made by the no-arg constructor has all four
     * fields null.
     */
    BSPushFHGroupComponent pushFHGroupComponent;
    CropYSmall cropYSmall;
    Tracking tracking;
    String defaultCollectionName;

    public static ProductListPage build(BSPushFHGroupComponent currentGroup,
                                        CollectionPage cur) {
        ProductListPage productListPage = new ProductListPage();
        productListPage.pushFHGroupComponent = currentGroup;
        productListPage.cropYSmall = cur.getCropYSmall();
        productListPage.tracking = cur.getTracking();
        productListPage.defaultCollectionName = cur.getDefaultCollectionName();

        return productListPage;
    }

    public BSPushFHGroupComponent getPushFHGroupComponent() {
        return pushFHGroupComponent;
    }

    public CropYSmall getCropYSmall() {
        return cropYSmall;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public String getDefaultCollectionName() {
        return defaultCollectionName;
    }
}
