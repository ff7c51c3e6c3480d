/*
 * Runs the splash startup checks in a fixed order and routes to the first screen that blocks
 * startup: a missing WebView, then a forced update, then language selection, then consent. Each
 * blocking branch logs to the crash reporter, hides the loading indicator, navigates and returns,
 * so later checks are skipped. When nothing blocks, the stored consent settings switch on
 * marketing, analytics collection and the enable use case, and the pending deeplink goes to
 * processDeeplink on the view model's scope.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.Direction
import nl.brasario.auctionplatform.R
import screens.ForcedUpdateDirections

suspend fun RoutingViewModel.initializeApp() {
    trackScreenView()
    if (!webViewChecker.isWebViewAvailable()) {
        crashReporter.recordException(WebViewNotFoundException)
        crashReporter.log("initializeSplash: WebView is not enabled")
        loadingVisible.setValue(false)
        navigator.navigate(Direction(ActionOnlyNavDirections(R.id.toWebViewCheck)))
        return
    }

    if (forcedUpdateUseCase.requiresUpdate()) {
        crashReporter.log("initializeSplash: Requires Update")
        loadingVisible.setValue(false)
        navigator.navigate(Direction(ForcedUpdateDirections()))
        return
    }

    if (webViewChecker.isLanguageSelectionRequired()) {
        crashReporter.log("initializeSplash: Language Selection Required")
        loadingVisible.setValue(false)
        navigator.navigate(Direction(ActionOnlyNavDirections(R.id.toSelectLanguageRegion)))
        return
    }

    if (checkConsentUseCase.shouldShowConsentDialog()) {
        crashReporter.log("initializeSplash: Should Show Consent Dialog")
        loadingVisible.setValue(false)
        navigator.navigate(Direction(ActionOnlyNavDirections(R.id.toConsent)))
        return
    }

    crashReporter.log("initializeSplash: About to start app with deeplink $pendingUri")
    // first() suspends until the settings flow emits, then takes just that one value instead of
    // collecting updates.
    val consentPreferences = consentHolder.consentSettingsFlow().first()

    // Marketing is only switched on here and is left alone when consent is false.
    if (consentPreferences.marketing) preferences.enableMarketing()
    jsonConverter.setAnalyticsCollectionEnabled(consentPreferences.analytics)
    enableUrbanAirshipUseCase.enable(consentPreferences.required)
    // Capturing pendingUri in a local fixes the value the launched coroutine will use.
    val uri = pendingUri
    viewModelScope.launch {
        processDeeplink(uri)
    }
}
