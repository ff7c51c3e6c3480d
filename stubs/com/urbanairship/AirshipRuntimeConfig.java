// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship;

/** The config the Airship components run with: the options and the HTTP client {@link #b}. */
public class AirshipRuntimeConfig {
    public final AirshipConfigOptions a;
    public final com.urbanairship.http.a_2 b;

    public AirshipRuntimeConfig(AirshipConfigOptions options, com.urbanairship.http.a_2 httpClient) {
        this.a = options;
        this.b = httpClient;
    }
}
