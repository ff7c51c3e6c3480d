package nl.brasario.auctionplatform.features.auctiondetail.presentation

import tracking.Analytics

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.auction2.Auction
import app.auction2.AuctionDetail
import app.auction2.toListItem

import com.brasario.auctionplatform.crashreporter.CrashKey
import com.brasario.domain.review.usecase.TopFiveAuctionReviewsUseCase
import com.brasario.models.auction.AuctionMini
import com.google.android.gms.internal.measurement.C1_2
import com.google.gson.internal.b_2

import app.push.ExpandableBidLayoutBinding

import di.AppComponent

import dialog.DialogButton
import dialog.DialogData

import events.ActionState

import gallery.ImageGallery

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import loading.LoadingIndicator

import logging.Logger

import mapper.toAuctionMini

import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateLotParam
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AuctionAlarmUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AuctionTimerUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.BuyLaughingSecondUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.DuplicateLotListener
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionDetailUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionProgressColor
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetRelatedAuctionsUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.BriviLioUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import nl.brasario.auctionplatform.features.profile.sections.notification.usecase.UpdateNotificationPreferenceUseCase
import nl.brasario.auctionplatform.features.recent.usecase.GetRecentlyViewedAuctionsUseCase
import nl.brasario.auctionplatform.uibinding.ImageResource

import uitext.FormattedResource

import app.lifecycle.SharedHelper

import app.auction.AuctionsSnapshotUseCase
import app.auction.ShareLinkBuilder

import state.LoadState

import time.TimeProvider

import app.tracking.AnalyticsTracker

class SingleAuctionDetailViewModel @Inject constructor(
    val loadAuctionDetailUseCase: GetAuctionDetailUseCase,
    val observeBidStateUseCase: GetRelatedAuctionsUseCase,
    val getAuctionBidsUseCase: AuctionAlarmUseCase,
    private val isOnlineFlow: ShareLinkBuilder,
    val favoritesUseCase: FavoritesHelper,
    val biddingUseCase: PlaceBidUseCase,
    private val checkoutUseCase: ShareLinkBuilder,
    val preferencesStore: GetPaymentLinkUseCase,
    val jsonParser: SharedHelper,
    private val gsonHelper: b_2,
    val dialogController: DialogController,
    val navigator: NavigationController,
    val homeUseCase: ApptentiveLoggerUseCase,
    private val alarmUseCase: AuctionTimerUseCase,
    val notificationSettingsUseCase: BuyLaughingSecondUseCase,
    private val auctionDetailFlowUseCase: UpdateNotificationPreferenceUseCase,
    consentProvider: C1_2,
    appConfigUseCase: GetRecentlyViewedAuctionsUseCase,
    private val relatedAuctionsUseCase: GetRelatedAuctionsUseCase,
    val locationProvider: ExpandableBidLayoutBinding,
    private val analyticsTracker: AnalyticsTracker,
    val analytics: Analytics,
    val userLocationUseCase: FetchUserLocationUseCase,
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
    private val appComponent: AppComponent,
    private val auctionDetailNavigationUseCase: GetAuctionProgressColor,
    val briviLioUseCase: BriviLioUseCase,
    val loadingIndicator: LoadingIndicator,
    val timeProvider: TimeProvider,
    private val duplicateLotListener: DuplicateLotListener,
    val reviewUseCase: TopFiveAuctionReviewsUseCase,
) : BaseViewModel() {

    var currentLotId: String? = null

    /** Job tracking the Reopen countdown. */
    var reopenCountdownJob: Job? = null

    /** Job tracking the Laughing Second countdown. */
    var laughingSecondCountdownJob: Job? = null

    // No replay: an id emitted while auctionIdEvent is not observed is not delivered later.
    val auctionIdFlow = MutableSharedFlow<String?>()
    val auctionIdEvent = auctionIdFlow.map { ActionState(it) }.asLiveData()

    val appSettings = appComponent.settingsHolder.store.preferences.changes
        .map { ActionState(it) }
        .asLiveData()

    // Replay 1 lets reload() read back the last requested lot id and gives a late collector the
    // current request.
    val auctionRequests = MutableSharedFlow<String?>(replay = 1)
    val refreshRequests = MutableSharedFlow<Unit>(replay = 1)
    val alarmToggleTrigger = MutableSharedFlow<Boolean?>(replay = 1)

    // consentProvider.b must be a ConsentRepository; otherwise the cast throws while the view
    // model is constructed.
    val consentState = (consentProvider.b as ConsentRepository).getConsentAccepted()
        .map { ActionState(it) }
        .asLiveData()

    val duplicateLotParams = MutableSharedFlow<DuplicateLotParam>(replay = 1)
    val duplicateLots = duplicateLotParams.distinctUntilChanged()
        .flatMapLatest { param -> duplicateLotListener(param) }
    val duplicateLotEvent = duplicateLots.map { ActionState(it) }.asLiveData()

    // Shared with replay 1 so stickyBidFlow and auctionDetailFlow use one load, and the onEach
    // side effects run once per result rather than once per collector. The load runs only while
    // something collects.
    val auctionDetailResultState = auctionRequests
        .flatMapLatest { lotId ->
            loadAuctionDetailUseCase(lotId).onEach { onEachAuctionDetailResult(it) }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    val loadingState = MutableSharedFlow<ImageGallery>(replay = 1)
    val loadingProgressState = loadingState.asLiveData()

    private val _loadingImageState = MutableSharedFlow<ImageResource?>(replay = 1)
    val loadingImageState = _loadingImageState

    private val _badgeState = MutableSharedFlow<FormattedResource?>(replay = 1)
    val badgeState = _badgeState
    val badge = badgeState.asLiveData()

    // Emits only once both a result and a session have arrived, then again whenever either
    // changes.
    val stickyBidFlow = combine(auctionDetailResultState, jsonParser.observeSession()) { result, session ->
        StickyBidState(result.auctionDetail, session, timeProvider)
    }.asLiveData()

    val auctionDetailFlow = auctionDetailResultState
        .flatMapLatest { result -> flowOf(result.auctionDetail) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    val loadState = MutableLiveData(LoadState.Idle)

    /** The remaining seconds of the Laughing Second countdown. */
    val countdownSecondsState = MutableLiveData(30)

    val bidResultEvent = MutableLiveData<ActionState<Unit>>()

    val auctionProgressColor = auctionDetailFlow
        .flatMapLatest { auctionDetail -> auctionDetailNavigationUseCase(auctionDetail) }

    val navigationEvent = MutableLiveData<ActionState<Unit>>()
    val shareEvent = MutableLiveData<ActionState<Intent>>()
    val errorEvent = MutableLiveData<ActionState<Unit>>()
    val briviLioEvent = MutableLiveData<ActionState<Unit>>()
    val paymentLinkEvent = MutableLiveData<ActionState<String>>()
    val auctionClosedEvent = MutableLiveData<ActionState<Unit>>()
    val reopenCountdownSeconds = MutableLiveData<Int?>()

    val session = jsonParser.observeSession().asLiveData()

    val erpProductIdRequests = MutableSharedFlow<String>(replay = 1)
    // The same ERP product id does not restart the request; a new one cancels the previous
    // request.
    val recentlyViewedAuctions = erpProductIdRequests.distinctUntilChanged()
        .flatMapLatest { erpProductId -> appConfigUseCase(erpProductId, currentLotId) }

    val customerReviewsRequests = MutableSharedFlow<Boolean>(replay = 1)
    // Each request is paired with currentLotId as it is at that moment, so requests made before
    // the first result are dropped by the filter below.
    val customerReviewsFlow = customerReviewsRequests
        .map { force -> force to currentLotId }
        .filter { (_, lotId) -> lotId != null }
        // A forced request always passes, otherwise only a changed lot does.
        .distinctUntilChanged { old, new -> !new.first && old.second == new.second }
        .flatMapLatest { (_, lotId) -> reviewUseCase(lotId.orEmpty()) }

    val relatedAuctions = erpProductIdRequests.distinctUntilChanged()
        .flatMapLatest { erpProductId -> relatedAuctionsUseCase(erpProductId) }

    val alarmToggleResult = MutableLiveData<Boolean>()
    val pushSettingState = MutableLiveData<Boolean>()
    val reviewsEvent = MutableLiveData<ActionState<Unit>>()

    init {
        // Seeds the replay cache with null (no SVG) so loadingImageState collectors get a value
        // before the first result.
        loadingImageState.tryEmit(null)

        // Built here but never started.
        @Suppress("UNUSED_VARIABLE")
        val startupBlock: suspend CoroutineScope.() -> Unit = { reload() }
    }

    suspend fun onEachAuctionDetailResult(result: AuctionDetailResult) {
        val auctionDetail = result.auctionDetail
        // Validates either via Lot Id or Erp Product Id
        val lotId = auctionDetail.lotId
        // The duplicate check is keyed by lot id when there is one, otherwise by ERP product id;
        // distinctUntilChanged on duplicateLotParams keeps repeated results for the same key from
        // restarting the listener.
        if (lotId != null) {
            duplicateLotParams.emit(DuplicateLotParam.LotId(lotId))
        } else {
            duplicateLotParams.emit(DuplicateLotParam.ErpProductId(auctionDetail.erpProductId))
        }

        val auctionId = auctionDetail.auctionId
        // currentLotId takes the auction id, not lotDetail.lotId; the reviews and recently viewed
        // requests read it when they fire, so they use the id from the most recent result.
        currentLotId = auctionId
        auctionIdFlow.emit(auctionId)

        // Only the first result seeds the alarm state
        if (alarmToggleTrigger.replayCache.isEmpty()) {
            alarmToggleTrigger.tryEmit(result.auctionDetail.alarmEnabled)
        }
        when (result) {
            is AuctionDetailResult.Closed -> {
                auctionClosedEvent.value = ActionState(Unit)
                // A lost auction with a following lot moves on to that lot; any other close
                // cancels a pending move.
                if (!result.didWinAuction && result.hasNextLot) {
                    startReopenCountDown(result.nextLotId)
                } else {
                    reopenCountdownJob?.cancel()
                }
            }

            is AuctionDetailResult.LaughingSecond -> {
                startLaughingSecondCountDown(result)
            }

            else -> {
                Unit
            }
        }

        // A location fetch is launched for every result that has pickup locations, not only the
        // first.
        if (!result.auctionDetail.pickupLocations.isNullOrEmpty()) {
            fetchUserLocation()
        }

        val svg = auctionDetail.svgImage?.let { ImageResource.Svg(it) }
        loadingState.emit(
            ImageGallery(
                auctionDetail.images.map { image ->
                    ImageResource.Cdn(
                        image
                    )
                },
            ),
        )
        // A result without svgImage emits null, which clears an SVG left from an earlier result.
        _loadingImageState.emit(svg)

        // Auction of the day takes precedence over almost over; null clears the badge.
        val auctionOfTheDayState = when {
            auctionDetail.isAuctionOfTheDay -> FormattedResource(2132083342)

            auctionDetail.isAlmostOver -> FormattedResource(2132082800)

            else -> null
        }
        _badgeState.emit(
            auctionOfTheDayState,
        )
        // A null productId is sent as an empty string, so both keys are always set.
        crashReporter.setCustomKeys(
            mapOf(
                CrashKey.ERP_PRODUCT_ID to auctionDetail.erpProductId,
                CrashKey.PRODUCT_ID to (auctionDetail.productId ?: ""),
            ),
        )
    }

    /**
     * Finds an auction item in the local memory snapshot: first the selected auction, then the cached list.
     *
     * @param erpProductId Target erpProductId to match.
     * @param auctionListId Target auction list id to match.
     * @param productId Target product id to match.
     * @return The matched [AuctionMini] item, or null if not found.
     */
    fun findAuctionMini(
        erpProductId: String,
        auctionListId: String?,
        productId: String?
    ): AuctionMini? {
        val snapshot = auctionsSnapshotUseUseCase
        // The selected auction takes precedence over a matching entry in the cached list. A null
        // list gives null.
        snapshot.currentAuction
            ?.takeIf { it.matches(erpProductId, auctionListId, productId) }
            ?.let { return it }

        return snapshot.auctionList?.firstOrNull { it.matches(erpProductId, auctionListId, productId) }
    }

    // No seconds are counted here; the job only requests the next lot, and the completion handler
    // clears reopenCountdownSeconds whether the job finishes or is cancelled.
    private fun startReopenCountDown(nextLotId: String) {
        reopenCountdownJob?.cancel()
        val job = viewModelScope.launch {
            reload(nextLotId)
        }
        reopenCountdownJob = job
        job.invokeOnCompletion {
            reopenCountdownSeconds.value = null
        }
    }

    /**
     * Launches a countdown and refreshes the screen on complete.
     *
     * @param result The Laughing Second result.
     */
    private fun startLaughingSecondCountDown(result: AuctionDetailResult.LaughingSecond) {
        // Cancelling first keeps one countdown running; a new Laughing Second result restarts it
        // from 30.
        laughingSecondCountdownJob?.cancel()
        // Set before launching so observers see the full count at once, not the previous job's
        // last value.
        countdownSecondsState.value = 30
        laughingSecondCountdownJob = viewModelScope.launch {
            var secondsLeft = 30
            while (secondsLeft > 0) {
                // 30 ticks of 1000 ms give about 30 seconds before the lot is loaded again.
                delay(1000L)
                secondsLeft--
                countdownSecondsState.value = secondsLeft
            }
            reload(result.auctionDetail.lotId)
        }
    }

    fun fetchUserLocation() {
        viewModelScope.launch {
            userLocationUseCase()
        }
    }

    fun loadCustomerReviews(force: Boolean) {
        viewModelScope.launch {
            customerReviewsRequests.emit(force)
        }
    }

    fun onClickPlaceBid(amount: Int, type: BiddingType) {
        viewModelScope.launch {
            biddingUseCase(amount, type)
        }
    }

    // Emits the last requested lot id again; flatMapLatest then cancels the running load and
    // starts a new one. Before any request the cache is empty and nothing happens.
    fun reload() {
        viewModelScope.launch {
            auctionRequests.replayCache.lastOrNull()?.let { auctionRequests.emit(it) }
        }
    }

    fun reload(lotId: String?) {
        viewModelScope.launch {
            auctionRequests.emit(lotId)
        }
    }

    fun updateAuctionSnapshot(auction: Auction?) {
        auctionsSnapshotUseUseCase.currentAuction = auction?.toAuctionMini()
    }

    // Only IllegalArgumentException is caught and shown as a dialog; other exceptions are thrown
    // to the caller.
    fun shareAuction(auction: AuctionDetail) = try {
        shareEvent.value = ActionState(isOnlineFlow.buildShareIntent(auction.toListItem()))
    } catch (e: IllegalArgumentException) {
        Logger.error()
        crashReporter.report(e)
        dialogController.dialogEvents.value = ActionState(
            DialogData(
                title = FormattedResource(2132082789),
                message = FormattedResource(2132082897),
                button = listOf(
                    DialogButton(
                        title = FormattedResource(2132082788),
                        action = {},
                    ),
                ),
            ),
        )
    }

    fun toggleAlarm(enabled: Boolean) {
        viewModelScope.launch {
            alarmUseCase(enabled)
            // Emitted only after alarmUseCase returns, so a call that throws leaves the trigger
            // unchanged. Once this has emitted, the replay cache is non-empty and later results no
            // longer seed the alarm state.
            alarmToggleTrigger.emit(enabled)
        }
    }

    fun toggleAuctionOfTheDayPushSetting(enabled: Boolean) {
        viewModelScope.launch {
            // pushSettingState changes only after the preference update returns without throwing.
            auctionDetailFlowUseCase(enabled)
            pushSettingState.value = enabled
        }
    }
}
