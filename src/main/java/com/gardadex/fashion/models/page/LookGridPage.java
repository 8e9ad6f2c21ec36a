/*
 * Builds the look grid screen model from a look-grid response: its title, collection name and
 * state, one Look per look component, and the tracking data. It is annotated for Parceler so
 * LookGridPage$$Parcelable reads and writes its package-private fields directly.
 */
package com.gardadex.fashion.models.page;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSLookComponent;
import com.gardadex.fashion.backstage.models.template.BSLookGrid;
import com.gardadex.fashion.enums.CollectionState;
import com.gardadex.fashion.helpers.network.BSHelper;
import com.gardadex.fashion.mappers.LookMapper;
import com.gardadex.fashion.models.entities.look.Look;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LookGridPage {
    PageTitle pageTitle = new PageTitle();
    String collectionName = "";
    CollectionState collectionState = CollectionState.UNDEFINED;
    List<Look> looks = new ArrayList<>();
    Tracking tracking = new Tracking();

    /**
     * bsLookGrid.getLooks() must not be null, since the for-each would throw. An empty looks list
     * yields an empty list of looks.
     */
    public static LookGridPage build(BSLookGrid bsLookGrid) {
        LookGridPage lookGridPage = new LookGridPage();
        lookGridPage.pageTitle = PageTitle.build(bsLookGrid);
        lookGridPage.collectionName = bsLookGrid.getCollectionName();
        lookGridPage.collectionState = BSHelper.getCollectionState(bsLookGrid.getCollection(), false);

        List<Look> looks = new ArrayList<>();
        // Each look is mapped together with the page's collection, and the response order is kept.
        for (BSLookComponent look : bsLookGrid.getLooks()) {
            looks.add(LookMapper.from(bsLookGrid.getCollection(), look));
        }
        lookGridPage.looks = looks;
        lookGridPage.tracking = bsLookGrid.getTrackingDataLayer();

        return lookGridPage;
    }
    public String getTitle() {
        return pageTitle.getTitle();
    }

    public String getDefaultTitle() {
        return pageTitle.getDefaultTitle();
    }

    public String getSubtitle() {
        return pageTitle.getSubtitle();
    }

    public String getCollectionName() {
        return collectionName;
    }

    public CollectionState getCollectionState() {
        return collectionState;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this page.
     */
    public List<Look> getLooks() {
        return looks;
    }

    public Tracking getTracking() {
        return tracking;
    }
}
