package com.gardadex.fashion.storelocator.fragments;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test double for the map of the store locator. Without Google Play services (Robolectric) MapView
 * shows its "needs Google Play services" notice and never calls onMapReady, so tests hand
 * StoreFragment.onMapReady a real play-services-maps 17 GoogleMap whose delegate is kept here in
 * memory:
 * - the camera: moveCamera/animateCamera take effect at once, then the camera-idle listener runs on
 * the main looper, as after a real camera move;
 * - a projection for a WIDTH_DP x HEIGHT_DP viewport (Web Mercator, 256 dp tiles);
 * - the markers, with position, tag, icon and z-index;
 * - CameraUpdateFactory and BitmapDescriptorFactory, which need the maps module, answer from here.
 * Delegates are java.lang.reflect.Proxy instances over the library's delegate interfaces
 * (obfuscated names as shipped in play-services-maps 17.0.0).
 */
final class FakeGoogleMap {

    static final int WIDTH_DP = 411;
    static final int HEIGHT_DP = 600;

    final GoogleMap map;
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    final List<FakeMarker> markers = new ArrayList<>();
    boolean myLocationEnabled;
    int idleCount;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private zzn mIdleListener;

    FakeGoogleMap() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, this::cameraUpdate));
        BitmapDescriptorFactory.zza(proxy(zze.class, (method, args) -> ObjectWrapper.wrap(args == null || args.length == 0 ? method.getName() : args[0])));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::mapCall));
    }

    /** One map pin. */
    final class FakeMarker {
        LatLng position;
        Object tag;
        Object icon;
        float zIndex;
        final zzt delegate = proxy(zzt.class, this::markerCall);

        private Object markerCall(Method method, Object[] args) {
            switch (method.getName()) {
                case "getPosition":
                    return position;
                case "setPosition":
                    position = (LatLng) args[0];
                    return null;
                case "zze": // setTag
                    tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "zzk": // getTag
                    return ObjectWrapper.wrap(tag);
                case "zzg": // setIcon
                    icon = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "setZIndex":
                    zIndex = (Float) args[0];
                    return null;
                case "getZIndex":
                    return zIndex;
                case "remove":
                    markers.remove(this);
                    return null;
                case "getId":
                    return "m" + System.identityHashCode(this);
                case "zzj": // equalsRemote(other) / hashCodeRemote()
                    return args == null || args.length == 0 ? (Object) System.identityHashCode(this) : (Object) (args[0] == delegate);
                default:
                    return defaultValue(method);
            }
        }
    }

    private Object mapCall(Method method, Object[] args) {
        switch (method.getName()) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                applyCameraUpdate(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                postIdle();
                return null;
            case "addMarker":
                FakeMarker marker = new FakeMarker();
                marker.position = ((MarkerOptions) args[0]).getPosition();
                markers.add(marker);
                return marker.delegate;
            case "clear":
                markers.clear();
                return null;
            case "setMyLocationEnabled":
                myLocationEnabled = (Boolean) args[0];
                return null;
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, (m, a) -> defaultValue(m));
            case "getProjection":
                return proxy(IProjectionDelegate.class, (m, a) -> "getVisibleRegion".equals(m.getName()) ? visibleRegion() : defaultValue(m));
            case "setOnCameraIdleListener":
                mIdleListener = (zzn) args[0];
                return null;
            default:
                return defaultValue(method);
        }
    }

    private Object cameraUpdate(Method method, Object[] args) {
        switch (method.getName()) {
            case "newLatLngZoom":
                return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0f, 0f));
            case "newLatLng":
            case "newCameraPosition":
                return ObjectWrapper.wrap(args[0]);
            default:
                throw new UnsupportedOperationException("camera update " + method.getName());
        }
    }

    private void applyCameraUpdate(Object update) {
        if (update instanceof CameraPosition) {
            camera = (CameraPosition) update;
        } else if (update instanceof LatLng) {
            camera = new CameraPosition((LatLng) update, camera.zoom, 0f, 0f);
        }
    }

    private void postIdle() {
        mHandler.post(() -> {
            idleCount++;
            if (mIdleListener != null) {
                try {
                    mIdleListener.onCameraIdle();
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** The corners of the viewport around the camera target at the camera zoom. */
    VisibleRegion visibleRegion() {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double centreX = (camera.target.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double centreY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        LatLng farLeft = toLatLng(centreX - WIDTH_DP / 2.0, centreY - HEIGHT_DP / 2.0, worldSize);
        LatLng farRight = toLatLng(centreX + WIDTH_DP / 2.0, centreY - HEIGHT_DP / 2.0, worldSize);
        LatLng nearLeft = toLatLng(centreX - WIDTH_DP / 2.0, centreY + HEIGHT_DP / 2.0, worldSize);
        LatLng nearRight = toLatLng(centreX + WIDTH_DP / 2.0, centreY + HEIGHT_DP / 2.0, worldSize);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    private static LatLng toLatLng(double x, double y, double worldSize) {
        double longitude = x / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    private interface Answer {
        Object handle(Method method, Object[] args) throws Throwable;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer handler) {
        InvocationHandler invocationHandler = (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return self == args[0];
                    case "hashCode":
                        return System.identityHashCode(self);
                    default:
                        return type.getSimpleName() + "@fake";
                }
            }
            if ("asBinder".equals(method.getName())) {
                return null;
            }
            return handler.handle(method, args);
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, invocationHandler);
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
