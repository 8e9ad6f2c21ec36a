/*
 * Stand-in, for Robolectric runs, of the map that Google Play services gives a MapView (see
 * ShadowMapView, which hands it to getMapAsync's callback): a real play-services-maps 17 GoogleMap
 * whose delegate is kept here in memory, with its map surface drawn by PinsView.
 */
package com.gardadex.fashion.shadows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.internal.zzar;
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
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView without Google Play services:
 * - the camera: moveCamera/animateCamera take effect at once, then the camera-idle listener runs on
 * the main looper, as after a real camera move;
 * - a projection for the MapView's size (Web Mercator, 256 dp tiles);
 * - the markers, with position, tag, icon and z-index, drawn on the map surface; a tap on a pin
 * goes to the marker-click listener (when it does not take the tap, the camera centres on the
 * pin, as the real map does), a tap elsewhere to the map-click listener;
 * - CameraUpdateFactory and BitmapDescriptorFactory, which need the maps module, answer from here.
 * Delegates are java.lang.reflect.Proxy instances over the library's delegate interfaces
 * (obfuscated names as shipped in play-services-maps 17.0.0).
 */
public final class StandInGoogleMap {

    public final GoogleMap map;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public final List<Pin> markers = new ArrayList<>();
    public boolean myLocationEnabled;
    public int idleCount;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mSurface;
    private zzn mIdleListener;
    private zzar mMarkerClickListener;
    private zzaj mMapClickListener;

    StandInGoogleMap(MapView view) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, this::cameraUpdate));
        BitmapDescriptorFactory.zza(proxy(zze.class, (method, args) -> ObjectWrapper.wrap(args == null || args.length == 0 ? method.getName() : args[0])));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::mapCall));
        mSurface = new PinsView(view.getContext());
        view.addView(mSurface, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** One map pin. */
    public final class Pin {
        public LatLng position;
        Object tag;
        Object icon;
        float zIndex;
        final zzt delegate = proxy(zzt.class, this::markerCall);

        private Object markerCall(Method method, Object[] args) {
            mSurface.invalidate();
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
        mSurface.invalidate();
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
                Pin marker = new Pin();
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
            case "setOnMarkerClickListener":
                mMarkerClickListener = (zzar) args[0];
                return null;
            case "setOnMapClickListener":
                mMapClickListener = (zzaj) args[0];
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

    /** The corners of the map surface around the camera target at the camera zoom. */
    public VisibleRegion visibleRegion() {
        int width = mSurface.getWidth();
        int height = mSurface.getHeight();
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(width, 0);
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** Size of the world in px at the camera zoom (Web Mercator, tiles of 256 dp). */
    private double worldSize() {
        return 256 * mSurface.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    /** Position of point on the world map in px at the camera zoom: {x, y}. */
    private double[] toWorld(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * worldSize(), (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()};
    }

    /** Where point is on the map surface, in px from its top left corner. */
    public PointF toScreen(LatLng point) {
        double[] at = toWorld(point);
        double[] centre = toWorld(camera.target);
        return new PointF((float) (at[0] - centre[0] + mSurface.getWidth() / 2.0), (float) (at[1] - centre[1] + mSurface.getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        double[] centre = toWorld(camera.target);
        double worldX = centre[0] + x - mSurface.getWidth() / 2.0;
        double worldY = centre[1] + y - mSurface.getHeight() / 2.0;
        double n = Math.PI - 2 * Math.PI * worldY / worldSize();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), worldX / worldSize() * 360 - 180);
    }

    /** Where pin's icon is drawn: anchored at the middle of its bottom edge; empty without one. */
    private RectF bounds(Pin pin) {
        PointF at = toScreen(pin.position);
        if (!(pin.icon instanceof Bitmap)) {
            return new RectF(at.x, at.y, at.x, at.y);
        }
        Bitmap icon = (Bitmap) pin.icon;
        return new RectF(at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), at.x + icon.getWidth() / 2f, at.y);
    }

    /** The pins, lowest z-index first (the order they are drawn in). */
    private List<Pin> pinsByZIndex() {
        List<Pin> pins = new ArrayList<>(markers);
        Collections.sort(pins, (a, b) -> Float.compare(a.zIndex, b.zIndex));
        return pins;
    }

    private void tap(float x, float y) throws RemoteException {
        List<Pin> pins = pinsByZIndex();
        for (int i = pins.size() - 1; i >= 0; i--) {
            Pin pin = pins.get(i);
            if (bounds(pin).contains(x, y)) {
                if (mMarkerClickListener == null || !mMarkerClickListener.zza(pin.delegate)) {
                    applyCameraUpdate(pin.position);
                    postIdle();
                }
                return;
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** The map surface: a plain background with the pins' icons over it. */
    private final class PinsView extends View {

        PinsView(Context context) {
            super(context);
            setBackgroundColor(0xFFE8E4DC);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Pin pin : pinsByZIndex()) {
                if (pin.icon instanceof Bitmap) {
                    canvas.drawBitmap((Bitmap) pin.icon, null, bounds(pin), null);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    tap(event.getX(), event.getY());
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
            return true;
        }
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
