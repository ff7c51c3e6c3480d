package registration

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.settings.SettingsStorage

/**
 * The splash screen's checks before the app starts: whether the device has an enabled WebView and
 * whether the user still has to choose a language region.
 */
class RegisterUserUseCase(
    private val context: Context,
    private val settingsStorage: SettingsStorage,
) {

    /**
     * From API 26 the platform names the WebView package in use (null when none is enabled); before
     * that the standard WebView package must be installed and enabled.
     */
    fun isWebViewAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WebView.getCurrentWebViewPackage() != null
        }
        return try {
            context.packageManager.getApplicationInfo(WEBVIEW_PACKAGE, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True until a region is stored: SelectLanguageRegionFragment stores an explicit choice through
     * setVavabid, so the question is asked only on the first start.
     */
    suspend fun isLanguageSelectionRequired(): Boolean =
        settingsStorage.dataStore.data.first().useVavabidAccount == null

    private companion object {
        const val WEBVIEW_PACKAGE = "com.google.android.webview"
    }
}
