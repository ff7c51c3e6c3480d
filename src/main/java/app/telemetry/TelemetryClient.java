/*
 * Defines the client telemetry API descriptor, built once in a static initializer from a ClientKey
 * and a TelemetryClientBuilder. It also defines an ApiClient subclass that passes its arguments
 * straight to the superclass.
 */
package app.telemetry;

import app.api.ClientKey;

import app.gms.ApiClient;
import app.gms.ApiOptions;
import app.gms.ApiSettings;

import android.content.Context;

import androidx.fragment.app.I_2;

import app.holder3.TaggedHolder;

public final class TelemetryClient extends ApiClient {
    public static final TaggedHolder API;

    static {
        ClientKey clientKey = new ClientKey(6);
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
        API = new TaggedHolder("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, I_2 fragmentActivity, TaggedHolder taggedHolder, ApiOptions apiOptions, ApiSettings apiSettings) {
        super(context, fragmentActivity, taggedHolder, apiOptions, apiSettings);
    }
}
