/*
 * Builds the settings for a product grid screen from a product-list page response and its push
 * component, and is annotated for Parceler so GridPage$$Parcelable copies its package-private
 * fields directly. build copies links and menu data, then picks the title, hero banner sources and
 * analytics event category. That choice depends on whether the page type reports coming from a
 * menu or from a push. Next, build derives the banner flags from whether those sources are empty.
 * Finally, initValues switches on the exact page type to set header, stats, label, list type,
 * refine and ignored facets. Getters expose the fields, and the title ones forward to pageTitle.
 */
package com.gardadex.fashion.models.page;

import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSBannerComponent;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.backstage.models.component.BSPushFHComponent;
import com.gardadex.fashion.backstage.models.template.BSProductListPage;
import com.gardadex.fashion.backstage.models.template.BSProducts;
import com.gardadex.fashion.fragments.BaseGridFragment;
import com.gardadex.fashion.helpers.network.BSHelper;
import com.gardadex.fashion.lists.adapters.common.BaseGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GridPage {
    /**
     * Defaults hold for an instance not filled by build or a parcel read: empty strings, empty
     * lists, UNDEFINED enums, new PageTitle and Tracking, displayRefine true, and the other flags
     * false.
     */
    String heroBannerImageTag = "";
    String heroBannerVideoTag = "";
    List<BSPushComponent> pushBelow = new ArrayList<>();
    PageTitle pageTitle = new PageTitle();
    String pdpHref = "";
    String eventCategory = "";
    String firstUrl = "";
    BaseGridFragment.PCPageType pageType = BaseGridFragment.PCPageType.UNDEFINED;
    String menuEntryLabel = "";
    boolean displayHeader = false;
    boolean displayRefine = true;
    boolean displayHeroBanner = false;
    boolean displayHeroBannerVideo = false;
    boolean handleStats = false;
    String pageTypeLabel = "";
    BaseGridAdapter.ListType listType = BaseGridAdapter.ListType.UNDEFINED;
    List<String> facetsToIgnore = new ArrayList<>();
    Tracking tracking = new Tracking();

    /**
     * bsPushFHComponent, its products and the banner component returned by BSHelper are all
     * dereferenced without a check, so none may be null. pageType is also called directly and must
     * be non-null.
     */
    public static GridPage build(BSProductListPage bsPlpPage, BSPushFHComponent bsPushFHComponent, String firstUrl,
                                 BaseGridFragment.PCPageType pageType, String menuEntryLabel) {
        GridPage plpPage = new GridPage();
        BSProducts bsProducts = bsPushFHComponent.getProducts();

        plpPage.pushBelow = BSHelper.getPushComponents(bsPlpPage);
        plpPage.pdpHref = bsProducts.getPdpHref();
        plpPage.firstUrl = firstUrl;
        plpPage.pageType = pageType;
        plpPage.menuEntryLabel = menuEntryLabel;

        BSBannerComponent bannerComponent = BSHelper.getBannerComponent(bsPlpPage);
        String bannerImage = bannerComponent.getImageSrc();
        String bannerVideo = bannerComponent.getVideoSrc();

        // If pageType answers false to both isFromMenu and isFromPush, pageTitle, both banner tags
        // and eventCategory keep their defaults. In that case the banner flags end up false.
        if (pageType.isFromMenu()) {
            plpPage.pageTitle = PageTitle.build(bsPlpPage);
            plpPage.heroBannerImageTag = bannerImage;
            plpPage.heroBannerVideoTag = bannerVideo;

            String codeData = bsProducts.getCode();
            String genericPageTitle = plpPage.pageTitle.getDefaultSubtitle();

            // The menu branch combines the product code with the default subtitle from the page's
            // own title. For example, code "X12" and default subtitle "Bags" give "X12 Bags grid".
            plpPage.eventCategory = codeData + " " + genericPageTitle + " grid";
        } else if(pageType.isFromPush()) {
            plpPage.pageTitle = PageTitle.build(bsPlpPage, bsPushFHComponent);

            // For a push, the banner sources are copied only when the products' product href is
            // empty. Otherwise both tags stay empty, and the flags below come out false.
            if (bsProducts.getFredhopperProductHref().isEmpty()) {
                plpPage.heroBannerImageTag = bannerImage;
                plpPage.heroBannerVideoTag = bannerVideo;
            }

            String codeData = bsProducts.getCode();
            plpPage.eventCategory = codeData + " grid";
        }

        // These are computed after the branch, so they follow whichever tags it set. Each flag
        // depends only on its own tag, so an image without a video shows the banner but not the
        // video.
        plpPage.displayHeroBanner = !plpPage.heroBannerImageTag.isEmpty();
        plpPage.displayHeroBannerVideo = !plpPage.heroBannerVideoTag.isEmpty();
        plpPage.tracking = bsPlpPage.getTrackingDataLayer();
        // Must run after pageType is assigned above, since initValues switches on it.
        initValues(plpPage, bsPlpPage);

        return plpPage;
    }

    /**
     * Adds to facetsToIgnore rather than replacing it, so it relies on the fresh empty list from
     * the new page. A page type not named in the switch, such as UNDEFINED, keeps every default
     * set by the field initializers.
     */
    private static void initValues(GridPage plpPage, BSProductListPage bsPlpPage) {
        boolean isRtw = bsPlpPage.isRtwPage();
        boolean isAllCategory = bsPlpPage.isAllCategory();

        switch (plpPage.pageType) {
            case MENU:
                plpPage.displayHeader = true;
                plpPage.handleStats = true;

                // When isRtwPage is true, a menu page shows looks with a separator. Otherwise, in
                // the branch below, it shows products.
                if (isRtw) {
                    plpPage.pageTypeLabel = "plp rtw";
                    plpPage.listType = BaseGridAdapter.ListType.LOOKS_WITH_SEPARATOR;

                    // The subcategory facet is ignored only when the page is not the all-category
                    // page.
                    if (!isAllCategory)
                        plpPage.facetsToIgnore.add("tridiv_subcategory_united_states");
                } else {
                    plpPage.pageTypeLabel = "plp acc";
                    plpPage.listType = BaseGridAdapter.ListType.PRODUCTS;

                    // For a non-RTW menu page, a facet is ignored only when the page is a handbag
                    // page and not the all-category page. In every other case the list stays
                    // empty.
                    if (bsPlpPage.isHandbagPage() && !isAllCategory)
                        plpPage.facetsToIgnore.add("tridiv_line_united_states");
                }
                break;
            case PUSH_LOOK:
            case PUSH:
                plpPage.displayHeader = true;
                plpPage.handleStats = true;
                // This is the only difference between PUSH_LOOK and PUSH in this branch: refine
                // stays on for PUSH and is turned off for PUSH_LOOK.
                plpPage.displayRefine = plpPage.pageType != BaseGridFragment.PCPageType.PUSH_LOOK;

                if (isRtw) {
                    plpPage.pageTypeLabel = "plp rtw";
                    plpPage.listType = BaseGridAdapter.ListType.LOOKS;
                } else {
                    plpPage.pageTypeLabel = "plp acc";
                    plpPage.listType = BaseGridAdapter.ListType.PRODUCTS;
                }

                // Both push types ignore this facet whatever isRtwPage returns.
                plpPage.facetsToIgnore.add("tridiv_collection_united_states");
                break;
            // SEARCH sets displayHeader and handleStats to their default false values. It leaves
            // displayRefine true and facetsToIgnore empty.
            case SEARCH:
                plpPage.displayHeader = false;
                plpPage.handleStats = false;
                plpPage.pageTypeLabel = "search";
                plpPage.listType = BaseGridAdapter.ListType.PRODUCTS;
        }
    }

    public String getHeroBannerImageTag() {
        return heroBannerImageTag;
    }

    public String getHeroBannerVideoTag() {
        return heroBannerVideoTag;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this page.
     */
    public List<BSPushComponent> getPushBelow() {
        return pushBelow;
    }

    /**
     * The four title getters forward to pageTitle. Its strings have no initializers, so they are
     * null on a page that only has the default PageTitle.
     */
    public String getTitle() {
        return pageTitle.getTitle();
    }

    public String getDefaultTitle() {
        return pageTitle.getDefaultTitle();
    }

    public String getSubtitle() {
        return pageTitle.getSubtitle();
    }

    public String getDefaultSubtitle() {
        return pageTitle.getDefaultSubtitle();
    }

    public String getPdpHref() {
        return pdpHref;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public BaseGridFragment.PCPageType getPageType() {
        return pageType;
    }

    public String getMenuEntryLabel() {
        return menuEntryLabel;
    }

    public boolean shouldDisplayHeader() {
        return displayHeader;
    }

    public boolean shouldDisplayRefine() {
        return displayRefine;
    }

    public boolean shouldDisplayHeroBanner() {
        return displayHeroBanner;
    }

    public boolean shouldDisplayHeroBannerVideo() {
        return displayHeroBannerVideo;
    }

    public boolean shouldHandleStats() {
        return handleStats;
    }

    public String getPageTypeLabel() {
        return pageTypeLabel;
    }

    public BaseGridAdapter.ListType getListType() {
        return listType;
    }

    public boolean isProductPage() {
        return listType.isProducts();
    }

    public List<String> getFacetsToIgnore() {
        return facetsToIgnore;
    }

    public Tracking getTracking() {
        return tracking;
    }
}
