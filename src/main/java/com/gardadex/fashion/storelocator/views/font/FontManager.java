package com.gardadex.fashion.storelocator.views.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.network.SLNetworkManager;

/**
 * Singleton that loads each font resource once and picks Kittithada substitutes when the locale is
 * exactly th_TH.
 */
public class FontManager {

    private static FontManager sInstance = null;

    /**
     * Keyed by font resource ID; entries are never removed.
     */
    private SparseArray<Typeface> mFontCache = new SparseArray<>();

    /**
     * Get the singleton instance.
     *
     * @return The singleton instance.
     */
    public static FontManager getInstance() {
        if (sInstance == null) {
            sInstance = new FontManager();
        }

        return sInstance;
    }

    /**
     * Get the typeface instance corresponding to the given resource ID.
     *
     * @param context The current context.
     * @param resId   The resource ID.
     * @return The typeface instance.
     * @throws RuntimeException If the resource ID cannot be retrieved.
     */
    public Typeface getTypeface(@NonNull Context context, @NonNull int resId) throws RuntimeException {
        // A cache miss loads the font through ResourcesCompat and stores it, so later calls with
        // the same ID reuse that instance.
        Typeface typeface = mFontCache.get(resId);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, resId);
            mFontCache.put(resId, typeface);
        }
        return typeface;
    }

    /**
     * Set the given font to the given text view.
     *
     * @param textView The text view.
     * @param fontId   The asset font ID.
     * @throws RuntimeException If something bad happens during asset font processing.
     */
    public void setTypeface(@NonNull TextView textView, @NonNull int fontId) throws RuntimeException {
        // Exact match on "th_TH"; any other locale string keeps the Latin fonts.
        boolean locale = SLNetworkManager.get().getLocale().equals("th_TH");
        if (locale) {
            // Each call multiplies the current size, so repeated calls compound: 20px becomes
            // 30px, then 45px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 1.5f);
            // Maps each Latin weight to the nearest Kittithada weight; any other ID, including
            // regular, falls back to Kittithada regular.
            if (fontId == R.font.sl_ab_chanel_extralight) {
                fontId = R.font.sl_kittithada_thin;
            } else if (fontId == R.font.sl_ab_chanel_light) {
                fontId = R.font.sl_kittithada_light;
            } else if (fontId == R.font.sl_ab_chanel_semibold) {
                fontId = R.font.sl_kittithada_bold;
            } else if (fontId == R.font.sl_helvetica_light) {
                fontId = R.font.sl_kittithada_light;
            } else if (fontId == R.font.sl_helvetica_roman) {
                fontId = R.font.sl_kittithada_roman;
            } else if (fontId == R.font.sl_helvetica_bold) {
                fontId = R.font.sl_kittithada_bold;
            } else {
                fontId = R.font.sl_kittithada_regular;
            }
        }
        textView.setTypeface(getTypeface(textView.getContext(), fontId));
    }

    /**
     * Directly set the right font for the given text view.
     *
     * @param textView The text view.
     * @param attrs    The view attributes, may be null.
     * @throws RuntimeException If something bad happens during asset font processing.
     */
    public void applyFont(@NonNull TextView textView, @Nullable AttributeSet attrs) {
        // Check null parameters
        Context context = textView.getContext();
        // Without attributes the regular Latin font is used, with no Thai substitution and no size
        // scaling.
        if (attrs == null) {
            // Set default font
            textView.setTypeface(getTypeface(context, R.font.sl_ab_chanel_regular));
            return;
        }

        boolean locale = SLNetworkManager.get().getLocale().equals("th_TH");
        if (locale) {
            // The size read here already includes the XML attributes applied by the view's
            // superclass constructor.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 1.5f);
        }

        // Get attributes values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SLFontView);
        if (typedArray != null) {
            int index = R.styleable.SLFontView_sl_chanel_font;
            // Get the immediate integer value for the given resource ID
            int fontType = typedArray.getInt(index, 0);
            int font = R.font.sl_ab_chanel_regular;
            // Values 1 to 6 match the weights mapped in setTypeface; the Thai substitution is done
            // here rather than through setTypeface, so the size is scaled only once.
            switch (fontType) {
                case 1:
                    font = (locale ? R.font.sl_kittithada_thin : R.font.sl_ab_chanel_extralight);
                    break;
                case 2:
                    font = (locale ? R.font.sl_kittithada_light : R.font.sl_ab_chanel_light);
                    break;
                case 3:
                    font = (locale ? R.font.sl_kittithada_bold : R.font.sl_ab_chanel_semibold);
                    break;
                case 4:
                    font = (locale ? R.font.sl_kittithada_light : R.font.sl_helvetica_light);
                    break;
                case 5:
                    font = (locale ? R.font.sl_kittithada_roman : R.font.sl_helvetica_roman);
                    break;
                case 6:
                    font = (locale ? R.font.sl_kittithada_bold : R.font.sl_helvetica_bold);
                    break;
                default:
                    font = (locale ? R.font.sl_kittithada_regular : R.font.sl_ab_chanel_regular);
                    break;
            }

            textView.setTypeface(getTypeface(context, font));

            // Release the typed array
            typedArray.recycle();
        } else {
            // Set default font
            textView.setTypeface(getTypeface(context, R.font.sl_ab_chanel_regular));
        }
    }
}
