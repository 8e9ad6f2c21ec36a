/*
 * Shows the eyewear features block of a product page: localized headings, front and side shape
 * images, frame dimensions in metric or imperial units, and a protection summary line. The view
 * starts GONE, or VISIBLE only in the layout editor, and becomes visible when setup receives a
 * ProductDetailPage. setup fills everything except the summary line and then sets isSetup; update
 * ignores calls until then and fills only that line from the Product's Eyewear, without redoing
 * images or dimensions.
 */
package com.gardadex.fashion.views.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.helpers.CloudinaryHelper;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.DimensionUnit;
import com.gardadex.fashion.models.entities.product.Eyewear;
import com.gardadex.fashion.models.entities.product.EyewearDimension;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.page.ProductDetailPage;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.font.FontTextView;

import java.text.DecimalFormat;
import java.util.List;

public class FeaturesView extends LinearLayout {

    @BindView(R.id.features_title) FontTextView mTitle;
    @BindView(R.id.features_free_stat) FontTextView mFreeStat;
    @BindView(R.id.features_manufacture) FontTextView mManufacture;
    @BindView(R.id.features_shape_front) ImageView mShapeFront;
    @BindView(R.id.features_dim_front) FontTextView mDimFront;
    @BindView(R.id.features_dim_height) FontTextView mDimHeight;
    @BindView(R.id.features_front_label) FontTextView mFrontLabel;
    @BindView(R.id.features_shape_side) ImageView mShapeSide;
    @BindView(R.id.features_dim_temple) FontTextView mDimTemple;
    @BindView(R.id.features_side_label) FontTextView mSideLabel;

    /**
     * False until setup has run; update returns early while it is false.
     */
    private boolean isSetup;
    private DecimalFormat mDecimalFormat;

    // --> Constructors
    // =====================================================================================================================================================================
    public FeaturesView(Context context) {
        this(context, null);
    }

    public FeaturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeaturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_features, this, true));
        // '#.#' keeps at most one decimal digit and drops a trailing zero: 12.0 shows as 12 and
        // 12.34 as 12.3.
        mDecimalFormat = new DecimalFormat("#.#");
        isSetup = false;

        // Hidden until setup so an unfilled block takes no room in the layout; the layout editor
        // still renders it.
        setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
    }
    // =====================================================================================================================================================================
    // <-- Constructors

    // --> Public Methods
    // =====================================================================================================================================================================

    public void setup(ProductDetailPage product) {
        setVisibility(View.VISIBLE);

        mTitle.setText(DictionaryManager.getLabel("product-features"));
        mManufacture.setText(DictionaryManager.getLabel("eyewear-manufacture"));
        mFrontLabel.setText(DictionaryManager.getLabel("eyewear-front-view"));
        mSideLabel.setText(DictionaryManager.getLabel("eyewear-side-view"));

        // The first asset is the front image and the second the side image; with a null list or
        // fewer than two entries neither image is loaded.
        List<String> assets = ConfigurationManager.getEyewearAssets(product.getShapeCode());
        if (assets != null && assets.size() > 1) {
            loadImage(mShapeFront, assets.get(0));
            loadImage(mShapeSide, assets.get(1));
        }

        // All three dimensions are converted to one unit system first, and that unit's label is
        // appended to each value.
        DimensionUnit unit = computeDefaultUnit();
        EyewearDimension dimensions = product.getEyewearDimension().toUnit(unit);
        String unitLabel = unit.asLabel();
        setDimension(mDimFront, dimensions.getFront(), unitLabel);
        setDimension(mDimHeight, dimensions.getHeight(), unitLabel);
        setDimension(mDimTemple, dimensions.getTemple(), unitLabel);

        // Accessibility text reuses the formatted "value unit" text followed by a width or height
        // label; the temple value keeps only its plain text.
        mDimFront.setContentDescription(mDimFront.getText() + " " + DictionaryManager.getLabel("acc_product_dim_width"));
        mDimHeight.setContentDescription(mDimHeight.getText() + " " + DictionaryManager.getLabel("acc_product_dim_height"));

        isSetup = true;
    }

    public void update(Product product) {
        if (!isSetup) {
            return;
        }

        Eyewear eyewear = product.getEyewear();
        mFreeStat.setText(getFreeStatLabel(eyewear));
    }
    // =====================================================================================================================================================================
    // <-- Public Methods

    private DimensionUnit computeDefaultUnit() {
        // A metric default gives millimetres; anything else falls back to inches.
        if (ConfigurationManager.getDefaultProductDimensionUnit().isMetric()) {
            return DimensionUnit.MM;
        } else {
            return DimensionUnit.IN;
        }
    }

    private void loadImage(ImageView view, String asset) {
        // Requested width is the screen width minus the margin on both sides, e.g. 1080 wide with
        // a margin of 24 gives 1032, passed to an uncropped transformation.
        int width = Constant.SCREEN_WIDTH - Resources.getDimensionInt(R.dimen.features_asset_margin) * 2;
        String url = ImageManager.generateCloudinaryUrl(asset, CloudinaryHelper.getTransformationWithoutCrop(width), false);
        ImageManager.get().loadImage(view, url);
    }

    private void setDimension(TextView view, double dimension, String unitLabel) {
        view.setText(mDecimalFormat.format(dimension) + " " + unitLabel);
    }

    /**
     * With UV protection the line reads "<uva label> - <filter label> <category>", plus " -
     * <prescription label>" when prescription friendly; otherwise the particularity text is shown
     * as is.
     */
    private String getFreeStatLabel(Eyewear eyewear) {
        if (eyewear.isUvProtected()) {
            String category = DictionaryManager.getLabel("eyewear-uva-protection");
            String filterCategory = DictionaryManager.getLabel("eyewear-lenses-filter");
            String freeStatLabel = category + " - " + filterCategory + " " + eyewear.getProtectionFilterCategory();
            if (eyewear.isPrescriptionFriendly()) {
                freeStatLabel += " - " + DictionaryManager.getLabel("product-prescription-friendly");
            }
            return freeStatLabel;
        } else {
            return eyewear.getParticularity();
        }
    }
}
