package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/**
 * Stand-in for Google Places' AutocompletePrediction (absent from play-services-location 17): one
 * suggestion of the store-locator server's city lookup, an opaque place id and its description.
 */
public class AutocompletePrediction {

    private final String mPlaceId;
    private final String mFullText;

    AutocompletePrediction(String placeId, String fullText) {
        mPlaceId = placeId;
        mFullText = fullText;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    /**
     * The server sends no matched ranges, so no part of the text is styled.
     */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return mFullText;
    }
}
