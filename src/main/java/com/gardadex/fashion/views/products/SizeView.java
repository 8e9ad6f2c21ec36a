/*
 * Shows a product's size as text followed by a clickable "(unit)" that switches between two units.
 * setup() chooses the unit pair, the measurement and a label template by product type, prepares
 * one size string per unit, picks the start unit from the configuration and displays it. Every
 * displayed text passes through onTextChanged, which fills the template and adds the clickable
 * next-unit span. mHandleOnTextChanged alternates so the decorated text it sets itself is not
 * decorated again.
 */
package com.gardadex.fashion.views.products;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gardadex.fashion.managers.data.ConfigurationManager;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.models.entities.product.Dimension;
import com.gardadex.fashion.models.entities.product.DimensionUnit;
import com.gardadex.fashion.models.entities.product.Product;
import com.gardadex.fashion.models.entities.product.Sku;
import com.gardadex.fashion.models.page.ProductDetailPage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Display the size label, and can switch the unit
 */
public class SizeView extends AppCompatTextView {
    /**
     * Placeholders in mBaseLabel: SIZE is replaced by the plain size text and UNIT by the current
     * unit label.
     */
    private static final String SIZE = "{size}";
    private static final String UNIT = "{unit}";

    /**
     * Uses US symbols, so the decimal separator is a dot in every locale. The pattern keeps at
     * most one decimal, so 12.34 shows as 12.3 and 12.0 as 12.
     */
    private DecimalFormat mDecimalFormat;
    private DimensionUnit[] mUnits;
    private String[] mSizeLabels;
    private String[] mUnitLabels;
    private String mBaseLabel;
    /**
     * Index into mUnits; after each display it points at the unit that will be shown on the next
     * click, not the one on screen.
     */
    private int mCurrentUnit;
    /**
     * True means the next non-empty text change is a plain size to decorate; false means it is the
     * decorated text this view just set.
     */
    private boolean mHandleOnTextChanged;

    private ClickableSpan mClickableSpan;
    private OnUnitChangedListener mOnUnitChangedListener;

    public interface OnUnitChangedListener {
        void onUnitChanged(DimensionUnit unit);
    }

    public SizeView(Context context) {
        this(context, null);
    }

    public SizeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());

        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        mDecimalFormat = new DecimalFormat("#.#", symbols);

        mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Because mCurrentUnit already points past the displayed unit, this is the unit
                // about to be shown, so the listener receives the newly displayed unit.
                final DimensionUnit shownUnit = mUnits[mCurrentUnit];
                displayNextUnit();
                if (mOnUnitChangedListener != null) {
                    mOnUnitChangedListener.onUnitChanged(shownUnit);
                }
            }
        };
    }

    //<editor-fold desc="Public methods">
    public void setup(ProductDetailPage page, OnUnitChangedListener listener) {
        // Types other than handbag, small leather goods, scarf, camellia or shoes hide the view,
        // and no other state is set up.
        if (!shouldDisplaySize(page)) {
            // Size display is only handled for these product types
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        mOnUnitChangedListener = listener;
        // Arms onTextChanged so the first size set by displayNextUnit() gets decorated.
        mHandleOnTextChanged = true;

        final Product product = page.getProduct();
        Dimension dim;

        // Bags and small leather goods swap width and height, so the height becomes the first
        // number shown.
        if (page.isHandbag() || page.isSmallLeatherGoods()) {
            mUnits = new DimensionUnit[]{DimensionUnit.CM, DimensionUnit.IN};
            dim = getBagsDimension(page.getDimension());
            mBaseLabel = "{size} {unit}";
        } else if (page.isScarf()) {
            mUnits = new DimensionUnit[]{DimensionUnit.CM, DimensionUnit.IN};
            dim = page.getDimension();
            mBaseLabel = "{size} {unit}";
        } else if (page.isCamellia()) {
            mUnits = new DimensionUnit[]{DimensionUnit.CM, DimensionUnit.IN};
            dim = getCameliaDimension(page.getDimension());
            mBaseLabel = DictionaryManager.getLabel("product-camelias-diameter-label").replace("{diameter}", SIZE);
        } else if (page.isShoes()) {
            mUnits = new DimensionUnit[]{DimensionUnit.MM, DimensionUnit.IN};
            dim = getShoesDimension(product);
            mBaseLabel = DictionaryManager.getLabel("product-shoes-heel-label").replace("{heel}", SIZE);
        } else {
            throw new RuntimeException("\"" + page.getType() + "\" is not valid for UnitsTextView");
        }

        // A zero width hides the view; for shoes this also covers a special finish with no digits,
        // which is parsed as 0.
        if (dim.getWidth() == 0) {
            setVisibility(View.GONE);
            return;
        }

        initValues(dim);
        // The start index must be set before displayNextUnit(), which shows that index and then
        // moves past it.
        mCurrentUnit = computeStartUnit();

        displayNextUnit();
    }
    //</editor-fold>

    //<editor-fold desc="Private methods">
    private boolean shouldDisplaySize(ProductDetailPage page) {
        // These are the same five types the branches in setup() handle.
        return page.isCamellia() || page.isHandbag() || page.isScarf() || page.isShoes() || page.isSmallLeatherGoods();
    }

    private Dimension getBagsDimension(Dimension dimension) {
        return new Dimension().unit(dimension.getUnit()).width(dimension.getHeight()).height(dimension.getWidth()).length(dimension.getLength());
    }

    private Dimension getCameliaDimension(Dimension dimension) {
        // Only the length is kept, placed in width, so the label shows a single number.
        return new Dimension().unit(dimension.getUnit()).width(dimension.getLength());
    }

    private Dimension getShoesDimension(Product product) {
        final Dimension dim = new Dimension();
        List<Sku> skus = product.getSkus();
        if (!skus.isEmpty()) {
            // Every non-digit is stripped, including any decimal point: a special finish of 85mm
            // gives 85 and is taken as millimetres. Only the first SKU is read.
            String skuSize = skus.get(0).getSpecialFinish().replaceAll("[^0-9]", "");
            double size;
            try {
                size = Double.parseDouble(skuSize);
            } catch (NumberFormatException e) {
                size = 0;
                e.printStackTrace();
            }
            dim.width(size).unit(DimensionUnit.MM);
        }
        return dim;
    }

    private void initValues(Dimension dimension) {
        // One size label and one unit label per unit, in the same order as mUnits.
        mSizeLabels = new String[mUnits.length];
        mUnitLabels = new String[mUnits.length];

        int i = 0;
        for (DimensionUnit unit : mUnits) {
            mSizeLabels[i] = buildLabel(dimension.toUnit(unit));
            mUnitLabels[i] = unit.asLabel();
            i++;
        }
    }

    private int computeStartUnit() {
        // Returns the index of the first unit in the same measurement system as the configured
        // default; if none matches, the first unit is used.
        int currentUnit = 0;
        DimensionUnit startUnit = ConfigurationManager.getDefaultProductDimensionUnit();
        for (DimensionUnit unit : mUnits) {
            if (unit.isSameUnitSystem(startUnit)) {
                return currentUnit;
            }
            currentUnit++;
        }

        return 0;
    }

    private String buildLabel(Dimension dimension) {
        // Zero values are skipped: width 25, height 0 and length 12 give "25 x 12".
        final List<String> values = new ArrayList<>();
        appendDimension(values, dimension.getWidth());
        appendDimension(values, dimension.getHeight());
        appendDimension(values, dimension.getLength());
        return TextUtils.join(" x ", values);
    }

    private void appendDimension(List<String> text, double value) {
        if (value != 0) {
            text.add(mDecimalFormat.format(value));
        }
    }
    //</editor-fold>

    //<editor-fold desc="AppCompatTextView overrides">
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // This is called from inside setText(), before displayNextUnit() increments mCurrentUnit,
        // so getCurrentUnit() here returns the unit being shown.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Empty text is ignored and the flag is left unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (mHandleOnTextChanged) {
            mHandleOnTextChanged = false;

            final String sizeText = mBaseLabel.replace(SIZE, text).replace(UNIT, getCurrentUnit());
            final String nextText = "(" + getNextUnit() + ")";
            final String fullText = sizeText + " " + nextText;

            final Spannable spannableText = new SpannableString(fullText);
            // The span covers only the unit label inside the parentheses. For a 10-character size
            // text and a 2-character next label, fullText is 15 characters long and the span runs
            // from index 12 up to but not including index 14.
            spannableText.setSpan(mClickableSpan, fullText.length() - nextText.length() + 1, fullText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // This nested setText triggers onTextChanged again; with the flag now false, that call
            // only re-arms the flag.
            setText(spannableText, TextView.BufferType.SPANNABLE);
        } else {
            mHandleOnTextChanged = true;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Units methods">
    private void displayNextUnit() {
        // Setting plain text triggers onTextChanged, which replaces it with the decorated,
        // clickable version.
        setText(mSizeLabels[mCurrentUnit]);
        // The index wraps to 0 after the last unit, so with two units each click alternates
        // between them.
        mCurrentUnit++;
        if (mCurrentUnit >= mSizeLabels.length) {
            mCurrentUnit = 0;
        }
    }

    private String getCurrentUnit() {
        return mUnitLabels[mCurrentUnit];
    }

    private String getNextUnit() {
        // Peeks at the unit after the current one, wrapping to 0, without changing mCurrentUnit.
        int nextUnit = mCurrentUnit + 1;
        if (nextUnit >= mSizeLabels.length) {
            nextUnit = 0;
        }

        return mUnitLabels[nextUnit];
    }
    //</editor-fold>
}
