/*
 * Turns a list of backend page templates into CollectionPage values, one for each collection or
 * invitation page. buildPageList walks the templates alongside a parallel list of links and passes
 * each one to a private build overload chosen by its runtime type. Pages of any other kind are
 * dropped. Each overload fills only the fields its source provides and leaves the rest at their
 * defaults, so callers branch on isInvitation before reading fields that belong to one kind of
 * page. The fields are package-private so the Parcelable wrapper can fill them directly.
 */
package com.gardadex.fashion.models.page;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSComponent;
import com.gardadex.fashion.backstage.models.component.BSInvitationInfo;
import com.gardadex.fashion.backstage.models.template.BSCollection;
import com.gardadex.fashion.backstage.models.template.BSHpCollection;
import com.gardadex.fashion.backstage.models.template.BSInvitation;
import com.gardadex.fashion.backstage.models.template.BSPage;
import com.gardadex.fashion.enums.CollectionState;
import com.gardadex.fashion.enums.InvitationState;
import com.gardadex.fashion.helpers.CropHelper;
import com.gardadex.fashion.helpers.network.BSHelper;
import com.gardadex.fashion.models.network.designs.CropYSmall;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CollectionPage {

    /**
     * Each default stands for a value the source did not provide. The collection builder leaves
     * the invitation fields at these values and the invitation builder leaves the collection
     * fields, for example collectionState UNDEFINED and cropYSmall null.
     */
    boolean isInvitation = false;
    String firstLine = "";
    String secondLine = "";
    String defaultCollectionName = "";
    String imageTag = "";
    String collectionLink = "";
    CropYSmall cropYSmall = null;
    CollectionState collectionState = CollectionState.UNDEFINED;
    String collectionCode = "";
    String collectionAvailibilityLabel = "";
    Tracking tracking = new Tracking();
    List<BSComponent> components = new ArrayList<>();
    String segmentDescription = "";
    String pushSegment = "";
    String subscribeLabel = "";
    String unsubscribeLabel = "";
    String confirmationLabel = "";
    InvitationState invitationState = InvitationState.UNDEFINED;
    /**
     * Collection pages keep "none"; only invitation pages copy a level from the template's seo
     * data.
     */
    String gradientLevel = "none";

    /**
     * Builds an invitation page. The first and second lines come from the template's subtitle and
     * page title, the labels from the localized fields of its invitation info, and the state from
     * BSHelper. components stays empty and collectionCode stays "".
     */
    private static CollectionPage build(BSInvitation bsInvitation, String collectionLink) {
        CollectionPage collectionPage = new CollectionPage();
        BSInvitationInfo bsInvitationInfo = bsInvitation.getInvitation();

        collectionPage.isInvitation = true;
        // Reads seo.filterlevel directly, so the template's seo object must be present.
        collectionPage.gradientLevel = bsInvitation.seo.filterlevel;
        collectionPage.firstLine = bsInvitation.getSubtitle();
        collectionPage.secondLine = bsInvitation.getPageTitle();
        collectionPage.defaultCollectionName= bsInvitation.getDefaultSubtitle();
        collectionPage.imageTag = bsInvitationInfo.getImageSrc();
        collectionPage.collectionLink = collectionLink;
        collectionPage.segmentDescription = bsInvitationInfo.getSegmentDescription().getI18nLabel();
        collectionPage.pushSegment = bsInvitationInfo.getPushSegment().getI18nLabel();
        collectionPage.subscribeLabel = bsInvitationInfo.getSubscribeLabel().getI18nLabel();
        collectionPage.unsubscribeLabel = bsInvitationInfo.getUnsubscribeLabel().getI18nLabel();
        collectionPage.confirmationLabel = bsInvitationInfo.getConfirmationLabel().getI18nLabel();
        collectionPage.tracking = bsInvitation.getTrackingDataLayer();
        collectionPage.invitationState = BSHelper.getInvitationState(bsInvitationInfo);
        return collectionPage;
    }

    /**
     * Builds a collection page from the homepage wrapper and its inner BSCollection. The subtitle
     * comes from the wrapper, the name, code and image from the collection, and the crop from
     * CropHelper. invitationState stays UNDEFINED and gradientLevel stays "none".
     */
    private static CollectionPage build(BSHpCollection hpCollection, String collectionLink) {
        CollectionPage collectionPage = new CollectionPage();
        BSCollection bsCollection = hpCollection.getCollection();

        collectionPage.isInvitation = false;
        collectionPage.firstLine = hpCollection.getSubtitle();
        collectionPage.secondLine = bsCollection.getCollectionName();
        collectionPage.defaultCollectionName= bsCollection.getDefaultCollectionName();
        collectionPage.imageTag = bsCollection.getImageSrc();
        collectionPage.collectionLink = collectionLink;
        collectionPage.cropYSmall = CropHelper.build(hpCollection);
        collectionPage.collectionState = BSHelper.getCollectionState(bsCollection, true);
        collectionPage.collectionCode = bsCollection.getCollectionCode();
        collectionPage.collectionAvailibilityLabel = bsCollection.getCollectionAvailabilityLabel();
        collectionPage.tracking = hpCollection.getTrackingDataLayer();
        collectionPage.components = hpCollection.getComponents();
        return collectionPage;
    }

    /**
     * Pairs bsPageList.get(i) with collectionLinkList.get(i), so the link list must have at least
     * as many entries as there are pages, or get throws IndexOutOfBoundsException. Pages of other
     * types are skipped, so the result can be shorter and its positions need not match the input.
     * For example, [collection, other, invitation] gives two pages, built with links 0 and 2.
     */
    public static List<CollectionPage> buildPageList(List<BSPage> bsPageList, List<String> collectionLinkList) {
        List<CollectionPage> collectionPages = new ArrayList<>();
        for (int i = 0; i < bsPageList.size(); i++) {
            BSPage bsPage = bsPageList.get(i);
            String collectionLink = collectionLinkList.get(i);
            CollectionPage collectionPage;
            // The collection check runs first, so it wins for any page that matches both types.
            if (bsPage instanceof BSHpCollection) {
                collectionPage = CollectionPage.build((BSHpCollection) bsPage, collectionLink);
                collectionPages.add(collectionPage);
            } else if (bsPage instanceof BSInvitation) {
                collectionPage = CollectionPage.build((BSInvitation) bsPage, collectionLink);
                collectionPages.add(collectionPage);
            }
        }
        return collectionPages;
    }

    public boolean isInvitation() {
        return isInvitation;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getDefaultCollectionName() {
        return defaultCollectionName;
    }

    /**
     * Returns null for invitation pages, which never set a crop.
     */
    public CropYSmall getCropYSmall() {
        return cropYSmall;
    }

    public CollectionState getCollectionState() {
        return collectionState;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    public String getCollectionAvailibilityLabel() {
        return collectionAvailibilityLabel;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public List<BSComponent> getComponents() {
        return components;
    }

    public String getImageTag() {
        return imageTag;
    }

    public String getCollectionLink() {
        return collectionLink;
    }

    public String getSegmentDescription() {
        return segmentDescription;
    }

    public String getPushSegment() {
        return pushSegment;
    }

    public String getSubscribeLabel() {
        return subscribeLabel;
    }

    public String getUnsubscribeLabel() {
        return unsubscribeLabel;
    }

    public String getConfirmationLabel() {
        return confirmationLabel;
    }

    public InvitationState getInvitationState() {
        return invitationState;
    }

    public String getGradientLevel() {
        return gradientLevel;
    }
}
