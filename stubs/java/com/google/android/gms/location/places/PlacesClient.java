package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Stand-in part of Google Places (absent from play-services-location 17): the connection a
 * GoogleApiClient keeps for Places.GEO_DATA_API. The lookups go over HTTP to the store-locator
 * server, so there is no Play services binding: connecting succeeds at once and is reported to the
 * GoogleApiClient on its looper.
 */
final class PlacesClient implements Api.Client {

    static final Api.ClientKey<PlacesClient> KEY = new Api.ClientKey<>();

    static final class Builder extends Api.AbstractClientBuilder<PlacesClient, Api.ApiOptions.NoOptions> {
        @Override
        public PlacesClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return new PlacesClient(context, looper, callbacks);
        }
    }

    private final Context mContext;
    private final Handler mHandler;
    private final GoogleApiClient.ConnectionCallbacks mCallbacks;
    private boolean mConnected;

    private PlacesClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        mContext = context;
        mHandler = new Handler(looper);
        mCallbacks = callbacks;
    }

    /**
     * isConnected turns true here, before the binding report is even posted, unlike a Play
     * services client, which counts as connected only once its service answers; isConnecting is
     * never true here.
     */
    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        // The GoogleApiClient takes both reports on its own looper: bound now, connected once
        // every client of it is bound and it asks for the remote service.
        mConnected = true;
        mHandler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    @Override
    public void disconnect() {
        mConnected = false;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        mHandler.post(() -> {
            if (mConnected) {
                mCallbacks.onConnected(null);
            }
        });
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    /**
     * A Play services client answers true here; this one answers false, so Play services need not
     * be installed for it to connect.
     */
    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("PlacesClient connected=").println(mConnected);
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return mContext.getPackageName();
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
