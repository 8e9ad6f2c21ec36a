/*
 * Holds the data for a campaign screen: a list of Campaign items plus titles, share settings and
 * whether the items come from product groups. The two build factories fill it from either a
 * slideshow component or product-group elements, and each maps every source entry through
 * CampaignMapper. Both return null when there is nothing to show. The fields are package-private
 * and the class has a no-arg constructor, so the Parcelable wrapper in the same package can create
 * it and fill it directly.
 */
package com.gardadex.fashion.models.page;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.gardadex.fashion.backstage.models.component.BSBaseComponent;
import com.gardadex.fashion.backstage.models.component.BSCampaignEntryComponent;
import com.gardadex.fashion.backstage.models.component.BSFileReference;
import com.gardadex.fashion.backstage.models.component.BSSlideshowComponent;
import com.gardadex.fashion.mappers.CampaignMapper;
import com.gardadex.fashion.models.entities.Campaign;
import com.gardadex.fashion.product.models.template.PCCampaignProductGroupElement;
import com.gardadex.fashion.tools.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CampaignPage {
    /**
     * The defaults keep every field non-null for a page created with new. A parcel written with a
     * null list reads back with items set to null.
     */
    List<Campaign> items = new ArrayList<>();
    String mainTitle = "";
    String subtitle = "";
    String defaultSubtitle = "";
    String analyticsTitle = "";
    boolean isShareable = true;
    String shareLabel = "";
    String shareLink = "";
    boolean hasProducts = false;

    /**
     * Returns null when the slideshow has no images. Otherwise it builds one Campaign per image in
     * source order and sets hasProducts to false. For example, three images give three items and a
     * getItemsCount of 3.
     */
    @Nullable
    public static CampaignPage build(BSSlideshowComponent bsSlideshowComponent, String pageID) {
        if (bsSlideshowComponent.getImgList().isEmpty())
            return null;

        CampaignPage campaignPage = new CampaignPage();

        List<Campaign> items = new ArrayList<>();
        for (BSFileReference img : bsSlideshowComponent.imgList) {
            items.add(CampaignMapper.from(img));
        }
        campaignPage.items = items;
        campaignPage.mainTitle = bsSlideshowComponent.getMainTitle();
        campaignPage.subtitle = bsSlideshowComponent.getSubTitle();
        campaignPage.defaultSubtitle = bsSlideshowComponent.getDefaultSubTitle();
        campaignPage.analyticsTitle = bsSlideshowComponent.getAnalyticsTitle();
        campaignPage.isShareable = bsSlideshowComponent.isShare();
        // getShareLabel is dereferenced, so the component must supply a non-null label object.
        campaignPage.shareLabel = bsSlideshowComponent.getShareLabel().getI18nLabel();
        campaignPage.shareLink = getShareLink(bsSlideshowComponent, pageID);
        campaignPage.hasProducts = false;
        return campaignPage;
    }

    /**
     * Returns null for an empty element list. Otherwise it builds one Campaign per element and
     * sets hasProducts to true. bsCampaignEntryComponent supplies only the titles and share data.
     */
    @Nullable
    public static CampaignPage build(List<PCCampaignProductGroupElement> elements, BSCampaignEntryComponent bsCampaignEntryComponent, String pageID) {
        if (elements.isEmpty())
            return null;

        CampaignPage campaignPage = new CampaignPage();

        List<Campaign> items = new ArrayList<>();
        for (PCCampaignProductGroupElement element : elements) {
            items.add(CampaignMapper.from(element));
        }
        campaignPage.items = items;
        campaignPage.mainTitle = bsCampaignEntryComponent.getPageMainTitle();
        campaignPage.subtitle = bsCampaignEntryComponent.getPageSubtitle();
        campaignPage.defaultSubtitle = bsCampaignEntryComponent.getDefaultSubtitle();
        campaignPage.analyticsTitle = bsCampaignEntryComponent.getAnalyticsTitle();
        campaignPage.isShareable = bsCampaignEntryComponent.isShare();
        campaignPage.shareLabel = bsCampaignEntryComponent.getShareLabel().getI18nLabel();
        campaignPage.shareLink = getShareLink(bsCampaignEntryComponent, pageID);
        campaignPage.hasProducts = true;
        return campaignPage;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one falls back to
     * ShareUtils.buildPageBsUrl(pageId). Any non-empty link from the component is used as given.
     */
    private static String getShareLink(BSBaseComponent component, String pageId) {
        String componentShareLink = component.getShareLink();
        return TextUtils.isEmpty(componentShareLink) ? ShareUtils.buildPageBsUrl(pageId) : componentShareLink;
    }

    public List<Campaign> getItems() {
        return items;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDefaultSubtitle() {
        return defaultSubtitle;
    }

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public boolean isShareable() {
        return isShareable;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * Requires items to be non-null, which holds for the field default and for both builders.
     */
    public int getItemsCount() {
        return items.size();
    }

}
