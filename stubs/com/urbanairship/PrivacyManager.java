// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship;

/** The enabled Airship features, kept as a bit mask in {@link #d}. */
public class PrivacyManager {
    /** The bit mask of enabled features. */
    public volatile int d;

    public PrivacyManager(int enabledFeatures) {
        this.d = enabledFeatures;
    }

    /** Replaces the enabled features with the given mask. */
    public synchronized void f(int features) {
        d = features;
    }

    /** Disables the given features and keeps the others. */
    public synchronized void c(int... features) {
        d = d & ~combine(features);
    }

    /** True when every given feature is enabled (and at least one is given). */
    public boolean isEnabled(int... features) {
        int mask = combine(features);
        return mask != 0 && (d & mask) == mask;
    }

    public boolean isAnyEnabled() {
        return d != 0;
    }

    static int combine(int... features) {
        int mask = 0;
        if (features != null) {
            for (int feature : features) {
                mask |= feature;
            }
        }
        return mask;
    }
}
