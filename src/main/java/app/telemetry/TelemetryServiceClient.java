/*
 * Connects to the client telemetry service through BaseServiceClient. The overrides return fixed
 * answers to the base class. They name the service by descriptor and start action, require Google
 * Play services, and send an empty bundle. asInterface turns the returned binder into a
 * TelemetryServiceProxy.
 */
package app.telemetry;

import app.binder.ServiceFeatures;

import app.gms.ConnectionCallbacks;
import app.gms.ConnectionFailedListener;

import app.gms.client.BaseServiceClient;
import app.gms.client.ClientOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.events.EventStore;

/**
 * Connection client for the client telemetry service.
 */
public final class TelemetryServiceClient extends BaseServiceClient {
    public final ClientOptions options;

    public TelemetryServiceClient(Context context, Looper looper, EventStore eventStore, ClientOptions options, ConnectionCallbacks callbacks, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 270, eventStore, callbacks, onConnectionFailedListener);
        this.options = options;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return ServiceFeatures.FEATURES;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final Bundle createServiceBundle() {
        // Apart from this call, options is unused; the call throws NullPointerException when
        // options is null, and the bundle sent is always empty.
        this.options.getClass();
        return new Bundle();
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // When the binder is in this process and already implements the proxy type, it is returned
        // as is; otherwise a new TelemetryServiceProxy wraps it under the same descriptor.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
