// Stand-in for the androidx.webkit library (androidx.webkit:webkit), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package androidx.webkit;

import android.os.Build;
import android.webkit.WebSettings;

/**
 * WebSettings calls that are newer than the app's minimum API level. Here they go to the
 * platform's WebSettings where the device's API level has them.
 */
public final class WebSettingsCompat {
    public static final int FORCE_DARK_OFF = 0;
    public static final int FORCE_DARK_AUTO = 1;
    public static final int FORCE_DARK_ON = 2;

    private WebSettingsCompat() {
    }

    /**
     * Renders the web content dark (FORCE_DARK_ON), never (FORCE_DARK_OFF) or as the app theme
     * says (FORCE_DARK_AUTO). Check WebViewFeature.FORCE_DARK first; without it this throws.
     */
    @SuppressWarnings("deprecation")
    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the platform ignores setForceDark and darkens by algorithmic darkening.
            settings.setAlgorithmicDarkeningAllowed(forceDarkMode != FORCE_DARK_OFF);
        }
        settings.setForceDark(forceDarkMode);
    }

    /** The mode last set by setForceDark (FORCE_DARK_AUTO until one is set). */
    @SuppressWarnings("deprecation")
    public static int getForceDark(WebSettings settings) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        return settings.getForceDark();
    }
}
