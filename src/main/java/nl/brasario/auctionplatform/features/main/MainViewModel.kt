package nl.brasario.auctionplatform.features.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auction.AuctionsSnapshotUseCase
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import deeplinks.DeeplinkProvider
import app.lifecycle.SharedHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import events.ActionState
import loading.LoadingIndicator
import navigation.NavControllerAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.core.handshakeexception.HandshakeExceptionNotifier
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.usecase.GetDashboardUseCase
import nl.brasario.auctionplatform.features.account.usecase.PlayAndWinUseCase
import nl.brasario.auctionplatform.features.forcedupdate.usecase.RequiresUpdateUseCase
import nl.brasario.auctionplatform.features.main.usecase.GetAuctionOfTheDayUseCase
import nl.brasario.auctionplatform.features.main.usecase.TrackSelligentIdUseCase
import nl.brasario.auctionplatform.routing.DeeplinkManager
import nl.brasario.auctionplatform.socket.SocketEventListeners
import tracking.Analytics

/**
 * Only the deeplink provider and the flow sources are used during construction; the public
 * dependencies are used by the helper invokables (ProcessDeeplink1, ProcessShortcut1,
 * ForcedUpdateCheck1) that run on this view model.
 */
class MainViewModel(
    getDashboardUseCase: GetDashboardUseCase,
    val forcedUpdateUseCase: RequiresUpdateUseCase,
    private val deeplinkProvider: DeeplinkProvider,
    val deeplinkManager: DeeplinkManager,
    val navigator: NavigationController,
    val loadingIndicator: LoadingIndicator,
    val getAccountUseCase: PlayAndWinUseCase,
    socketEventListeners: SocketEventListeners,
    val repository: SharedHelper,
    getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
    handshakeExceptionNotifier: HandshakeExceptionNotifier,
    val trackSelligentIdUseCase: TrackSelligentIdUseCase,
    val mainActionUseCase: GetAuctionOfTheDayUseCase,
    val auctionsSnapshotUseCase: AuctionsSnapshotUseCase,
    analytics: Analytics,
) : BaseViewModel() {

    var loggedIn = false

    /**
     * True while MainActivity handles a deeplink it was started with (other than home).
     */
    var isDeeplinkActive = false
    /**
     * Starts out holding Unit, so switchMap loads the dashboard as soon as it is observed. Setting
     * it again reloads the dashboard.
     */
    private val dashboardTrigger = MutableLiveData(Unit)
    val message = MutableLiveData<ActionState<Deeplink>>()
    val navigationCommand = MutableLiveData<ActionState<NavControllerAction>>()
    val dashboardLiveData = dashboardTrigger.switchMap {
        getDashboardUseCase.getDashboard().asLiveData()
    }

    fun updateDashboardInfo() {
        dashboardTrigger.value = Unit
    }

    /**
     * A failed TLS handshake, mostly a device clock that is off; MainActivity opens the update-time screen.
     */
    val destinationFlow =
        handshakeExceptionNotifier.events.asSharedFlow()

    var initialized = false

    /**
     * Property initializers and init blocks run in textual order. This flag is set before the
     * flows below are built, so it is true whenever they are collected.
     */
    init {
        initialized = true
    }

    /**
     * combine waits until both sources have emitted at least once. The flow builder is cold, so
     * every collector fetches the feature settings again, here once per LiveData below.
     */
    private val achievementsFlow = combine(
        repository.getRepositoryData(),
        flow { emit(getFeatureSettingsUseCase.invoke(Unit)) },
    ) { repositoryData, featureSettings -> repositoryData to featureSettings }
        .flatMapLatest { state -> socketEventListeners.events.map { state } }

    val specialOffersLiveData = achievementsFlow
        .filter { initialized }
        .debounce(250L)
        .map { it.first }
        .asLiveData()

    /**
     * No distinctUntilChanged here, so every socket event delivers the settings again, even when
     * they are unchanged.
     */
    val auctionsLiveData = achievementsFlow
        .map { it.second }
        .asLiveData()

    val achievementsLiveData = achievementsFlow
        .filter { initialized }
        .map { it.second }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * No replay and no buffer: emit suspends until the current collectors take the value, and a
     * value emitted while nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    init {
        // A deeplink that arrived before this view model existed is handled once and then cleared
        val deeplink = deeplinkProvider.deeplink
        // Cleared before processing, so a view model created later does not handle the same
        // deeplink again.
        deeplinkProvider.deeplink = null
        if (deeplink != null) {
            processDeeplink(deeplink)
        }
        // Registered only after the pending deeplink is handled. onCleared removes it, so the
        // provider stops holding this instance.
        deeplinkProvider.listeners.add(this)
    }

    fun processDeeplink(deeplink: Deeplink?) {
        // Runs in viewModelScope, so unfinished work is cancelled when the view model is cleared.
        viewModelScope.launch {
            ProcessDeeplink1(deeplink, this@MainViewModel)()
        }
    }

    fun handleDeeplink(deeplink: Deeplink?) = processDeeplink(deeplink)

    fun processShortcut(shortcutId: String) {
        viewModelScope.launch { ProcessShortcut1(this@MainViewModel, shortcutId)() }
    }

    fun performForcedUpdateCheck() {
        viewModelScope.launch { ForcedUpdateCheck1(this@MainViewModel)() }
    }

    // The reward counter opens the achievements page
    fun onRewardsClick() = navigator.navigate(NavControllerAction(R.id.achievementsFragment))

    override fun onCleared() {
        deeplinkProvider.listeners.remove(this)
        super.onCleared()
    }
}
