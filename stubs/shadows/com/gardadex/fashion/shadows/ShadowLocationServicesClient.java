/*
 * Stand-in, for Robolectric runs, of Google Play services' side of the connection that a
 * GoogleApiClient holding LocationServices.API keeps (the location client, a BaseGmsClient of
 * play-services-location 17). Play services do not run in this host, so the real client fails to
 * connect and the GoogleApiClient reports onConnectionFailed. Here the location client connects at
 * once, as on a device with Play services, and reports each step on its looper (bound, then
 * connected once the GoogleApiClient asks for the remote service); location itself comes
 * from ShadowFusedLocationProviderClient. Every other BaseGmsClient runs its real code. Registered
 * for every run in robolectric.properties (shadows=).
 */
package com.gardadex.fashion.shadows;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.location.zzaz;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Set;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(BaseGmsClient.class)
public class ShadowLocationServicesClient {

    @RealObject
    private BaseGmsClient<?> mRealClient;
    private boolean mConnected;

    private boolean isLocationClient() {
        return mRealClient instanceof zzaz;
    }

    @Implementation
    protected boolean requiresGooglePlayServices() {
        return !isLocationClient() && reflector(BaseGmsClientReflector.class, mRealClient).requiresGooglePlayServices();
    }

    @Implementation
    protected void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        if (!isLocationClient()) {
            reflector(BaseGmsClientReflector.class, mRealClient).connect(callbacks);
            return;
        }
        mConnected = true;
        new Handler(mRealClient.getLooper()).post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    /** Asked for once every client of the GoogleApiClient is bound: the connection is complete. */
    @Implementation
    protected void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        if (!isLocationClient()) {
            reflector(BaseGmsClientReflector.class, mRealClient).getRemoteService(accountAccessor, scopes);
            return;
        }
        new Handler(mRealClient.getLooper()).post(() -> {
            if (mConnected) {
                BaseGmsClient.BaseConnectionCallbacks connectionCallbacks = ReflectionHelpers.getField(mRealClient, "zzck");
                connectionCallbacks.onConnected(null);
            }
        });
    }

    @Implementation
    protected boolean isConnected() {
        return isLocationClient() ? mConnected : reflector(BaseGmsClientReflector.class, mRealClient).isConnected();
    }

    @Implementation
    protected boolean isConnecting() {
        return !isLocationClient() && reflector(BaseGmsClientReflector.class, mRealClient).isConnecting();
    }

    @Implementation
    protected void disconnect() {
        if (isLocationClient()) {
            mConnected = false;
        } else {
            reflector(BaseGmsClientReflector.class, mRealClient).disconnect();
        }
    }

    @ForType(BaseGmsClient.class)
    interface BaseGmsClientReflector {
        @Direct
        boolean requiresGooglePlayServices();

        @Direct
        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        @Direct
        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        @Direct
        boolean isConnected();

        @Direct
        boolean isConnecting();

        @Direct
        void disconnect();
    }
}
