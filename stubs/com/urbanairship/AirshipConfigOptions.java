// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The options Airship takes off with, read from an assets properties file by the builder. */
public class AirshipConfigOptions {
    public static final String DEFAULT_REMOTE_DATA_URL = "https://remote-data.urbanairship.com/";

    public final String appKey;
    public final String appSecret;
    /** The default remote data URL. */
    public final String c;
    /** True when take off must wait for an initial remote config. */
    public final boolean A;
    /** The URL of the initial remote config, or null. */
    public final String C;
    /** The bit mask of features enabled at take off. */
    public final int enabledFeatures;

    AirshipConfigOptions(Builder builder) {
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.c = builder.remoteDataUrl;
        this.A = builder.requireInitialRemoteConfig;
        this.C = builder.initialConfigUrl;
        this.enabledFeatures = builder.enabledFeatures;
    }

    public static final class Builder {
        String appKey;
        String appSecret;
        String remoteDataUrl = DEFAULT_REMOTE_DATA_URL;
        boolean requireInitialRemoteConfig;
        String initialConfigUrl;
        int enabledFeatures = -1;

        public Builder() {
        }

        /**
         * Reads appKey, appSecret, remoteDataUrl, initialConfigUrl and requireInitialRemoteConfig
         * from the properties file of that name in the app's assets. A missing or unreadable file
         * is logged and leaves the builder as it was.
         */
        public Builder applyProperties(Context context, String propertiesFile) {
            Properties properties = new Properties();
            try (InputStream in = context.getResources().getAssets().open(propertiesFile)) {
                properties.load(in);
            } catch (IOException e) {
                UALog.e(e, "AirshipConfigOptions - Unable to load properties file %s", propertiesFile);
                return this;
            }
            appKey = properties.getProperty("appKey", appKey);
            appSecret = properties.getProperty("appSecret", appSecret);
            remoteDataUrl = properties.getProperty("remoteDataUrl", remoteDataUrl);
            initialConfigUrl = properties.getProperty("initialConfigUrl", initialConfigUrl);
            String require = properties.getProperty("requireInitialRemoteConfig");
            if (require != null) {
                requireInitialRemoteConfig = Boolean.parseBoolean(require.trim());
            }
            return this;
        }

        /** The features enabled at take off, combined into one mask. */
        public Builder setEnabledFeatures(int... features) {
            enabledFeatures = PrivacyManager.combine(features);
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
