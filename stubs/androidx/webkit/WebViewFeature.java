// Stand-in for the androidx.webkit library (androidx.webkit:webkit), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package androidx.webkit;

import android.os.Build;

/**
 * Tells whether a WebView feature can be used. This stand-in has no updatable WebView provider to
 * ask, so it answers from the API level at which the platform's own WebView API has the feature.
 */
public final class WebViewFeature {
    /** WebSettings.setForceDark, platform API 29 (Android 10). */
    public static final String FORCE_DARK = "FORCE_DARK";

    /** WebSettings.setAlgorithmicDarkeningAllowed, platform API 33 (Android 13). */
    public static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        switch (feature) {
            case FORCE_DARK:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            case ALGORITHMIC_DARKENING:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
            default:
                return false;
        }
    }
}
