/*
 * Stand-in, for Robolectric runs, of Google Play services' part of com.google.android.gms.maps.MapView.
 * Play services do not run in this host: the real MapView would show its "needs Google Play
 * services" notice and never call back getMapAsync. Here getMapAsync hands the callback a map kept
 * in memory (StandInGoogleMap), once the view is attached, and the lifecycle calls have nothing to
 * forward to. Registered for every run in robolectric.properties (shadows=).
 */
package com.gardadex.fashion.shadows;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    @RealObject
    private MapView mRealView;
    private StandInGoogleMap mMap;

    /** The map of this view; null until getMapAsync. */
    public StandInGoogleMap map() {
        return mMap;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new StandInGoogleMap(mRealView);
        }
        mRealView.post(() -> callback.onMapReady(mMap.map));
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }
}
