package nl.brasario.auctionplatform.features.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auction.AuctionsSnapshotUseCase
import app.auction2.Auction
import app.events.GainedAchievementEvent
import com.brasario.models.user.gamification.scorecard.Badge
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import deeplinks.DeeplinkProvider
import app.lifecycle.SharedHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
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
import nl.brasario.auctionplatform.features.main.model.MainState
import nl.brasario.auctionplatform.features.main.model.RewardProgress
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
     * every collector fetches the feature settings again, here once per LiveData below. A new
     * user or setting leaves the previous user's gamification room (transformLatest).
     */
    private val achievementsFlow = combine(
        repository.getRepositoryData(),
        flow { AchievementsFlow1(getFeatureSettingsUseCase)(this) },
    ) { user, featureSettings -> AchievementsFlow2()(user, featureSettings) }
        .transformLatest<Pair<com.brasario.models.common.user.User?, Boolean>, Any?> { FlatMapLatest1(socketEventListeners)(this, it) }
        .filterIsInstance<GainedAchievementEvent>()

    /** Each gained achievement opens the achieved dialog, unless it is open already. */
    val openBrowser: LiveData<Badge?> = achievementsFlow
        .filter { initialized }
        .debounce(250L)
        .map { Badge(it.id, it.name, it.description, it.animation, it.points, it.achieved, !it.seen) }
        .asLiveData()

    /** The achieved dialog adds the achievements gained while it is open. */
    internal val achievementsLiveData: LiveData<GainedAchievementEvent> = achievementsFlow
        .filter { initialized }
        .distinctUntilChanged()
        .asLiveData()

    /** The reward counter counts the earned points up to the new balance. */
    val welcomeDialogShown: LiveData<RewardProgress> = achievementsFlow
        .map { RewardProgress(earned = it.points, total = it.statusBalance) }
        .asLiveData()

    /** The first points of a user (the balance is just what was earned) welcome them to the programme. */
    val showWelcomeDialog: LiveData<ActionState<Unit>> = achievementsFlow
        .mapNotNull { if (it.statusBalance == it.points) ActionState(Unit) else null }
        .asLiveData()

    /** An achievement not seen yet puts a dot on the my brasario tab, where the achievements are. */
    val feedback: LiveData<MainState> = achievementsFlow
        .map { MainState(showMyBrasarioBadge = !it.seen) }
        .asLiveData()

    /**
     * The auction a deeplink resolved to (the auction of the day); MainActivity opens it. No replay
     * and no buffer: emit suspends until the current collectors take the value, and a value
     * emitted while nobody collects is lost.
     */
    internal val mutableEvents = MutableSharedFlow<Auction>()
    val processedAuctionLiveData = mutableEvents.asSharedFlow()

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
