/*
 * Shows the wishlist as an expandable RecyclerView list made of a title row, collapsible groups of
 * looks and products under counting WishlistHeaderItems, a slider fed by ProductsViewedManager,
 * and a legal price row. removeLook, removeProduct and addProduct edit groups through the base
 * adapter's group and child operations, keep the header counters in step with the children, then
 * call the check methods that refresh the first row, every wishlist header row and the legal price
 * row. The adapter is also its own sticky header source, pinning the nearest sticky item above
 * each position, and the LegalPriceScreen handed to product holders. At display time the holders
 * read live state from WishlistManager.
 */
package com.gardadex.fashion.lists.adapters.wishlist;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloudinary.Transformation;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.looks.LookRtwSheetActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.activities.products.ProductsViewedActivity;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.interfaces.LegalPriceScreen;
import com.gardadex.fashion.lists.adapters.WishlistableExpandableAdapter;
import com.gardadex.fashion.lists.decoration.HeaderItemDecoration;
import com.gardadex.fashion.lists.holders.LegalPriceHolder;
import com.gardadex.fashion.lists.holders.WishlistableHolder;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.holders.base.ChildHolder;
import com.gardadex.fashion.lists.holders.base.HeaderHolder;
import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.HeaderItem;
import com.gardadex.fashion.lists.items.StickyItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.common.LegalPriceItem;
import com.gardadex.fashion.lists.items.common.TitleItem;
import com.gardadex.fashion.lists.items.wishlist.LookCollectionItem;
import com.gardadex.fashion.lists.items.wishlist.LookWishlistItem;
import com.gardadex.fashion.lists.items.wishlist.ProductWishlistItem;
import com.gardadex.fashion.lists.items.wishlist.ProductsViewedItem;
import com.gardadex.fashion.lists.items.wishlist.WishlistHeaderItem;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.data.ProductsViewedManager;
import com.gardadex.fashion.managers.data.WishlistManager;
import com.gardadex.fashion.models.entities.look.Look;
import com.gardadex.fashion.models.entities.look.LookGrid;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.pagers.wishlist.ProductsPagerAdapter;
import com.gardadex.fashion.presenters.HeaderPresenter;
import com.gardadex.fashion.presenters.LookPresenter;
import com.gardadex.fashion.presenters.ProductPresenter;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WishlistAdapter extends WishlistableExpandableAdapter implements HeaderItemDecoration.StickyHeaderInterface, LegalPriceScreen {

    /**
     * Last known emptiness of the wishlist, seeded from WishlistManager in the constructor;
     * checkWishlistSize compares it with the current state so that row 0 is refreshed only when
     * the state flips.
     */
    private boolean mIsListEmpty;
    /**
     * Cached legal price header, filled by checkLegalPrice or lazily by displayLegalMention.
     */
    private LegalPriceItem mLegalPriceItem;

    public WishlistAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mIsListEmpty = !WishlistManager.get().hasItems();
    }

    /**
     * Handles only the first LookWishlistItem whose look code matches, then stops. Both the
     * collection item and the group header are decremented before their counts are tested, so each
     * test sees the count after the removal. For example, a header count of 1 drops to 0 and the
     * whole group goes. A header count of 3 with a collection count of 1 drops to 2 and 0: the
     * look and its collection row are removed and the header row is redrawn. When no look matches,
     * the size and header checks still run.
     */
    public void removeLook(String code) {
        for (BaseItem item : getItems()) {
            if (!(item instanceof LookWishlistItem)) continue;

            LookWishlistItem lookItem = (LookWishlistItem) item;
            if (!lookItem.getLook().getCode().equals(code)) continue;

            LookCollectionItem collectionItem = lookItem.getCollectionItem();
            WishlistHeaderItem headerItem = collectionItem.getHeaderItem();
            collectionItem.onItemRemoved();
            headerItem.onItemRemoved();

            // Removing the group drops the header and all of its children in one step, so no
            // per-child update is needed.
            if (headerItem.getCount() == 0) {
                removeGroup(headerItem);
            } else {
                removeChildren(lookItem);
                notifyItemChanged(computeHeaderPositionInList(headerItem));

                // The collection row is removed only when its last look goes; otherwise it is
                // redrawn so that its text reflects the new count.
                if (collectionItem.getCount() == 0) {
                    removeChildren(collectionItem);
                } else {
                    notifyItemChanged(computeChildPositionInList(collectionItem));
                }
            }
            break;
        }
        checkWishlistSize();
        checkHeaderHolder();
    }

    /**
     * Groups may be null and are skipped. On the first ProductWishlistItem whose code matches, the
     * method removes either the whole group or just that child, runs the three checks and returns.
     * If nothing matches, the same three checks run at the end anyway.
     */
    public void removeProduct(String productCode) {
        for (List<BaseItem> group : getAllChildren()) {
            if (group == null) continue;

            for (BaseItem item : group) {
                if (!(item instanceof ProductWishlistItem)) continue;

                ProductWishlistItem productItem = (ProductWishlistItem) item;
                if (!productItem.getProduct().getCode().equals(productCode)) continue;

                int position = productItem.getGroupPosition();
                // A child list of size 1 means this product is the group's last child. Removing
                // the group drops its header too, so the group's counter does not have to be
                // decremented.
                if (getChildren(position).size() == 1) {
                    removeGroup(productItem);
                } else {
                    removeChildren(productItem);
                    BaseItem header = getHeader(position);

                    // Only a WishlistHeaderItem keeps a counter; under any other header type the
                    // child is removed without updating a header.
                    if (header instanceof WishlistHeaderItem) {
                        ((WishlistHeaderItem) header).onItemRemoved();
                        notifyItemChanged(computeHeaderPositionInList(position));
                    }
                }
                checkWishlistSize();
                checkHeaderHolder();
                checkLegalPrice();

                return;
            }
        }
        checkWishlistSize();
        checkHeaderHolder();
        checkLegalPrice();
    }

    /**
     * Picks the group slot for a new product and delegates to addProductInGroup. An ACCESSORIES
     * product may land in front of an accessories or an eyewear group, an EYEWEAR product only at
     * an eyewear group. Any other type leaves the eligible list empty, so every wishlist header is
     * skipped. The scan counts headers from the top and stops at the first eligible wishlist
     * header, or at any header that is neither a TitleItem nor a WishlistHeaderItem. Example:
     * headers [Title, LOOKS, EYEWEAR] with type ACCESSORIES stop at 2.
     */
    public void addProduct(Product product, WishlistHeaderItem.WishlistHeaderType type) {
        if (product == null) return;

        List<WishlistHeaderItem.WishlistHeaderType> eligibleCategories = new ArrayList<>();
        switch (type) {
            case ACCESSORIES:
                eligibleCategories.add(WishlistHeaderItem.WishlistHeaderType.ACCESSORIES);
                eligibleCategories.add(WishlistHeaderItem.WishlistHeaderType.EYEWEAR);
                break;
            case EYEWEAR:
                eligibleCategories.add(WishlistHeaderItem.WishlistHeaderType.EYEWEAR);
                break;
        }

        // Skip the title and the groups before the first eligible one
        int position = 0;
        for (BaseItem header : getHeaders()) {
            if (header instanceof TitleItem) {
                position += 1;
                continue;
            } else if (header instanceof WishlistHeaderItem) {
                WishlistHeaderItem headerItem = (WishlistHeaderItem) header;
                if (!eligibleCategories.contains(headerItem.getType())) {
                    position += 1;
                    continue;
                }
            }
            break;
        }
        addProductInGroup(product, type, position);
    }

    /**
     * If the header at position is a wishlist group of the same type, the product joins that group
     * at child index 0. Otherwise a new group of this type is inserted at position, pushing the
     * existing header down. In the example [Title, LOOKS, EYEWEAR] with ACCESSORIES, the EYEWEAR
     * header at 2 does not match, so an accessories group is created at 2, above eyewear. The
     * three checks run in both cases.
     */
    private void addProductInGroup(@NonNull Product product, WishlistHeaderItem.WishlistHeaderType type, int position) {
        List<BaseItem> headers = getHeaders();
        if (headers == null) return;

        BaseItem header = headers.get(position);
        ProductWishlistItem item = new ProductWishlistItem(product);

        if (header instanceof WishlistHeaderItem && ((WishlistHeaderItem) header).getType() == type) {
            WishlistHeaderItem headerItem = (WishlistHeaderItem) header;

            List<BaseItem> children = getChildren(position);
            boolean addItem = true;
            // A product whose code is already among the group's children is not inserted a second
            // time.
            if (children != null) {
                for (BaseItem child : children) {
                    if (child instanceof ProductWishlistItem && ((ProductWishlistItem) child).getProduct().getCode().equals(product.getCode())) {
                        addItem = false;
                        break;
                    }
                }
            }

            if (addItem) {
                addChildren(item, position, 0);
            }
            headerItem.onItemAdded();
            notifyItemChanged(computeHeaderPositionInList(position));
        } else {

            // The new header starts with a count of 1, matching the single child added with it.
            WishlistHeaderItem newHeader = new WishlistHeaderItem(type, DictionaryManager.getLabel("wishlist-group-products"), 1, true);
            List<BaseItem> children = new ArrayList<>();
            children.add(item);
            addGroup(newHeader, children, position, true);
        }
        checkWishlistSize();
        checkHeaderHolder();
        checkLegalPrice();
    }

    /**
     * Refreshes adapter position 0 only on an empty/non-empty transition, for example when the
     * last item is removed. TitleHolder.display reads the same hasItems flag to choose between the
     * share subtitle and the empty subtitle.
     */
    private void checkWishlistSize() {
        boolean isEmpty = !WishlistManager.get().hasItems();
        if (mIsListEmpty != isEmpty) {
            notifyItemChanged(0);
            mIsListEmpty = isEmpty;
        }
    }

    /**
     * Redraws every wishlist header row. Their counts and their heights can change after an edit,
     * and WishlistHeaderHolder.refreshHeight depends on how many categories are listed.
     */
    private void checkHeaderHolder() {
        for (BaseItem item : getHeaders()) {
            if (item instanceof WishlistHeaderItem)
                notifyItemChanged(computeHeaderPositionInList(item));
        }
    }

    /**
     * Resizes the legal price holder immediately if it is on screen, then asks for a rebind.
     * getViewHolderFromAdapterPosition can yield a holder of another type or none at all, and
     * instanceof is false for null, so an off-screen row simply picks up its height in display.
     */
    private void checkLegalPrice() {
        for (BaseItem item : getHeaders()) {
            if (item instanceof LegalPriceItem) {
                mLegalPriceItem = (LegalPriceItem) item;
                int adapterPosition = computeHeaderPositionInList(item);
                RecyclerView.ViewHolder legalPriceHolder = getViewHolderFromAdapterPosition(adapterPosition);
                if (legalPriceHolder instanceof WishlistLegalPriceHolder) {
                    ((WishlistLegalPriceHolder) legalPriceHolder).setHeight();
                }
                notifyItemChanged(adapterPosition);
            }
        }
    }

    /*
     * HOLDERS
     */

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type returns null. Only header and child holders are registered with the
        // base adapter.
        BaseHolder holder = null;
        switch (viewType) {
            case ViewTypes.TYPE_WISHLIST_HEADER:
                // Header
                WishlistHeaderHolder headerHolder = new WishlistHeaderHolder(parent);
                registerHeaderHolder(headerHolder);
                holder = headerHolder;
                break;
            case ViewTypes.TYPE_WISHLIST_LOOK_COLLECTION_CHILD:
                // Look collection
                LookCollectionHolder collectionHolder = new LookCollectionHolder(parent);
                registerChildHolder(collectionHolder);
                holder = collectionHolder;
                break;
            case ViewTypes.TYPE_WISHLIST_PRODUCTS_VIEWED:
                // Last viewed products slider
                holder = new ProductsViewedHolder(parent);
                break;
            case ViewTypes.TYPE_TITLE:
                // Title
                holder = new TitleHolder(parent);
                break;
            case ViewTypes.TYPE_LOOK:
                // Look
                LookHolder lookHolder = new LookHolder(parent);
                registerChildHolder(lookHolder);
                holder = lookHolder;
                break;
            case ViewTypes.TYPE_PRODUCT:
                // Product
                ProductHolder productHolder = new ProductHolder(parent, this);
                registerChildHolder(productHolder);
                holder = productHolder;
                break;
            case ViewTypes.TYPE_LEGAL_PRICE:
                // Legal price disclaimer
                holder = new WishlistLegalPriceHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * The adapter answers the sticky header decoration's queries itself, through the methods
     * below.
     */
    @Override
    protected HeaderItemDecoration.StickyHeaderInterface getStickyHeaderInterface() {
        return this;
    }

    /**
     * Only a StickyItem that reports isSticky counts as a header; other items, including
     * non-sticky StickyItems, never get pinned.
     */
    @Override
    public boolean isHeader(int position) {
        BaseItem item = getItem(position);
        return item instanceof StickyItem && ((StickyItem) item).isSticky();
    }

    /**
     * Walks backward from itemPosition inclusive to the nearest sticky item. With sticky items at
     * 2 and 7, item 5 maps to 2 and item 7 maps to itself. Item 1 maps to the fallback 0, whether
     * or not row 0 is sticky.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = 0;
        for (int i = itemPosition; i >= 0; i--) {
            if (isHeader(i)) {
                headerPosition = i;
                break;
            }
        }
        return headerPosition;
    }

    /**
     * Only a HeaderItem gets the sticky header layout; any other pinned position uses the empty
     * layout.
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        BaseItem header = getItem(headerPosition);
        int layout = R.layout.item_empty;
        if (header instanceof HeaderItem) layout = R.layout.item_wishlist_sticky_header;
        return layout;
    }

    /**
     * A new HeaderPresenter is built on each call, so the pinned view carries no presenter state
     * between binds. Positions that are not sticky, or that are not HeaderItems, leave the view
     * untouched.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        if (isHeader(headerPosition)) {
            BaseItem item = getItem(headerPosition);
            if (item instanceof HeaderItem) {
                header.setBackgroundColor(Color.WHITE);
                new HeaderPresenter(header).bind((HeaderItem) item);
            }
        }
    }

    @Override
    public void onHeaderClicked(int position) {
        // Do nothing
    }

    /**
     * Expects a LegalPriceItem among the headers whenever none is cached; if there are several,
     * the last one wins. The isShowned guard makes repeated calls harmless, because toggleShow
     * only ever runs here to go from hidden to shown.
     */
    @Override
    public void displayLegalMention() {
        if (mLegalPriceItem == null) {
            for (BaseItem item : getHeaders()) {
                if (item instanceof LegalPriceItem)
                    mLegalPriceItem = (LegalPriceItem) item;
            }
        }
        if (mLegalPriceItem.isShowned()) return;
        mLegalPriceItem.toggleShow();
        notifyItemChanged(computeHeaderPositionInList(mLegalPriceItem));
    }

    private boolean isStickyItem(int position) {
        BaseItem item = getItem(position);
        return (item instanceof StickyItem && ((StickyItem) item).isSticky());
    }

    public class LookHolder extends ChildHolder<LookWishlistItem> {

        private LookPresenter mPresenter;

        private LookHolder(ViewGroup parent) {
            super(parent, R.layout.item_look_grid);
            mPresenter = new LookPresenter(itemView);
            // mItem is read when the click happens rather than when the listener is created, so a
            // recycled holder opens the look it currently shows.
            mPresenter.setOnClickListener(view -> LookRtwSheetActivity.start(getContext(), LookGrid.from(mItem.getLook()), ViewHelper.getPivotFromAdapter(itemView)));
            mPresenter.setupWishlist(WishlistItemView.ItemLocation.GRID_WISHLIST, "wishlist");
        }

        @Override
        public void display() {
            Look look = mItem.getLook();
            mPresenter.bind(look);
        }
    }

    public class ProductHolder extends ChildHolder<ProductWishlistItem> {

        private ProductPresenter mPresenter;

        private ProductHolder(ViewGroup parent, LegalPriceScreen listener) {
            super(parent, R.layout.item_product);
            mPresenter = new ProductPresenter(itemView, listener);
            mPresenter.setOnClickListener(view -> {
                Product product = mItem.getProduct();
                ProductSheetActivity.start(getContext(), ProductGrid.from(product), ViewHelper.getPivotFromAdapter(itemView));
            });
            mPresenter.setupWishlist(WishlistItemView.ItemLocation.GRID_WISHLIST, "wishlist");
            // The CTA setting is read once per holder at creation; holders created earlier keep
            // the old value.
            mPresenter.setCtaDetails(ConfigurationManager.getConfiguration().showWishlistViewDetailsCta());
        }

        @Override
        public void display() {
            Product product = mItem.getProduct();
            mPresenter.bind(product);
        }
    }

    /**
     * The arrow's rotation mirrors the group state: 0 degrees when expanded, 180 when collapsed.
     */
    public class WishlistHeaderHolder extends HeaderHolder<WishlistHeaderItem> {

        @BindView(R.id.item_picto)
        ImageView mArrow;

        /**
         * Animation length in milliseconds, as ViewPropertyAnimator.setDuration expects.
         */
        private static final int PICTO_ROTATION_DURATION = 300;
        /**
         * Instance field initializers run after the super constructor returns, so itemView is
         * already set here.
         */
        private HeaderPresenter mPresenter = new HeaderPresenter(itemView);

        private WishlistHeaderHolder(ViewGroup parent) {
            super(parent, R.layout.item_wishlist_header);
        }

        @Override
        public void display() {
            // Height is settled before binding; with a single listed category this also schedules
            // the group's expansion.
            refreshHeight();
            mPresenter.bind(mItem);
            mArrow.setRotation(getPictoRotation());
        }

        @Override
        protected void onHeaderClicked() {
            // The arrow animates toward the rotation for the expansion state it reads now, and the
            // event follows the same reading: expanded sends "unhide", collapsed sends "hide".
            mArrow.animate().rotation(getPictoRotation()).setInterpolator(new LinearInterpolator()).setDuration(PICTO_ROTATION_DURATION).start();
            boolean isExpanded = WishlistAdapter.this.isGroupExpanded(mItem.getGroupPosition());
            if (isExpanded) {
                sendEvent("unhide");
            } else {
                sendEvent("hide");
            }
        }

        /**
         * With only one category listed, the header is collapsed to zero height and its group is
         * expanded 200 ms later, so the user never needs the hidden header. The group position is
         * read inside the delayed task, when it runs, rather than when it is posted.
         */
        private void refreshHeight() {
            if (WishlistManager.get().isUniqueCategoryListed()) {
                ViewHelper.setHeight(itemView, 0);
                itemView.postDelayed(() -> {
                    int header = mItem.getGroupPosition();
                    WishlistAdapter.this.expandGroup(header);
                }, 200);
            } else {
                ViewHelper.setHeight(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }

        private float getPictoRotation() {
            return WishlistAdapter.this.isGroupExpanded(mItem.getGroupPosition()) ? 0 : 180;
        }

        private void sendEvent(String event) {
            String category = "";
            // Header types other than the three listed send an empty category.
            switch (mItem.getType()) {
                case ACCESSORIES:
                    category = "accessories";
                    break;
                case EYEWEAR:
                    category = "eyewear";
                    break;
                case LOOKS:
                    category = "looks";
                    break;
            }
            StatsManager.sendEvent("wishlist", event, category);
        }
    }

    public class TitleHolder extends BaseHolder<TitleItem> {

        @BindView(R.id.item_title)
        FontTextView mTitle;
        @BindView(R.id.item_subtitle)
        FontTextView mSubtitle;
        @BindView(R.id.item_products_removed)
        FontTextView mProductsRemovedLabel;

        private TitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_wishlist_title);
        }

        /**
         * Runs at bind time, so a refresh of row 0 from checkWishlistSize switches the subtitle
         * between share mode and empty mode.
         */
        @Override
        public void display() {
            boolean itemsExist = WishlistManager.get().hasItems();
            String subtitle;
            int drawableRes = 0;
            if (itemsExist) {
                subtitle = DictionaryManager.getLabel("wishlist-share");
                drawableRes = R.drawable.picto_share;
                // The share link is built at click time, so it reflects the wishlist as it is
                // then. Looks become "l_" plus the lowercased code with hyphens removed, and
                // products become "p_" plus the lowercased code: a look "AB-12" and a product
                // "XY9" give "l_ab12,p_xy9".
                mSubtitle.setOnClickListener(view -> {
                    StringBuilder urlBuilder = new StringBuilder("https://www.fashion-house.example/")
                            .append(BSNetworkManager.get().getLocale())
                            .append("/")
                            .append(BSNetworkManager.get().mFashionAlias)
                            .append("/wishlist.html?share=");
                    List<String> cmList = new ArrayList<>();

                    // The image comes from the first listed item, checking looks, then
                    // accessories, then eyewear; with no items an empty image URL is passed.
                    String imageUrl = null;
                    for (Look look : WishlistManager.get().getListedLooks()) {
                        if (imageUrl == null) imageUrl = look.getImageTag();
                        cmList.add("l_" + look.getCode().toLowerCase(Locale.ROOT).replaceAll("-", ""));
                    }

                    for (Product accessory : WishlistManager.get().getListedAccessories()) {
                        if (imageUrl == null) imageUrl = accessory.getImageTag();
                        cmList.add("p_" + accessory.getCode().toLowerCase(Locale.ROOT));
                    }

                    for (Product eyewear : WishlistManager.get().getListedEyewear()) {
                        if (imageUrl == null) imageUrl = eyewear.getImageTag();
                        cmList.add("p_" + eyewear.getCode().toLowerCase(Locale.ROOT));
                    }

                    urlBuilder.append(TextUtils.join(",", cmList));
                    if (imageUrl != null) {
                        Transformation transformation = CloudinaryHelper.getTransformation(Constant.SCREEN_WIDTH);
                        imageUrl = ImageManager.generateCloudinaryUrl(imageUrl, transformation, true);
                    } else {
                        imageUrl = "";
                    }
                    ShareUtils.shareWithImage(App.getActivity(), "Atelier App - " + DictionaryManager.getLabel("fap-my-wishlist"), "", imageUrl, urlBuilder.toString(), "wishlist");

                });
            } else {
                subtitle = DictionaryManager.getLabel("wishlist-empty");
                // Holders are recycled, so the share listener from an earlier bind is replaced
                // with a no-op once the wishlist is empty.
                mSubtitle.setOnClickListener(view -> {
                    // Do nothing
                });
                // Visibility is set only in this branch; the share branch leaves it as it was.
                mSubtitle.setVisibility(View.VISIBLE);
            }

            if (mItem.hasItemsRemoved()) {
                mProductsRemovedLabel.setText(DictionaryManager.getLabel("wishlist-item-removed"));
                mProductsRemovedLabel.setVisibility(View.VISIBLE);
            } else {
                mProductsRemovedLabel.setVisibility(View.GONE);
            }

            mTitle.setText(DictionaryManager.getLabel("wishlist-title"));

            mSubtitle.setText(StringUtils.fromHtml(subtitle));
            // drawableRes stays 0 in the empty case, so the share picto is shown only when items
            // exist.
            ViewHelper.setDrawable(Gravity.START, mSubtitle, drawableRes);
        }
    }

    public class ProductsViewedHolder extends BaseHolder<ProductsViewedItem> implements WishlistableHolder {

        @BindView(R.id.item_title)
        FontTextView mTitle;

        @BindView(R.id.item_count)
        FontTextView mCount;

        @BindView(R.id.item_see_all)
        FontTextView mSeeAll;

        @BindView(R.id.item_arrow_left)
        View mArrowLeft;

        @BindView(R.id.item_pager)
        PagerRecyclerView mPager;

        @BindView(R.id.item_arrow_right)
        View mArrowRight;

        private ArrayList<Product> mProducts;
        private ProductsPagerAdapter mAdapter;

        @OnClick(R.id.item_see_all)
        void onSeeAll() {
            sendEvent("see all");
            ProductsViewedActivity.start(getContext());
        }

        @OnClick(R.id.item_arrow_left)
        void onArrowLeft() {
            mPager.selectPreviousItem();
        }

        @OnClick(R.id.item_arrow_right)
        void onArrowRight() {
            mPager.selectNextItem();
        }

        private ProductsViewedHolder(ViewGroup parent) {
            super(parent, R.layout.item_products_viewed);

            // Both arrows get the same vertical offset from the product pager helper, so they line
            // up with the pager.
            mArrowLeft.setY(SizeManager.getProductPagerHelper().ARROW_Y);
            mArrowRight.setY(SizeManager.getProductPagerHelper().ARROW_Y);

            mTitle.setText(DictionaryManager.getLabel("products-viewed-title"));
            mSeeAll.setText(DictionaryManager.getLabel("global-see-all"));

            // Each page change updates the counter and the arrows, then records a "slide" event.
            mPager.addOnPageChangeListener(pos -> {
                onItemDisplayed(pos);
                sendEvent("slide");
            });

            mAdapter = new ProductsPagerAdapter(mPager);
            mPager.setAdapter(mAdapter);
            mPager.setLayoutManager(mAdapter.getLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void display() {
            // An empty list collapses the whole row to zero height. Otherwise the pager uses the
            // taller VTO height if any product has VTO available; for example, one VTO product
            // among five makes the whole pager taller. The counter is then reset to the first
            // product.
            mProducts = ProductsViewedManager.get().getProductsForWishlist();
            if (!mProducts.isEmpty()) {
                ViewHelper.setHeight(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);

                int pagerHeight = SizeManager.getProductPagerHelper().PAGER_HEIGHT;
                for (Product product : mProducts) {
                    if (product.isVtoAvailable()) {
                        pagerHeight = SizeManager.getProductPagerHelper().PAGER_HEIGHT_VTO;
                        break;
                    }
                }
                ViewHelper.setHeight(mPager, pagerHeight);

                mAdapter.update(mProducts);
                onItemDisplayed(0);
            } else {
                ViewHelper.setHeight(itemView, 0);
            }
        }

        @Override
        public void refreshWishlistElements() {
            mAdapter.refreshWishlistElements();
        }

        /**
         * Example with 3 products: pos 0 shows "1 / 3" and hides the left arrow; pos 2 shows "3 /
         * 3" and hides the right arrow; with a single product both arrows are hidden. INVISIBLE
         * keeps each arrow's space in the layout.
         */
        private void onItemDisplayed(int pos) {
            int realPos = pos + 1; // Position is zero-based
            int size = mProducts.size();
            String count = realPos + " / " + size;
            mCount.setText(count);

            int visibilityLeft = View.VISIBLE;
            int visibilityRight = View.VISIBLE;

            if (pos == 0) {
                visibilityLeft = View.INVISIBLE;
            }
            if (pos == size - 1) {
                visibilityRight = View.INVISIBLE;
            }
            mArrowLeft.setVisibility(visibilityLeft);
            mArrowRight.setVisibility(visibilityRight);
        }

        private void sendEvent(String event) {
            String tracking = "wishlist-last products viewed";
            StatsManager.sendEvent(tracking, event);
        }
    }

    public class LookCollectionHolder extends ChildHolder<LookCollectionItem> {

        @BindView(R.id.item_title)
        FontTextView mTitle;
        @BindView(R.id.item_subtitle)
        FontTextView mSubTitle;

        private LookCollectionHolder(ViewGroup parent) {
            super(parent, R.layout.item_wishlist_look_collection);
        }

        @Override
        public void display() {
            mTitle.setText(mItem.getTitle());
            mSubTitle.setText(mItem.getSubtitle());
        }
    }

    public class WishlistLegalPriceHolder extends LegalPriceHolder {

        public WishlistLegalPriceHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void display() {
            super.display();
            setHeight();
        }

        /**
         * Called from display and directly from checkLegalPrice, so the row collapses to zero
         * height as soon as no products remain and grows back to wrap content when one is added.
         */
        public void setHeight() {
            boolean hasProducts = WishlistManager.get().hasProducts();
            if (hasProducts) {
                ViewHelper.setHeight(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else { // hidden while there are no products
                ViewHelper.setHeight(itemView, 0);
            }
        }
    }
}
