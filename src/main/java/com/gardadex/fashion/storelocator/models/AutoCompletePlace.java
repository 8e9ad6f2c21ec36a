package com.gardadex.fashion.storelocator.models;

/**
 * This class represent a place suggestion of the search field: the place id, which a place lookup
 * turns into an address and a position, and the text shown to the user.
 */
public class AutoCompletePlace {
    private String mId;
    private String mDescription;

    public AutoCompletePlace(String placeId, String description) {
        mId = placeId;
        mDescription = description;
    }

    public String getId() {
        return mId;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * The dropdown writes the picked suggestion into the field through toString(), so it must
     * return the description.
     */
    @Override
    public String toString() {
        return mDescription;
    }
}
