package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Places' Place (absent from play-services-location 17): the address and
 * position the store-locator server gives for a place id.
 */
public class Place {

    private final CharSequence mAddress;
    private final LatLng mLatLng;

    Place(CharSequence address, LatLng latLng) {
        mAddress = address;
        mLatLng = latLng;
    }

    public CharSequence getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
