/*
 * Presents a product tile with its title, color count, image, price, details CTA, try-on action
 * and wishlist control. bind stores the product first, then fills labels, image, price, try-on and
 * wishlist from it, in that order. The price arrives later through PriceHelper, and the callback
 * drops the answer if the row has since been bound to a product with another price reference. When
 * a price is shown, the callback can also show a legal mention on the screen and report the price
 * state to a listener. The try-on click chooses the single-product or multi-product VTO based on
 * the wishlist location set through setupWishlist.
 */
package com.gardadex.fashion.presenters;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.PriceHelper;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.interfaces.LegalPriceScreen;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.SizeManager;
import com.gardadex.fashion.managers.VtoManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.network.price.Price;
import com.gardadex.fashion.views.common.CTAView;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;

public class ProductPresenter extends WishlistablePresenter {


    //////////////////////
    /// Defs
    //////////////////////

    public interface ProductPriceListener {
        /**
         * Called after each price answer that passes the stale check, including the DO_NOT_SHOW
         * case, and never on error.
         */
        void onPriceStateAvailable(PriceHelper.PriceState priceState);
    }

    //////////////////////
    /// Vars
    //////////////////////

    @BindView(R.id.item_image_picture) ProgressImageView mImage;
    @BindView(R.id.item_text_title) FontTextView mTitle;
    @BindView(R.id.item_text_price) FontTextView mPrice;
    @BindView(R.id.item_text_colors) FontTextView mColors;
    @BindView(R.id.item_view_details) FontTextView mViewDetails;
    @BindView(R.id.vto_action) CTAView mViewVto;
    /**
     * The product currently bound. The price callback and the VTO click both read it, so it always
     * refers to the latest bind.
     */
    private Product mProduct;

    private ProductPriceListener mProductPriceListener;
    /**
     * Null when the single-argument constructor is used, and then no legal mention is shown.
     */
    private LegalPriceScreen mLegalPriceScreen;


    //////////////////////
    /// Constructor
    //////////////////////

    public ProductPresenter(View itemView) {
        super(itemView);

    }
    /**
     * Use this constructor when the screen must show a legal price mention once any price becomes
     * visible.
     */
    public ProductPresenter(View itemView, LegalPriceScreen legalPriceScreen) {
        super(itemView);

        mLegalPriceScreen = legalPriceScreen;
    }


    public void setProductPriceListener(ProductPriceListener productPriceListener) {
        mProductPriceListener = productPriceListener;
    }

    /**
     * GONE removes the details link's space, unlike the INVISIBLE used for the color count.
     */
    public void setCtaDetails(boolean hasCta) {

        if (hasCta) {
            mViewDetails.setVisibility(View.VISIBLE);
        } else {
            mViewDetails.setVisibility(View.GONE);
        }
    }
    //////////////////////
    /// Bind
    //////////////////////

    public void bind(Product product) {

        // The product must be stored before the helpers run, because each of them reads mProduct
        // rather than a parameter.
        mProduct = product;

        bindLabels();
        bindImage();

        bindPrice();

        bindVto();



        // Wishlist

        mWishlist.setupAsProduct(mProduct, mLocation, mPageType);

    }


    private void bindLabels() {

        // Title

        mTitle.setText(mProduct.getName());


        // Colors

        mColors.setVisibility(View.VISIBLE);

        if (mProduct.hasMoreWebVariation()) {
            mColors.setText(DictionaryManager.getLabel("fap-more-variations"));
        } else {

            int count = mProduct.getVariantsCount();

            if (count < 2) {
                // For 0 or 1 variants the label is INVISIBLE, not GONE, so the tile keeps its
                // height. For example, 3 variants gives the text "3 " followed by the dictionary
                // label.
                mColors.setVisibility(View.INVISIBLE);

            } else {

                String text = count + " " + DictionaryManager.getLabel("product-colors");
                mColors.setText(text);
            }
        }

        mViewDetails.setText(DictionaryManager.getLabel("global-view-details"));
    }


    private void bindImage() {

        int height;

        // Eyewear gets its own image height. The width is not changed, so only the height differs
        // between the two kinds of product.
        if (mProduct.isEyewear()) {
            height = SizeManager.getProductGridHelper().ELEMENT_ITEM_HEIGHT_EYEWEAR;
        } else {
            height = SizeManager.getProductGridHelper().ELEMENT_ITEM_HEIGHT;
        }

        ViewHelper.setHeight(mImage, height);


        // Image

        Transformation transformation = CloudinaryHelper.getPlpItemTransformation();
        // The third argument is always true here. LookPresenter passes its showWishlist flag in
        // the same position.
        String url = ImageManager.generateCloudinaryUrl(mProduct.getImageTag(), transformation, true);

        ImageManager.get().loadImage(mImage, url);
    }


    //////////////////////
    /// Price
    //////////////////////

    private void bindPrice() {

        if (ConfigurationManager.getConfiguration().isProductDisplayPrice()) {

            mPrice.setVisibility(View.VISIBLE);
            // Clearing the text keeps a recycled row from showing the previous product's price
            // while the new request is pending.
            mPrice.setText("");

            PriceHelper.getPrice(mProduct, new PriceHelper.PriceListener() {
                @Override
                public void onSuccess(String priceRef, Price price) {

                    // This guards against stale answers. If the row was bound to product A and
                    // then rebound to product B before A's price came back, B's price reference
                    // differs from A's, and A's price is ignored.
                    if (mProduct == null || !mProduct.getPriceRef().equals(priceRef)) {
                        return;
                    }


                    // Display price

                    mProduct.price(price);

                    PriceHelper.PriceState priceState = PriceHelper.handlePrice(mProduct, mPrice,false);
                    if (priceState != PriceHelper.PriceState.DO_NOT_SHOW) {
                        if (mLegalPriceScreen != null) {
                            mLegalPriceScreen.displayLegalMention();
                        }
                    }

                    if (mProductPriceListener != null) {
                        mProductPriceListener.onPriceStateAvailable(priceState);
                    }

                }

                @Override
                public void onError() {

                }
            });
        } else {

            mPrice.setVisibility(View.GONE);
        }
    }


    //////////////////////
    /// Vto
    //////////////////////

    private void bindVto() {

        mViewVto.setText(DictionaryManager.getLabel("eyewear-try-on"));
        // The content description adds the product name, so screen readers can tell apart the
        // try-on buttons of different tiles.
        mViewVto.setContentDescription(DictionaryManager.getLabel("eyewear-try-on") +" "+ mProduct.getName());

        int visibility = mProduct.isVtoAvailable() ? View.VISIBLE : View.GONE;
        // Only visibility depends on the product. The text is set on every bind either way.
        mViewVto.setVisibility(visibility);
    }


    /**
     * Wired through the binding's debounced click listener, so a quick double tap starts one VTO.
     */
    @OnClick(R.id.vto_action)
    public void startVto(View view) {

        // Get the VTO with the product sheet for the wishlist.
        if ((mLocation == WishlistItemView.ItemLocation.GRID_WISHLIST) || (mLocation == WishlistItemView.ItemLocation.LAST_PRODUCTS)) {
            // The wishlist grid and the last-products pager open the try-on with just this
            // product.
            VtoManager.get().startVtoOneProduct(view.getContext(), mProduct);
        }
        // Get the multiproduct VTO.
        else
        {
            // Every other location, including UNDEFINED, opens the multi-product try-on.
            VtoManager.get().startVto(view.getContext(), mProduct, -1);
        }

    }

}
