package com.gardadex.fashion.views.products;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity;
import com.gardadex.fashion.activities.other.StoreLocatorActivity;
import com.gardadex.fashion.backstage.models.Tracking;
import com.gardadex.fashion.backstage.models.component.BSPushComponent;
import com.gardadex.fashion.events.common.ToolbarChangeEvent;
import com.gardadex.fashion.events.products.RefreshProductEvent;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.PriceHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.network.PCHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.PushManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.StatsManager;
import com.gardadex.fashion.managers.VtoManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.managers.pages.GridManager;
import com.gardadex.fashion.models.entities.product.Eyewear;
import com.gardadex.fashion.models.entities.product.Image;
import com.gardadex.fashion.models.entities.product.Material;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductCampaign;
import com.gardadex.fashion.models.entities.product.Sku;
import com.gardadex.fashion.models.network.price.Price;
import com.gardadex.fashion.models.page.ProductDetailPage;
import com.gardadex.fashion.models.stat.StatBundle;
import com.gardadex.fashion.pagers.common.ImagesPagerAdapter;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.ShareUtils;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.common.StickyView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;
import com.gardadex.fashion.views.products.campaign.CampaignView;
import com.gardadex.fashion.views.products.campaign.InTheCampaignView;
import com.gardadex.fashion.views.products.campaign.InTheShowView;
import com.gardadex.fashion.views.products.campaign.RelatedProductsView;
import com.gardadex.fashion.views.products.dots.ProductDotsContainer;
import com.gardadex.fashion.views.products.items.DeclinationView;
import com.gardadex.fashion.views.products.items.ItemType;
import com.gardadex.fashion.views.products.items.ItemsListView;
import com.gardadex.fashion.views.products.items.PresenterView;
import com.cloudinary.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductDetailView extends FrameLayout {
    // ========================================================================================
    // INTERFACE
    // ========================================================================================

    public interface ProductDetailListener {
        /**
         * Receives the zoom-size URLs of all images, the tapped page and the tap coordinates
         * reported by the pager adapter.
         */
        void onZoomRequested(View view, ArrayList<String> images, int currentPosition, float x,
                             float y);
    }


    // ========================================================================================
    // BUTTERKNIFE
    // ========================================================================================

    @BindView(R.id.product_detail_images_pager) PagerRecyclerView mImagesPager;
    @BindView(R.id.product_detail_dots_container) ProductDotsContainer mDotsContainer;
    @BindView(R.id.product_detail_title) FontTextView mTitle;
    @BindView(R.id.product_detail_material_color) FontTextView mMaterialColor;
    @BindView(R.id.product_detail_reference) FontTextView mReference;
    @BindView(R.id.product_detail_wishlist) WishlistItemView mWishlist;
    @BindView(R.id.product_detail_share) View mProductShare;
    @BindView(R.id.product_detail_size) SizeView mSize;
    @BindView(R.id.product_declination_container) DeclinationView mDeclinationView;
    @BindView(R.id.product_detail_presenters_container) LinearLayout mPresentersContainer;
    @BindView(R.id.product_detail_price) FontTextView mPrice;
    @BindView(R.id.product_detail_legal) LegalPriceText mLegal;
    @BindView(R.id.product_detail_buttons_container) LinearLayout mButtonsContainer;
    @BindView(R.id.product_detail_features) FeaturesView mFeatures;
    @BindView(R.id.product_detail_push_components) LinearLayout mPushComponentsContainer;
    @BindView(R.id.product_detail_campaigns) LinearLayout mCampaignsContainer;
    @BindView(R.id.product_detail_colors_list) ItemsListView mItemsList;
    @BindView(R.id.product_detail_scroll) NestedScrollView mScroll;
    @BindView(R.id.product_detail_sticky) StickyView mStickyView;


    // ========================================================================================
    // MEMBERS
    // ========================================================================================

    private int mProductPosition;
    private ProductDetailPage mPage;
    private ArrayList<String> mImageTags;
    private ArrayList<String> mImageUrlZoom;
    private ProductDetailListener mListener;
    private int mMaterialIndex;
    private int mColorIndex;
    private int mFitIndex;
    private View mToolbarView;
    /**
     * Starts true, so the first downward scroll hides the toolbar and an upward scroll before that
     * does nothing.
     */
    private boolean toolbarShown = true;


    // ========================================================================================
    // INITIALIZATION
    // ========================================================================================

    /**
     * Shortcut without any attributes.
     *
     * @param context The context to use.
     */
    public ProductDetailView(Context context) {
        this(context, null);
    }

    /**
     * Shortcut without style.
     *
     * @param context The context to use.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ProductDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Main constructor.
     *
     * @param context      The context to use.
     * @param attrs        An attribute set.
     * @param defStyleAttr A style id.
     */
    public ProductDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context must be a BaseNavigationActivity. The toolbar is read from it by a cast
        // before inflation, and any other context throws ClassCastException.
        super(context, attrs, defStyleAttr);

        // Extract toolbar
        mToolbarView = ((BaseNavigationActivity) context).getToolbar();

        // Inflate and parse
        View root = LayoutInflater.from(context).inflate(R.layout.view_product_detail, this, true);
        ButterKnife.bind(this, root);

        // Set content description (accessibility)
        mProductShare.setContentDescription(DictionaryManager.getLabel("acc_share"));
    }


    // ========================================================================================
    // PUBLIC: SETUP
    // ========================================================================================

    /**
     * Setup the data of the view.
     *
     * @param productPosition The position of the product in the grid (needed by products views).
     * @param page            The page configuration.
     * @param materialIndex   The index of the material in the material list @page.
     * @param colorIndex      The index of the color in the color list @page.
     * @param fitIndex        The index of the fit in the fit list @page.
     * @param listener        The zoom listener.
     */
    public void setup(int productPosition, ProductDetailPage page,
                      int materialIndex, int colorIndex, int fitIndex,
                      ProductDetailListener listener) {

        // Set the members
        mProductPosition = productPosition;
        mPage = page;
        mMaterialIndex = materialIndex;
        mColorIndex = colorIndex;
        mFitIndex = fitIndex;
        mListener = listener;

        // Build the components
        initImages();
        // Each init step reads the fields set above. Only the campaign and push containers are
        // emptied before refilling; presenters and buttons are appended to whatever those
        // containers already hold.
        initDescription();
        initWishlist();
        initSize();
        initPrice();
        initPresenters();
        initLegal();
        initButtons();
        initFeatures();
        initCampaigns();
        initPushComponents();
        initStickyBanner();
        initItemsList();
    }

    /**
     * Handle back pressed: hides the items list if it is visible.
     */
    public boolean onBackPressed() {
        // Returns true when the back press only closed the items list, so the caller should not
        // handle it further.
        if (mItemsList.isVisible()) {
            mItemsList.hide();
            return true;
        }
        return false;
    }

    public View getTitle() {
        return mTitle;
    }

    /**
     * Refresh the wishlist state of the view and of its campaigns.
     */
    public void refreshWishlistElements() {
        mWishlist.refresh();
        for (int i = 0; i < mCampaignsContainer.getChildCount(); i++) {
            View campaignView = mCampaignsContainer.getChildAt(i);
            // Only CampaignView children are refreshed.
            if (campaignView instanceof CampaignView) {
                CampaignView campaignElementsUpdate = ((CampaignView) campaignView);
                campaignElementsUpdate.refreshWishlistElements();
            }
        }
    }

    /**
     * Set the image position in the pager.
     *
     * @param position The new position.
     */
    public void setImagePosition(int position) {
        mImagesPager.setCurrentItem(position);
    }


    // ========================================================================================
    // PUBLIC: STATS
    // ========================================================================================

    /**
     * Send the stats of the screen.
     */
    public void sendStats() {
        // Extract details
        Product product = mPage.getProduct();
        String category = mPage.getProductline();
        // The code is upper-cased with the default locale, so the screen name and SKU use that
        // form. A category "Bags" with code "A1" gives the screen "pdp acc - bags - A1".
        String code = product.getCode().toUpperCase(Locale.getDefault());
        String reference = getEscapedReference(code);
        String screen = "pdp acc - " + category.toLowerCase(Locale.getDefault()) + " - " + code;


        // Compute internal codes
        String colorCode = PCHelper.getColorCode(code);
        String modelCode = PCHelper.getModelCode(code);
        String matCode = PCHelper.getMaterialCode(code);
        Tracking tracking = new Tracking();
        tracking.axis = "in boutiques";
        tracking.category = "pdp";
        tracking.contentType = "products";

        // Send
        StatBundle stat = StatBundle.getWithCommonVariables()
                .axis(tracking.getAxis())
                .category(tracking.getCategory())
                .subCategoryLevel1(category)
                .subCategoryLevel2(code)
                .screenName(screen)
                .fshCollection(product.getCollection().getCode(), true)
                .fshLdp(category)
                .skuCode(reference)
                .fshModelCode(modelCode)
                .fshMaterialCode(matCode)
                .fshColorCode(colorCode)
                .contentType(tracking.getContentType());

        // Eyewear also reports the manufacturer aid and uses the default name as category; other
        // products use the category code.
        if (product.isEyewear()) {
            stat.fshSkuLuxotica(product.getEyewear().getManufacturerAid());
            stat.fshCategory(product.getDefaultName());
        } else {
            stat.fshCategory(product.getCategoryCode());
        }

        stat.send();
    }


    // ========================================================================================
    // PRIVATE: STATS
    // ========================================================================================

    /**
     * Send a stats event for this screen.
     *
     * @param event The event name, e.g. "zoom".
     */
    private void sendEvent(String event) {
        StatsManager.sendEvent("pdp acc", event);
    }


    // ========================================================================================
    // PRIVATE: IMAGES
    // ========================================================================================

    /**
     * Build the images part of the view.
     */
    private void initImages() {
        // Generate adapter elements
        Transformation transform = CloudinaryHelper.getPdpTransformation(
                SizeManager.getProductDetailHelper().ITEM_WIDTH);
        Transformation transformZoom = CloudinaryHelper.getPdpZoomTransformation();
        // Both lists are filled in the same order, one entry per page image, so a pager position
        // indexes either list.
        mImageTags = new ArrayList<>();
        mImageUrlZoom = new ArrayList<>();
        for (Image image : mPage.getImages()) {
            mImageTags.add(ImageManager.generateCloudinaryUrl(image.getTag(), transform, true));
            mImageUrlZoom.add(ImageManager.generateCloudinaryUrl(image.getTag(), transformZoom, true));
        }

        // Generate the adapter
        final ImagesPagerAdapter adapter = new ImagesPagerAdapter(mProductPosition, mImagesPager, mImageTags,
                (view, position, x, y) -> {
                    // Without a listener, a tap neither zooms nor sends the "zoom" event.
                    if (mListener != null) {
                        sendEvent("zoom");
                        mListener.onZoomRequested(view, mImageUrlZoom, position, x, y);
                    }
                });
        adapter.setCloudinaryTransformation(transform);
        adapter.setUseProductConfig(true);
        mImagesPager.setAdapter(adapter);
        mImagesPager.setLayoutManager(adapter.getLayoutManager(getContext(), 0, false));

        // Every page change moves the selected dot and sends an "other visuals" event.
        mImagesPager.addOnPageChangeListener(position -> {
            mDotsContainer.updateSelected(position);
            sendEvent("other visuals");
        });
        // Set height based on eywear
        int height;
        if (mPage.isEyewear()) {
            height = SizeManager.getProductDetailHelper().ITEM_HEIGHT_EYEWEAR;
        } else {
            height = SizeManager.getProductDetailHelper().ITEM_HEIGHT;
        }
        // The pager is given Utils.dpToPx(25) more than the item height the adapter uses.
        ViewHelper.setHeight(mImagesPager, height + Utils.dpToPx(25));
        adapter.setPagerHeight(height);

        // Start on the first image
        mImagesPager.setCurrentItem(0);

        // Setup dots
        int nbImages = mImageTags.size();
        // Dots are shown only for two or more images; with one image or none, the row is hidden.
        if (nbImages >= 2) {
            mDotsContainer.setDotListener(i -> mImagesPager.setCurrentItem(i));
            mDotsContainer.setVisibility(VISIBLE);
            mDotsContainer.setup(nbImages, 5);
        } else {
            // INVISIBLE rather than GONE keeps the dots row laid out in place, and its top is the
            // threshold the scroll listener compares against.
            mDotsContainer.setVisibility(INVISIBLE);
        }
    }


    // ========================================================================================
    // PRIVATE: DESCRIPTION
    // ========================================================================================

    /**
     * Build the description part of the view.
     */
    private void initDescription() {
        // Texts
        mTitle.setText(mPage.getName());
        initMaterialColor();
        initReference();
    }

    private void initMaterialColor() {
        // Extract base data
        Product product = mPage.getProduct();
        String material = product.getMaterial();
        String color = product.getColor();
        String text = "";

        // color must be non-null. An empty frame color produces no frame line.
        if (product.isEyewear() && !color.isEmpty()) {
            text = DictionaryManager.getLabel("eyewear-frame") + " " + color.toLowerCase() + ".";
        }

        // Text depends on the product type
        switch (mPage.getType()) {
            // Sunglasses: the frame color, then a line that describes the lenses
            case SUNGLASSES:
                List<String> features = new ArrayList<>();
                Eyewear eyewear = product.getEyewear();
                String lensesColor = eyewear.getEyeLensColor();
                if (!lensesColor.isEmpty()) {
                    features.add(DictionaryManager.getLabel("eyewear-lenses") + " " + lensesColor.toLowerCase());
                }
                addSunglassesData(features, eyewear.isPolarized(), "eyewear-polarized");
                addSunglassesData(features, eyewear.isMirror(), "eyewear-mirror");
                addSunglassesData(features, eyewear.isMat(), "eyewear-mat");
                addSunglassesData(features, eyewear.isGradian(), "eyewear-gradian");
                addSunglassesData(features, eyewear.isGlitter(), "fap-product-glitter");

                // The features are joined with ", " and only the first letter of the whole line is
                // capitalised; three features "a", "b", "c" give "A, b, c". The result is appended
                // after the frame line and a space.
                text = text + " " + StringUtils.capitalizeFirstLetter(TextUtils.join(", ", features));

                break;

            // Optical: You have a line that represents the color
            case OPTICAL:
                // Optical keeps only the frame color line built above.
                break;

            // Other products: You have a multi-line that represents the material and the color
            default:
                // All other types replace any frame text with the material on the first line and
                // the color on the second, each capitalised.
                text = StringUtils.capitalizeFirstLetter(material) + "\n" +
                        StringUtils.capitalizeFirstLetter(color);
                break;
        }

        mMaterialColor.setText(text);
    }

    private void addSunglassesData(List<String> data, boolean test, String key) {
        if (test) {
            String txt = DictionaryManager.getLabel(key).toLowerCase();
            data.add(txt);
        }
    }

    private void initReference() {
        // Get data
        Product product = mPage.getProduct();
        // getEyewear() and its manufacturer aid are read for every product type, so both must be
        // non-null even for products that are not eyewear.
        String aid = product.getEyewear().getManufacturerAid();
        String reference = DictionaryManager.getLabel("product-ref") + " ";

        // Optical case
        if (mPage.isOptical()) {
            // Optical products show the label followed by the manufacturer aid only, and hide the
            // reference when the aid is empty.
            mReference.setVisibility(aid.isEmpty() ? GONE : VISIBLE);
            reference += aid;
        } else {
            // Generate standard reference
            String code = product.getCode();
            reference += getEscapedReference(code);

            // Sunglasses case
            if (mPage.isSunglasses() && !mPage.getProduct().isRunway() && !aid.isEmpty()) {
                // Sunglasses that are not runway append the aid after the spaced code, giving
                // "<label> ABCDEF GHIJKL, <aid>".
                reference += ", " + aid;
            }
        }
        // Set reference
        mReference.setText(reference);
    }

    /**
     * Add spaces to a reference after the 6th and 12th characters: XXXXXX XXXXXX XX
     *
     * @param reference The base reference.
     * @return The escaped reference.
     */
    private String getEscapedReference(String reference) {
        StringBuilder builder = new StringBuilder(reference);
        // The higher index is inserted first so the space added at 6 does not shift position 12.
        // Both checks use the original length. A 14-character code becomes "ABCDEF GHIJKL MN", a
        // 12-character one becomes "ABCDEF GHIJKL" with no trailing space, and a code of 6
        // characters or fewer is returned unchanged.
        int[] indices = new int[]{12, 6};
        for (int index : indices) {
            if (index < reference.length()) {
                builder.insert(index, " ");
            }
        }

        return builder.toString();
    }


    // ========================================================================================
    // PRIVATE: WISHLIST
    // ========================================================================================

    /**
     * Build the wishlist part of the view.
     */
    private void initWishlist() {
        mWishlist.setupAsProduct(mPage.getProduct(), WishlistItemView.ItemLocation.DETAIL, "pdp acc");
    }


    // ========================================================================================
    // PRIVATE: SIZE
    // ========================================================================================

    /**
     * Build the size part of the view.
     */
    private void initSize() {
        // Setup in the page
        mSize.setup(mPage, unit -> {
            switch (unit) {
                case CM:
                    sendEvent("cm");
                    break;
                case IN:
                    sendEvent("inch");
                    break;
                case MM:
                    sendEvent("mm");
                    break;
            }
        });
    }


    // ========================================================================================
    // PRIVATE: PRICE
    // ========================================================================================

    /**
     * Build the price part of the view.
     */
    private void initPrice() {
        // Optical products never show a price; initLegal shows the optical message in its place.
        if (mPage.isOptical()) {
            mPrice.setVisibility(GONE);
        } else {

            // Check if can display price
            if (ConfigurationManager.getConfiguration().isProductDisplayPrice()) {

                // Get the price
                mPrice.setText("");
                // The text is cleared before the asynchronous request, so no earlier price shows
                // while it runs; on error it stays blank. The callback stores the price on the
                // product before formatting it.
                PriceHelper.getPrice(mPage.getProduct(), new PriceHelper.PriceListener() {
                    @Override
                    public void onSuccess(String reference, Price price) {
                        // Update the current product
                        Product product = mPage.getProduct();
                        product.price(price);

                        // Decompose price
                        PriceHelper.PriceState state = PriceHelper.handlePrice(product, mPrice, true);
                        // A price given on request hides the legal mention.
                        if(state == PriceHelper.PriceState.SHOW_PRICE_UNDER_REQUEST) {
                            mLegal.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        // Nothing to do
                    }
                });
            } else {
                mPrice.setVisibility(GONE);
            }
        }
    }


    // ========================================================================================
    // PRIVATE: PRESENTERS
    // ========================================================================================

    /**
     * Build the presenters part of the view.
     */
    private void initPresenters() {
        mDeclinationView.setData(mPage, mProductPosition);
        // Fit presenter
        initFits();

        // Lenses view
        initLensesSize();
    }

    /**
     * Add the fit presenter view.
     */
    private void initFits() {
        // Check for eyewear
        if (mPage.isEyewear()) {
            // Extract the list of fits
            List<String> fits = new ArrayList<>();
            // One fit per SKU in SKU order, duplicates kept; mFitIndex indexes this list.
            for (Sku sku : mPage.getProduct().getSkus()) {
                fits.add(sku.getSize());
            }

            addPresenter(ItemType.FITS, null, fits, mFitIndex);
        }
    }

    private void initLensesSize() {
        if (mPage.isEyewear()) {
        }
    }

    private void addPresenter(ItemType eventType, List<String> titles, List<String> datas, int currentPos) {
        PresenterView colorPresenter = new PresenterView(getContext());
        colorPresenter.setup(mItemsList, eventType);
        if (titles == null) {
            colorPresenter.setData(datas);
        } else {
            colorPresenter.setData(titles, datas);
        }
        colorPresenter.setCurrentItem(currentPos);
        mPresentersContainer.addView(colorPresenter);
    }


    // ========================================================================================
    // PRIVATE: LEGAL
    // ========================================================================================

    /**
     * Build the legal mentions part of the view.
     */
    private void initLegal() {
        if (mPage.isOptical()) {
            mLegal.setText(DictionaryManager.getLabel("product-price-optical"));
        } else {
            mLegal.setupAsPriceLegalMention();
        }
    }


    // ========================================================================================
    // PRIVATE: BUTTONS
    // ========================================================================================

    /**
     * Build the bottom buttons part of the view.
     */
    private void initButtons() {
        // Try on: Only when VTO is enabled for the product
        if (mPage.getProduct().getVtoGlasses().isVtoEnabled()) {
            addButton(view -> {
                // vtoIndex is the rank of the current product among VTO-enabled products. It
                // counts materials in list order, then the colors of the current material.
                // Example: material 0 has 3 colors with 2 enabled, and the current product is
                // color 2 of material 1, whose colors 0 and 1 are enabled. vtoIndex is then 2 + 2
                // = 4. The count runs at click time with the indices given to setup.
                int vtoIndex = 0;

                // Search the vto index (by moving in materials)
                for (int i = 0; i < mMaterialIndex; i++) {
                    // Every entry of getListMaterials() up to and including mMaterialIndex must be
                    // a Material, or the cast throws.
                    for (Product product : ((Material) mPage.getListMaterials().get(i)).getColors()) {
                        if (product.getVtoGlasses().isVtoEnabled()) {
                            vtoIndex++;
                        }
                    }
                }

                // Complete the search inside the current product material
                List<Product> remainingProducts = ((Material) mPage.getListMaterials().get(mMaterialIndex)).getColors();
                for (int i = 0; i < mColorIndex; i++) {
                    Product product = remainingProducts.get(i);
                    if (product.getVtoGlasses().isVtoEnabled()) {
                        vtoIndex++;
                    }
                }

                // Launch vto
                VtoManager.get().startVto(getContext(), mPage.getProduct(), vtoIndex);
                StatsManager.sendEvent("pdp sun", "vto", "open");
            }, "eyewear-try-on", DictionaryManager.getLabel("eyewear-try-on") + " " + mPage.getName());
        }

        // Speak to an advisor: Only for sunglasses
        if (mPage.isSunglasses()) {
            addButton(view -> {
                PushManager.get().handle(PushManager.BASE_DEEPLINK + "navigation/contact");
                StatsManager.sendEvent("pdp acc", "speak to an advisor");
            }, "product-speak-advisor", DictionaryManager.getLabel("product-speak-advisor"));
        }

        // Find your nearest chanel: Only for optical
        if (mPage.isOptical()) {
            addButton(view -> {
                StoreLocatorActivity.start(getContext());
                StatsManager.sendEvent("pdp acc", "services", "find your nearest chanel boutique");
            }, "product-find-boutique", DictionaryManager.getLabel("product-find-boutique"));
        }
    }

    /**
     * Add a new button to the view.
     *
     * @param listener     The click listener.
     * @param labelKey     The key to extract the label.
     * @param contentDesc  The accessibility content description, or null.
     */
    private void addButton(OnClickListener listener, String labelKey, String contentDesc) {
        // Buttons stack at full width in the order they are added.
        CTAView button = new CTAView(getContext());
        ViewHelper.setWidth(button, ViewGroup.LayoutParams.MATCH_PARENT);
        button.setDarkMode(false);
        button.setOnClickListener(listener);
        button.setText(DictionaryManager.getLabel(labelKey));
        // With a null description, the button keeps its default one.
        if(contentDesc != null) {
            button.setContentDescription(contentDesc);
        }
        mButtonsContainer.addView(button);
    }


    // ========================================================================================
    // PRIVATE: FEATURES
    // ========================================================================================

    /**
     * Build the features part of the view.
     */
    private void initFeatures() {

        // Only for sunglasses
        if (mPage.isSunglasses()) {
            mFeatures.setup(mPage);
            mFeatures.update(mPage.getProduct());
        }
    }


    // ========================================================================================
    // PRIVATE: CAMPAIGNS
    // ========================================================================================

    /**
     * Build the campaigns part of the view.
     */
    private void initCampaigns() {

        // Initialize
        mCampaignsContainer.removeAllViews();
        // The container was emptied first so a repeated setup does not stack campaigns. They are
        // added in the order show, campaign, related products.
        Context context = getContext();

        // Add the campaign views
        addCampaign(mPage.getInTheShow(), new InTheShowView(context));
        addCampaign(mPage.getInTheCampaign(), new InTheCampaignView(context));
        addCampaign(mPage.getRelatedProducts(), new RelatedProductsView(context));
    }

    private void addCampaign(ProductCampaign elements, CampaignView view) {
        // An invalid campaign is skipped and its new view is dropped.
        if (elements.isValid()) {
            view.setup(elements.getElements());
            mCampaignsContainer.addView(view);
        }
    }


    // ========================================================================================
    // PRIVATE: PUSH COMPONENTS
    // ========================================================================================

    /**
     * Build the push components part of the view.
     */
    private void initPushComponents() {
        // Initialize
        mPushComponentsContainer.removeAllViews();

        // Build the push components if there is any
        List<BSPushComponent> components = GridManager.get().getPdpPushComponents();
        // A null list means there are no push components; the list order is kept.
        if (components != null) {
            for (BSPushComponent component : components) {
                PushComponentPdpView view = new PushComponentPdpView(getContext());
                view.setup(component, "pdp acc");
                mPushComponentsContainer.addView(view);
            }
        }
    }


    // ========================================================================================
    // PRIVATE: STICKY
    // ========================================================================================

    /**
     * Display the toolbar with an animation.
     */
    private void showToolbar() {
        // Only do if not already shown
        if (toolbarShown) {
            return;
        }

        // Show it
        toolbarShown = true;
        // The event carries false when the toolbar is being shown and true when it is being
        // hidden.
        ToolbarChangeEvent.post(false);

        // Animate sticky view if already visible
        if (mStickyView.isShown()) {
            // While the toolbar is visible, the sticky view is pushed down by the toolbar height
            // so it sits below it. This takes 400 ms, linear.
            mStickyView.animate()
                    .translationY(mToolbarView.getHeight())
                    .setDuration(400)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        }
    }

    /**
     * Hide the toolbar with an animation.
     */
    private void hideToolbar() {
        if (!toolbarShown) {
            return;
        }

        // Hide it
        toolbarShown = false;
        ToolbarChangeEvent.post(true);

        // Animate sticky view if visible
        if (mStickyView.isShown()) {
            // Moves the sticky view back to 0 in 120 ms, accelerating. When the sticky view is not
            // on screen, its offset is reset to 0 without animation.
            mStickyView.animate()
                    .translationY(0)
                    .setDuration(120)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        } else {
            // Else, just set it to 0
            mStickyView.setTranslationY(0);
        }
    }

    public void hideStickyView() {
        mStickyView.hide();
    }

    /**
     * Initialize the sticky view part, the one that appear at the top when the scroll is too big.
     */
    private void initStickyBanner() {
        // Nested scrolling is turned off, so this scroll view does not pass its scroll to parents
        // that support nested scrolling.
        mScroll.setNestedScrollingEnabled(false);

        // OnScrollListener
        mScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Show condition
            if (scrollY > mDotsContainer.getTop()) {
                mStickyView.show();
                mToolbarView.setBackgroundColor(0xFFFFFFFF);
            } else {
                // Hide
                mStickyView.hide();
                mToolbarView.setBackgroundColor(0);
            }

            // Display/Hide the toolbar
            if (scrollY > oldScrollY)
                hideToolbar();

            // Scrolling down hides the toolbar and scrolling up shows it. An event with no
            // vertical change leaves it as it is. Both calls return early when the state already
            // matches, so they act once per change of direction.
            if (scrollY < oldScrollY)
                showToolbar();
        });

        // Get side data to generate thumbnail
        Product product = mPage.getProduct();
        List<Image> img = product.getImages();
        // An empty image list passes an empty tag instead of reading index 0.
        String tag = img.isEmpty() ? "" : img.get(0).getTag();
        String thumb = ImageManager.generateCloudinaryUrl(tag, CloudinaryHelper.getPdpThumbnailTransformation(), true);

        // The thumbnail is a square of this dimension.
        int imageSize = Resources.getDimensionInt(R.dimen.products_sticky_thumbnail_size);
        mStickyView.setThumbnailSize(imageSize, imageSize);
        mStickyView.update(thumb, product.getName());
    }


    // ========================================================================================
    // PRIVATE: ITEMS LIST
    // ========================================================================================

    /**
     * Initialize the list of items (material, colors and fits).
     */
    private void initItemsList() {
        mItemsList.setup(mScroll, (index, type) -> {
            switch (type) {
                case MATERIALS:
                    // Picking a material resets color and fit to 0, picking a color resets only
                    // the fit, and picking a fit keeps both. This view is not changed here; the
                    // event carries the grid position so the receiver can rebuild the product.
                    RefreshProductEvent.post(mProductPosition, index, 0, 0);
                    break;

                case COLORS:
                    RefreshProductEvent.post(mProductPosition, mMaterialIndex, index, 0);
                    break;

                case FITS:
                    RefreshProductEvent.post(mProductPosition, mMaterialIndex, mColorIndex, index);
                    break;
            }
        });
    }


    // ========================================================================================
    // PRIVATE: SHARE
    // ========================================================================================

    /**
     * Simple share click event.
     */
    @OnClick(R.id.product_detail_share) void onShare() {
        // Extract details
        Context context = getContext();
        // Sharing needs an Activity; from any other context the tap does nothing.
        if(!(context instanceof Activity)) {
            return;
        }

        Product product = mPage.getProduct();
        Transformation transform = CloudinaryHelper.getPdpTransformation(SizeManager.getProductDetailHelper().ITEM_WIDTH);
        String imageUrl = ImageManager.generateCloudinaryUrl(product.getImageTag(), transform, false);

        // Build share parameter
        String subject = context.getString(R.string.share_chanel) + " " + DictionaryManager.getLabel("fashion-alias");
        subject += " - " + product.getCollection().getName() + " - " + mPage.getName();
        StringBuilder text = new StringBuilder(context.getString(R.string.share_chanel));
        text.append(" ");
        text.append(DictionaryManager.getLabel("fashion-alias"));
        text.append(" - ");
        text.append(product.getCollection().getName());
        text.append("\n");
        text.append("\n");
        text.append(product.getName());
        text.append(" - ");
        text.append(product.getCode());
        text.append("\n");
        // The price and legal lines are added only when the price view is on screen.
        if(mPrice.isShown()) {
            text.append(mPrice.getText().toString());
            text.append("\n");

            // Optical case: optical price message instead of the legal mention
            if(mPage.isOptical()) {
                text.append(DictionaryManager.getLabel("product-price-optical"));
            } else {
                // The legal label, button label and link are placed on one line after an asterisk.
                text.append("* ").
                        append(DictionaryManager.getLabel("legal-price-label")).
                        append(DictionaryManager.getLabel("legal-price-button-label")).
                        append(" : ").
                        append(DictionaryManager.getLabel("legal-price-link"));
            }
        }
        text.append("\n");

        // Share this product
        ShareUtils.shareWithImage((Activity) context, subject, text.toString(), imageUrl, ShareUtils.getProductShareLink(product), "pdp acc");
    }
}
