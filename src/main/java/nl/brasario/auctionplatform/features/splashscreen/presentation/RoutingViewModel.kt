package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.holder3.TaggedHolder
import app.lifecycle.SharedHelper
import app.tracking.AnalyticsTracker
import appdata.DataHolder
import com.google.android.gms.internal.measurement.C1_2
import com.google.gson.internal.b_2
import events.ActionState
import config.RemoteConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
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
import registration.RegisterUserUseCase
import nl.brasario.auctionplatform.features.splashscreen.presentation.initializeApp as runStartupChecks
import shortcuts.ShortcutPublisher
import tracking.Analytics
import tracking.screenview.WebViewUnavailableEvent

class RoutingViewModel(
    val router: DeeplinkManager,
    val consentHolder: C1_2,
    val webViewChecker: RegisterUserUseCase,
    val sessionStore: SharedHelper,
    val navigator: NavigationController,
    val preferences: SharedHelper,
    val forcedUpdateUseCase: RequiresUpdateUseCase,
    val checkConsentUseCase: CheckConsentUseCase,
    val enableUrbanAirshipUseCase: EnableUrbanAirshipUseCase,
    val jsonConverter: b_2,
    private val screenTracker: AnalyticsTracker,
    private val analytics: Analytics,
    private val remoteConfig: RemoteConfig,
    dataHolder: DataHolder,
    tagged: TaggedHolder,
    shortcutPublisher: ShortcutPublisher,
) : BaseViewModel() {
    val navigationState = MutableLiveData<ActionState<RoutingEvent>>()

    /**
     * Starts true so the loading indicator shows before any routing result arrives.
     */
    val loadingVisible = MutableLiveData<Boolean>(true)

    val errorState = MutableLiveData<ActionState<Unit>>()

    val updateRequired = MutableLiveData<ForcedUpdateState?>()

    /**
     * Collected only while observed, re-emitting the user group whenever the stored data changes.
     */
    val userLiveData: LiveData<UserGroup> = dataHolder.storage.dataStore.data.map { it.userGroup }.asLiveData()

    // Only the first consent state is taken into account
    val consentLiveData: LiveData<Boolean> = (consentHolder.b as ConsentRepository).consentSettingsFlow()
        .map { it.required }
        .take(1)
        .distinctUntilChanged()
        .map { required -> !required }
        .filter { it }
        .asLiveData()

    var pendingUri: Uri? = null

    init {
        // Runs once per instance and is cancelled when the ViewModel is cleared; if initialize()
        // throws, publish() is skipped.
        viewModelScope.launch {
            tagged.initialize()
            shortcutPublisher.publish()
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
        // The write is asynchronous, so a read right after this call may still see the old value.
        viewModelScope.launch {
            preferences.setVavabid(isVavabid)
        }
    }
}
