package com.gardadex.fashion.views.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.FontRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.backstage.network.BSNetworkManager;

/**
 * Picks and caches typefaces for the font views; in the th_TH locale it swaps in the kittithada
 * fonts and enlarges the text.
 */
public class FontManager {

    private static FontManager sInstance;
    private SparseArray<Typeface> mFontCache = new SparseArray<>();

    public static FontManager getInstance() {
        if (sInstance == null) {
            sInstance = new FontManager();
        }
        return sInstance;
    }

    /**
     * Try to load a Typeface either from the cache or from the resources.
     * Throws a {@link RuntimeException} if the Typeface resource cannot be found.
     */
    private Typeface getTypeface(@NonNull Context context,
                                 @NonNull @FontRes int fontRes)
            throws RuntimeException {
        Typeface typeface = mFontCache.get(fontRes);

        // A null result is not told apart from a miss, so it is looked up again on the next call.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, fontRes);
            mFontCache.put(fontRes, typeface);
        }

        return typeface;
    }

    /**
     * Set the Typeface to a TextView instance, similar to {@link TextView#setTypeface(Typeface)}.
     * For the Thai locale, the text is enlarged and the matching Thai font is used instead.
     * Throws a {@link RuntimeException} if the Typeface resource cannot be found.
     */
    public void setTypeface(@NonNull AppCompatTextView textView,
                            @NonNull @FontRes int fontRes)
            throws RuntimeException {

        if (BSNetworkManager.get().getLocale().equals("th_TH")) {
            // Each call multiplies the current size, so applying it twice to the same view turns
            // 14px into 31.5px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 1.5f);
            if (fontRes == R.font.ab_chanel_corpo_semibold) {
                fontRes = R.font.kittithada_bold;
            } else if (fontRes == R.font.helvetica_light) {
                fontRes = R.font.kittithada_light;
            } else if (fontRes == R.font.helvetica_roman) {
                fontRes = R.font.kittithada_roman;
            } else if (fontRes == R.font.helvetica_thin) {
                fontRes = R.font.kittithada_thin;
            } else {
                // Any font not listed above, including ab_chanel_corpo_regular, falls back to
                // kittithada_medium.
                fontRes = R.font.kittithada_medium;
            }
        }

        textView.setTypeface(getTypeface(textView.getContext(), fontRes));
    }

    /**
     * Set a Typeface on a TextView instance, calculated from the FontView style attribute
     * in the AttributeSet and the current locale.
     * Throws a {@link RuntimeException} if the Typeface resource cannot be found.
     * @param tv TextView instance.
     * @param attrs AttributeSet.
     */
    public void applyFont(@NonNull TextView tv, @Nullable AttributeSet attrs) {

        Context context = tv.getContext();
        @FontRes int fontRes = R.font.ab_chanel_corpo_regular;

        // With null attrs the regular font is used even in Thai, and the text size is left
        // untouched.
        if(attrs != null) {
            //Custom font
            boolean isThai = BSNetworkManager.get().getLocale().equals("th_TH");
            if (isThai) {
                // Enlarged before the style is read, once per call: 14px becomes 21px.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * 1.5f);
            }

            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FontView);

            if(arr != null) {
                // The style value: 0 or any unlisted value keeps the
                // regular font, or kittithada_medium in Thai.
                int fontStyle = arr.getInt(R.styleable.FontView_fontType, 0);
                switch(fontStyle) {
                    case 1:
                        fontRes = isThai ? R.font.kittithada_bold : R.font.ab_chanel_corpo_semibold;
                        break;
                    case 2:
                        fontRes = isThai ? R.font.kittithada_light : R.font.helvetica_light;
                        break;
                    case 3:
                        fontRes = isThai ? R.font.kittithada_roman : R.font.helvetica_roman;
                        break;
                    case 4:
                        fontRes = isThai ? R.font.kittithada_thin : R.font.helvetica_thin;
                        break;
                    default:
                        if (isThai) {
                            fontRes = R.font.kittithada_medium;
                        }
                        break;
                }

                tv.setTypeface(getTypeface(context, fontRes));
                // Recycled only after the last read from the array.
                arr.recycle();
            } else {
                tv.setTypeface(getTypeface(context, R.font.ab_chanel_corpo_regular));
            }
        } else {
            tv.setTypeface(getTypeface(context, R.font.ab_chanel_corpo_regular));
        }
    }
}
