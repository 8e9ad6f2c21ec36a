package com.gardadex.fashion.views.wishlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.lists.adapters.wishlist.WishlistAdapter;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.common.LegalPriceItem;
import com.gardadex.fashion.lists.items.common.TitleItem;
import com.gardadex.fashion.lists.items.wishlist.LookCollectionItem;
import com.gardadex.fashion.lists.items.wishlist.LookWishlistItem;
import com.gardadex.fashion.lists.items.wishlist.ProductWishlistItem;
import com.gardadex.fashion.lists.items.wishlist.ProductsViewedItem;
import com.gardadex.fashion.lists.items.wishlist.WishlistHeaderItem;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.data.WishlistManager;
import com.gardadex.fashion.models.entities.Collection;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.views.common.WishlistItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Handle the whole wishlist view
 */
public class WishlistView extends FrameLayout
{
    /*
     * DATA
     */
    private WishlistAdapter mAdapter;


    /*
     * UI
     */
    @BindView(R.id.wishlist_recycler)
    RecyclerView mRecycler;


    /*
     * CONSTRUCTORS
     */
    public WishlistView(Context context)
    {
        this(context, null);
    }

    public WishlistView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WishlistView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Build view
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout.
        // The returned view is this view itself.
        View view = inflater.inflate(R.layout.view_wishlist, this, true);

        // Init butterknife
        ButterKnife.bind(this, view);
    }


    /*
     * SETUP
     */
    /**
     * Set up the adapter and the recycler, then give them the data
     */
    public void setup(boolean hideBurgerIcon)
    {
        // Instantiate the adapter and give it to the recycler and its layout manager
        mAdapter = new WishlistAdapter(mRecycler);

        // Enable stuff for proper item displays/behaviors 
        mAdapter.enableItemDecoration();
        // Sticky headers use the groups passed in setData, so the paired list built below must
        // stay aligned with data.
        mAdapter.enableStickyHeader();

        // Layout manager for the recycler, two columns
        mRecycler.setLayoutManager(mAdapter.getLayoutManager(getContext(), 2));

        // Give data to adapter
        setDataToAdapter(hideBurgerIcon);
    }

    /**
     * Refresh wishlist elements of the view (top part of wishlist)
     */
    public void refreshWishlistElements()
    {
        // This needs setup() to have run first. Until then mAdapter is null, and the same holds
        // for both wishlist callbacks.
        mAdapter.refreshWishlistElements();
    }


    /*
     * TRACKING
     */
    public void sendStats()
    {
        // Get wishlist count to display it in the stats, instead of nb of items
        int wishlistCount = WishlistManager.get().getItemSavedCount();
        // A count of zero is reported as "empty" rather than "0".
        String count = (wishlistCount == 0) ? "empty" : String.valueOf(wishlistCount);

        // Send stats
        StatBundle.getWithCommonVariables()
                  .category("wishlist")
                  .screenName("plp" + " " + "wishlist")
                  .subCategoryLevel1("plp")
                  .subCategoryLevel2(count)
                  .contentType("products")
                  .send();
    }


    /*
     * BUILD DATA - ADAPTER
     */
    /**
     * Build the whole data and give it to the correct adapter
     */
    private void setDataToAdapter(boolean hideBurgerIcon)
    {
        List<BaseItem> data = new ArrayList<>();
        // Kept the same size as data. Each header goes into data and its children into
        // stickyGroups at the same position.
        List<List<BaseItem>> stickyGroups = new ArrayList<>();

        // Build whole data
        buildData(data, stickyGroups, hideBurgerIcon);

        // Add a listener to know when the view is built so that we can disable nested scroll if needed
        mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            // The listener is removed first so this runs only after the first layout pass. Later
            // layouts never change the nested scrolling setting.
            @Override
            public void onGlobalLayout()
            {
                // Immediately remove the listener
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // If we reached max scroll, it means that the content is completely displayed and that we do not need nested scroll
                mRecycler.setNestedScrollingEnabled(!ViewHelper.isMaxScrollReached(mRecycler));
            }
        });

        // Give data to adapter
        mAdapter.setData(data, stickyGroups, true);

        // Attach adapter
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Build whole data for grid layout manager (accessories, eyewear and looks)
     */
    private void buildData(@NonNull List<BaseItem> data, @NonNull List<List<BaseItem>> stickyGroups, boolean hideBurgerIcon)
    {
        // Title item
        data.add(new TitleItem(hideBurgerIcon));
        // Every entry in data is paired with one entry in stickyGroups at the same index, holding
        // the items shown under it or null when it has none. The title has no children.
        stickyGroups.add(null);

        // Look wishlisted part
        if (WishlistManager.get().hasLooksListed())
        {
            addLooks(data, stickyGroups);
        }

        // Accessories wishlisted part
        if (WishlistManager.get().hasAccessoriesListed())
        {
            List<Product> accessories = WishlistManager.get().getListedAccessories();
            WishlistHeaderItem.WishlistHeaderType accessoriesHeaderType = WishlistHeaderItem.WishlistHeaderType.ACCESSORIES;
            // Accessories are always added before eyewear. Both come after looks and before the
            // products viewed and legal items.
            addProducts(data, stickyGroups, accessories, accessoriesHeaderType);
        }

        // Eyewear wishlisted part
        if (WishlistManager.get().hasEyewearListed())
        {
            List<Product> eyewear = WishlistManager.get().getListedEyewear();
            WishlistHeaderItem.WishlistHeaderType eyewearHeaderType = WishlistHeaderItem.WishlistHeaderType.EYEWEAR;
            addProducts(data, stickyGroups, eyewear, eyewearHeaderType);
        }

        // Add products viewed and legal mentions to complete UI
        ProductsViewedItem productsViewedItem = new ProductsViewedItem();
        data.add(productsViewedItem);
        stickyGroups.add(null);
        LegalPriceItem legalPriceItem = new LegalPriceItem();
        data.add(legalPriceItem);
        stickyGroups.add(null);
    }

    /**
     * Add wishlist looks part
     */
    private void addLooks(@NonNull List<BaseItem> data, @NonNull List<List<BaseItem>> stickyGroups)
    {
        // Looks listed in wishlist
        ArrayList<Look> listedLooks = WishlistManager.get().getListedLooks();

        // Group looks by collections
        LinkedHashMap<String, List<Look>> collectionGroups = new LinkedHashMap<>();
        // Both maps are keyed by collection code and filled together. Their insertion order keeps
        // collections in the order their first look appears.
        LinkedHashMap<String, String>     collectionNames  = new LinkedHashMap<>();
        for (Look look : listedLooks)
        {
            Collection collection     = look.getCollection();
            String     collectionCode = collection.getCode();
            String     collectionName = collection.getName();
            List<Look> looks          = collectionGroups.get(collectionCode);
            if (looks == null)
            {
                looks = new ArrayList<>();
                collectionNames.put(collectionCode, collectionName);
                collectionGroups.put(collectionCode, looks);
            }

            looks.add(look);
        }

        // Build data for looks
        List<BaseItem> stickyGroup = new ArrayList<>();

        // Title item for looks
        int              numberOfLooks   = listedLooks.size();
        String           title           = DictionaryManager.getLabel("wishlist-group-looks");
        WishlistHeaderItem titleItem        = new WishlistHeaderItem(WishlistHeaderItem.WishlistHeaderType.LOOKS, title, numberOfLooks, false);
        // Only the header goes into data, and its looks go into stickyGroups at the matching
        // index. The collection rows belong to the header's group, not to data.
        data.add(titleItem);

        // Collection and look items for each collection
        for (String collectionCode : collectionGroups.keySet())
        {
            List<Look> looks       = collectionGroups.get(collectionCode);
            String     collectionName = collectionNames.get(collectionCode);
            // This covers a collection whose name was stored as null. A null name would otherwise
            // reach the collection item.
            if (collectionName == null) collectionName = "";

            // Each collection item points to the looks header, and each look item points to its
            // collection item. The adapter can relate the rows through these links.
            LookCollectionItem collectionItem = new LookCollectionItem(collectionName, looks.size(), titleItem);
            stickyGroup.add(collectionItem);
            int numberOfLooksForCurrentCollection = looks.size();
            // Looks are added in reverse order of the manager's list, within each collection. The
            // collection order from the map is kept.
            for (int i = numberOfLooksForCurrentCollection - 1; i >= 0; i--)
            {
                Look         look          = looks.get(i);
                LookWishlistItem lookItem = new LookWishlistItem(look, collectionItem);
                stickyGroup.add(lookItem);
            }
        }

        // Add whole data
        stickyGroups.add(stickyGroup);
    }

    /**
     * Add wishlist products part
     */
    private void addProducts(@NonNull List<BaseItem> data, @NonNull List<List<BaseItem>> stickyGroups, List<Product> products, WishlistHeaderItem.WishlistHeaderType wishlistHeaderType)
    {
        // Items of the single products
        List<BaseItem> data4SingleProducts;

        // Title item for products
        String groupTitle      = DictionaryManager.getLabel("wishlist-group-products");
        int    numberOfItems   = products.size();
        data4SingleProducts = new ArrayList<>();

        // Build data for item
        WishlistHeaderItem titleItem = new WishlistHeaderItem(wishlistHeaderType, groupTitle, numberOfItems, true);
        data.add(titleItem);

        // Single products items
        int size = products.size();
        // Products are added in reverse order of the manager's list. For example, a list of A, B,
        // C is shown as C, B, A.
        for (int i = size - 1; i >= 0; i--)
        {
            ProductWishlistItem productItem = new ProductWishlistItem(products.get(i));
            data4SingleProducts.add(productItem);
        }

        // Add whole data
        stickyGroups.add(data4SingleProducts);
    }


    /*
     * WISHLIST UPDATE
     */
    /**
     * Called when the user wish listed/unwish listed a look
     *
     * @param lookId Look ID to remove/add
     * @param view  Context in which we wish listed that item
     */
    public void onLookWishlisted(String lookId, WishlistItemView.ItemLocation view)
    {
        switch (view)
        {
            case DETAIL:
            {
                // In detail, we can only remove the item from the adapter
                boolean containsLook = WishlistManager.get().isLookListed(lookId);
                // This fires for both adding and removing. Only a removal changes the grid, and a
                // newly listed look is not inserted here.
                if (!containsLook)
                {
                    mAdapter.removeLook(lookId);
                }

                break;
            }

            case GRID_WISHLIST:
            {
                // In wishlist page, we can only remove the item from the adapter
                mAdapter.removeLook(lookId);

                break;
            }

            // Looks wishlisted from the last products page leave this grid unchanged.
            case LAST_PRODUCTS:
            default:
                break;
        }
    }

    /**
     * Called when the user wish listed/unwish listed a product
     *
     * @param productId Product ID to remove/add
     * @param state     State of the product
     * @param view      Context in which we wish listed that item
     */
    public void onProductWishlisted(String productId, WishlistItemView.ItemState state, WishlistItemView.ItemLocation view)
    {
        // Any state other than ACCESSORY is handled as eyewear everywhere below.
        boolean isAccessory = (state == WishlistItemView.ItemState.ACCESSORY);

        switch (view)
        {
            case DETAIL:
            {
                // In detail, we can only remove the item from the adapter
                mAdapter.refreshWishlistElements();

                // The lookup uses the list that matches the product's state. A product missing
                // from that list is removed from the grid.
                boolean containsProduct = ((isAccessory) && (WishlistManager.get().isAccessoryListed(productId))) || ((!isAccessory) && (WishlistManager.get().isEyewearListed(productId)));
                if (!containsProduct)
                {
                    mAdapter.removeProduct(productId);
                }

                break;
            }

            case GRID_WISHLIST:
            {
                // In wishlist page, we can only remove the item from the adapter
                mAdapter.refreshWishlistElements();
                mAdapter.removeProduct(productId);

                break;
            }

            case LAST_PRODUCTS:
            {
                // In last products page, we can add or remove the item to/from the adapter given the fact that it is listed or not
                Product                             productItem   = (isAccessory) ? WishlistManager.get().getAccessory(productId) : WishlistManager.get().getEyewear(productId);
                WishlistHeaderItem.WishlistHeaderType headerItemType = (isAccessory) ? WishlistHeaderItem.WishlistHeaderType.ACCESSORIES : WishlistHeaderItem.WishlistHeaderType.EYEWEAR;
                // A null lookup means the product is no longer listed, so its row is removed.
                // Otherwise it is added under the header of its type.
                if (productItem != null)
                {
                    mAdapter.addProduct(productItem, headerItemType);
                }
                else
                {
                    mAdapter.removeProduct(productId);
                }

                break;
            }

            default:
                break;
        }
    }
}
