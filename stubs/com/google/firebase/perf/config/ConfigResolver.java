// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.config;

/** Resolves the performance settings from their sources. The stand-in has none. */
public class ConfigResolver {

    private static final ConfigResolver instance = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return instance;
    }
}
