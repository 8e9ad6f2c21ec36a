/*
 * Shows a compact product card: an optional picture, the name, material and colour, a product code
 * with spaces added, a price with an optional legal mention, a wishlist control and a link to the
 * full product page. The constructors inflate nothing. setup() has to run first, because it
 * inflates one of two layouts, binds the fields and then runs the picture, label, visibility and
 * price steps, and each of those reads mProduct. The price arrives asynchronously from PriceHelper
 * and is applied only if its price ref still matches the product's. onInterceptTouchEvent takes
 * over mostly vertical drags of more than 10 pixels from where the drag started.
 */
package com.gardadex.fashion.views.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.activities.products.ProductSheetActivity;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.helpers.PriceHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.ProductGrid;
import com.gardadex.fashion.models.network.price.Price;
import com.gardadex.fashion.models.stat.StatEvent;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.common.WishlistItemView;
import com.gardadex.fashion.views.font.FontTextView;
import com.cloudinary.Transformation;

import io.reactivex.annotations.Nullable;

import java.util.Objects;

public class ProductInfoView extends FrameLayout {
    private Product mProduct;
    private StatEvent mStatEvent;
    /**
     * Y position the current vertical drag is measured from: set on ACTION_DOWN and moved to the
     * latest y each time a move is intercepted.
     */
    public float mStartY;
    private float mLastX;
    /**
     * mLastX and mLastY are only set on ACTION_DOWN, so the direction test compares every move
     * against the touch-down point.
     */
    private float mLastY;

    /**
     * The binding looks this view up as optional, so it can be null after setup(); setupPicture()
     * checks for that before loading an image.
     */
    @BindView(R.id.product_info_picture)
    @Nullable
    ProgressImageView mPicture;

    @BindView(R.id.product_info_wishlist)
    WishlistItemView mWishlist;

    @BindView(R.id.product_info_title)
    FontTextView mTitle;

    @BindView(R.id.product_info_description)
    FontTextView mDescription;

    @BindView(R.id.product_info_ref)
    FontTextView mReference;

    @BindView(R.id.product_info_price)
    FontTextView mPrice;

    @BindView(R.id.product_info_view_full)
    FontTextView mViewFull;

    @BindView(R.id.product_info_legal_price)
    LegalPriceText mLegalPrice;

    /**
     * Fields stay null until setup() binds them, so methods such as refreshWishlist() called
     * before setup() would dereference null.
     */
    public ProductInfoView(Context context) {
        super(context);
    }

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshWishlist() {
        mWishlist.refresh();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent e) {
        // getAction() keeps the pointer-index bits, so secondary-pointer events fall to the
        // default branch and are not intercepted.
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = e.getX();
                mLastY = e.getY();
                mStartY = mLastY;
                return false;
            case MotionEvent.ACTION_UP:
                return false;
            case MotionEvent.ACTION_MOVE:
                final float x = e.getX();
                final float y = e.getY();
                final float xDiff = Math.abs(x - mLastX);
                final float yDiff = Math.abs(y - mLastY);
                // Signed distance from mStartY; only its absolute value matters, so upward and
                // downward drags are treated alike.
                final float desiredDiff = y - mStartY;
                // Example: a down event at (100,200), then a move to (104,215), gives xDiff 4,
                // yDiff 15 and desiredDiff 15, so the move is intercepted and mStartY becomes 215.
                // A later move to (103,205) gives desiredDiff -10, which is not above 10, so it is
                // not intercepted.
                if (yDiff > xDiff && Math.abs(desiredDiff) > 10) {
                    mStartY = y;
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void setup(final Product product, final StatEvent statEvent, final boolean showLegalPrice, final boolean useMaterial15PlusTypo) {
        mProduct = product;
        mStatEvent = statEvent;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this view, so binding searches the newly
        // attached layout; the flag chooses between the two layouts.
        ButterKnife.bind(this, inflater.inflate(useMaterial15PlusTypo ? R.layout.view_product_info_v2 : R.layout.view_product_info, this, true));
        // The steps run after mProduct and mStatEvent are set because each one reads them.
        setupPicture();
        setupLabels();
        setupNoCommunication();
        setupPrice(showLegalPrice);
    }

    private void setupPicture() {
        if (mPicture == null) {
            return;
        }

        // The image is requested at the size given by the two dimen resources, using the product's
        // PACKSHOT_DEFAULT image.
        final Transformation transformation = CloudinaryHelper.getTransformation(Resources.getDimensionInt(R.dimen.looks_product_info_width), Resources.getDimensionInt(R.dimen.looks_product_info_height));
        final String url = ImageManager.generateCloudinaryUrl(mProduct.getImageByType("PACKSHOT_DEFAULT"), transformation, true);
        ImageManager.get().loadImage(mPicture, url);
    }

    private void setupLabels() {
        mTitle.setText(mProduct.getName());
        mReference.setText(getReference());

        String description = mProduct.getMaterial() + ", " + mProduct.getColor();
        mDescription.setText(description);
    }

    private String getReference() {
        String reference = DictionaryManager.getLabel("product-ref") + " ";
        return reference + getEscapedReference(mProduct.getCode());
    }

    /**
     * The insertions run at 12 first and then at 6, so the earlier insertion does not shift the
     * later position. Example: a 14-character code ABCDEF123456XY becomes ABCDEF123456 XY and then
     * ABCDEF 123456 XY; a 12-character code gets only the space at 6, and a code of 6 or fewer
     * characters is left unchanged.
     */
    private String getEscapedReference(String reference) {
        StringBuilder refBuilder = new StringBuilder(reference);
        int[] separationPositions = new int[]{12, 6};
        for (int positionSeparator : separationPositions) {
            if (positionSeparator < reference.length()) {
                refBuilder.insert(positionSeparator, " ");
            }
        }
        return refBuilder.toString();
    }

    private void setupNoCommunication() {
        // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift
        // for such products.
        if (mProduct.isNoCommunication()) {
            mWishlist.setVisibility(INVISIBLE);
            mViewFull.setVisibility(INVISIBLE);
        } else {
            mWishlist.setupAsProduct(mProduct, WishlistItemView.ItemLocation.DETAIL, "pdp rtw");
            mViewFull.setText(DictionaryManager.getLabel("global-view-details"));
        }
    }

    private void setupPrice(boolean showLegal) {
        // The legal mention starts hidden and is shown only when prices are displayed and
        // showLegal is true.
        mLegalPrice.setVisibility(GONE);
        if (ConfigurationManager.getConfiguration().isProductDisplayPrice()) {
            mPrice.setVisibility(VISIBLE);
            // The price text stays empty until the asynchronous price arrives; on error it stays
            // empty.
            mPrice.setText("");

            if (showLegal) {
                mLegalPrice.setVisibility(VISIBLE);
                mLegalPrice.setupAsPriceLegalMention();
            }

            PriceHelper.getPrice(mProduct, new PriceHelper.PriceListener() {
                @Override
                public void onSuccess(String priceRef, Price price) {
                    // Drops a result whose price ref no longer matches the product's, so a late
                    // reply cannot overwrite another product's price.
                    if (mProduct != null && mProduct.getPriceRef().equals(priceRef)) {
                        mProduct.price(price);
                        PriceHelper.PriceState priceState = PriceHelper.handlePrice(mProduct, mPrice, false);
                        // When the price is shown as under request, the legal mention is hidden
                        // again even if setupPrice() showed it.
                        if (priceState == PriceHelper.PriceState.SHOW_PRICE_UNDER_REQUEST) {
                            mLegalPrice.setVisibility(GONE);
                        }
                    }
                }

                @Override
                public void onError() {
                    // Do nothing
                }
            });

        } else {
            // With prices turned off in the configuration, both the price and the legal mention
            // stay gone.
            mPrice.setVisibility(GONE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.product_info_view_full)
    void onViewFull() {
        // The statistics event from setup() is sent before navigating, so setup() must have
        // received a non-null StatEvent.
        mStatEvent.send();

        // When the configuration flag is on, the product opens as a web page built from its code;
        // otherwise the native product sheet opens.
        final boolean vtoRedirect = ConfigurationManager.getConfiguration().getVtoRedirectPdp();
        if (vtoRedirect) {
            WebviewActivity.start(getContext(), ConfigurationManager.getOneProductUrl(mProduct.getCode()));
        } else {
            ProductSheetActivity.start(getContext(), ProductGrid.from(mProduct), null);
        }
    }

    public void setFocusAccessibility() {
        // Objects.requireNonNull throws if the context is null; when accessibility is off, the
        // method does nothing.
        if (!Utils.isAccessibilityEnabled(Objects.requireNonNull(getContext()))) {
            return;
        }
        mTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
