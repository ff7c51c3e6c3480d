/*
 * Typed binder proxy returned by TelemetryServiceClient.asInterface, adding nothing beyond
 * BaseBinderProxy.
 */
package app.telemetry;

import app.binder.BaseBinderProxy;

import android.os.IBinder;

public final class TelemetryServiceProxy extends BaseBinderProxy {
    public TelemetryServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
