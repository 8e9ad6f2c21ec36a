package com.gardadex.fashion.lists.items;

/**
 * View type ids. Values repeat across groups (0 is used many times), so a type is only distinct
 * within its own group, and one adapter must not mix groups.
 */
public class ViewTypes {

    // Used to just get empty space and remove selector.
    public static final int TYPE_EMPTY = -1;

    // Used to just get a divider for expandable list.
    public static final int TYPE_EXPANDABLE_GROUP_DIVIDER = -2;
    /**
     * Negative values are kept for structural rows, so they never equal a content type.
     */
    public static final int TYPE_EXPANDABLE_CHILD_DIVIDER = -3;


    // Titles.
    public static final int TYPE_TITLE = 100;

    // Looks & co.
    public static final int TYPE_LOOK = 200;

    // Product image items.
    public static final int TYPE_IMAGE = 300;

    // Product items.
    public static final int TYPE_PRODUCT = 400;

    // Legal price text item. Just for prices.
    public static final int TYPE_LEGAL_PRICE = 500;

    // WishlistAddon
    public static final int TYPE_PRODUCTS_VIEWED_WISHLIST = 0;


    // Group Wishlist
    public static final int TYPE_WISHLIST_HEADER = 0;
    public static final int TYPE_WISHLIST_LOOK_COLLECTION_CHILD = 1;
    public static final int TYPE_WISHLIST_PRODUCTS_VIEWED = 2;


    // News category {@link BaseItem}.
    public static final int TYPE_NEWS_ARTICLE = 0;
    public static final int TYPE_NEWS_SLIDESHOW = 1;
    public static final int TYPE_NEWS_VIDEO = 2;
    public static final int TYPE_NEWS_AUDIO = 3;
    public static final int TYPE_NEWS_EMPTY = 4;


    // Refine
    public static final int TYPE_REFINE = 2;
    public static final int TYPE_REFINE_CATEGORY = 0;
    public static final int TYPE_REFINE_FACET = 1;


    // Collection components
    public static final int TYPE_COLLECTION = 3;  // PC components
    public static final int TYPE_COLLECTION_FIRST_COMPONENT = 0; // FAKE component item
    public static final int TYPE_COLLECTION_PUSH_COMPONENT =  1; // BSPushComponent
    public static final int TYPE_COLLECTION_SLIDESHOW_COMPONENT = 2; // BSSlideshowComponent
    public static final int TYPE_COLLECTION_CAMPAIGN_COMPONENT = 3; // BSCampaignEntryComponent
    public static final int TYPE_COLLECTION_PUSH_FH_COMPONENT = 4; // BSPushFHComponent
    /**
     * Values 0 to 7 are taken; a new collection type needs a value not listed here.
     */
    public static final int TYPE_COLLECTION_EMPTY = 5;
    public static final int TYPE_COLLECTION_VIDEO_COMPONENT = 6; // BSVideoComponent
    public static final int TYPE_COLLECTION_NOTIFICATION_COMPONENT = 7; // BSNotificationComponent


    // Backstage components
    public static final int TYPE_PUSH_COMPONENT = 4;
    public static final int TYPE_BANNER_COMPONENT = 0;
    public static final int TYPE_BANNER_COMPONENT_VIDEO = 1;
}
