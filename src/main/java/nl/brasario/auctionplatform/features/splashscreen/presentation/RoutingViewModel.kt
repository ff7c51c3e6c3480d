package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.holder3.TaggedHolder
import app.lifecycle.SharedHelper
import app.tracking.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import events.ActionState
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.consent.usecase.EnableUrbanAirshipUseCase
import nl.brasario.auctionplatform.features.forcedupdate.usecase.RequiresUpdateUseCase
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import nl.brasario.auctionplatform.features.splashscreen.model.RoutingEvent
import nl.brasario.auctionplatform.features.splashscreen.usecase.CheckConsentUseCase
import nl.brasario.auctionplatform.routing.DeeplinkManager
import nl.brasario.auctionplatform.settings.SettingsStorage
import preferences.NightModePreferences
import registration.RegisterUserUseCase
import nl.brasario.auctionplatform.features.splashscreen.presentation.initializeApp as runStartupChecks
import nl.brasario.auctionplatform.features.splashscreen.presentation.setVavabid as storeVavabid
import shortcuts.ShortcutPublisher
import tracking.Analytics
import tracking.screenview.WebViewUnavailableEvent

class RoutingViewModel(
    val router: DeeplinkManager,
    val consentHolder: ConsentRepository,
    val webViewChecker: RegisterUserUseCase,
    val sessionStore: SettingsStorage,
    val navigator: NavigationController,
    val preferences: SharedHelper,
    val forcedUpdateUseCase: RequiresUpdateUseCase,
    val checkConsentUseCase: CheckConsentUseCase,
    val enableUrbanAirshipUseCase: EnableUrbanAirshipUseCase,
    val jsonConverter: FirebaseAnalytics,
    private val screenTracker: AnalyticsTracker,
    private val analytics: Analytics,
    dataHolder: NightModePreferences,
    tagged: TaggedHolder,
    shortcutPublisher: ShortcutPublisher,
) : BaseViewModel() {
    val navigationState = MutableLiveData<ActionState<RoutingEvent>>()

    /**
     * Starts true so the loading indicator shows before any routing result arrives.
     */
    val loadingVisible = MutableLiveData<Boolean>(true)

    val errorState = MutableLiveData<ActionState<Unit>>()

    val updateRequired = MutableLiveData<ActionState<Unit>>()

    /**
     * Collected only while observed, re-emitting the stored night mode whenever it changes.
     */
    val userLiveData: LiveData<Int> = dataHolder.nightMode.asLiveData()

    // Fires when the required consent is given after the start; the state at the start is skipped
    val consentLiveData: LiveData<Boolean> = consentHolder.consentSettingsFlow()
        .map { it.required }
        .distinctUntilChanged()
        .drop(1)
        .filter { it }
        .asLiveData()

    var pendingUri: Uri? = null

    init {
        // Runs once per instance and is cancelled when the ViewModel is cleared; if rescheduling
        // the alarms throws, the shortcuts are not published (SplashSetup.kt).
        viewModelScope.launch {
            splashSetup(tagged, shortcutPublisher)
        }
    }

    /**
     * The splash screen view is tracked first; the WebView-unavailable event is sent in addition
     * when the check reports no WebView.
     */
    suspend fun trackScreenView() {
        screenTracker.trackScreen(AnalyticsScreen.SPLASH)
        if (!webViewChecker.isWebViewAvailable()) {
            analytics.track(WebViewUnavailableEvent)
        }
    }

    fun initializeApp() {
        // Each call tracks again and runs the startup checks (InitializeApp.kt); both are dropped
        // if the ViewModel is cleared before they complete.
        viewModelScope.launch {
            runStartupChecks()
        }
    }

    fun setVavabid(isVavabid: Boolean) {
        // The write is asynchronous, so a read right after this call may still see the old value;
        // updateRequired fires once it is stored (SetVavabid.kt).
        viewModelScope.launch {
            storeVavabid(isVavabid)
        }
    }
}
