package nl.brasario.auctionplatform.features.auctiondetail.presentation

import tracking.Analytics

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map as mapLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import app.auction2.Auction
import app.auction2.AuctionDetail
import app.auction2.toListItem

import com.brasario.auctionplatform.crashreporter.CrashKey
import com.brasario.domain.review.usecase.TopFiveAuctionReviewsUseCase
import nl.brasario.auctionplatform.app.repository.datasource.AppSettingsLocalDataSource
import com.brasario.models.auction.AuctionMini
import com.brasario.models.common.CdnImage
import com.google.gson.internal.b_2

import app.lotdata.NewLotData

import dialog.DialogButton
import dialog.DialogData

import events.ActionState
import payment.OpenUrlEvent

import gallery.ImageGallery

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import loading.LoadingIndicator

import navigation.NavControllerAction

import recent.RecentEntity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import mappers.toAuctionMini

import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateLotParam
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AuctionAlarmUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AuctionTimerUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.BuyLaughingSecondUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.DuplicateLotListener
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionDetailUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionProgressColor
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetRelatedAuctionsUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidSource
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.BriviLioUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.favorites.showFavoritesError
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import nl.brasario.auctionplatform.features.profile.sections.notification.usecase.UpdateNotificationPreferenceUseCase
import nl.brasario.auctionplatform.features.recent.usecase.GetRecentlyViewedAuctionsUseCase
import nl.brasario.auctionplatform.settings.SettingsStorage
import nl.brasario.auctionplatform.uibinding.ImageResource
import nl.brasario.auctionplatform.R
import com.brasario.models.user.profile.api.PushSubscriptionId

import slider.ImageSliderData

import stickybid.NotLoggedIn
import stickybid.Open
import stickybid.StickyBidState

import state.FailurePlaceBid
import state.SuccessPlaceBid

import timber.log.Timber

import uitext.FormattedResource
import uitext.UiText

import app.lifecycle.SharedHelper

import app.auction.AuctionsSnapshotUseCase
import app.auction.ShareLinkBuilder

import state.LoadState
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState

import time.TimeProvider
import time.TimeUtils

import tracking.screenview.AuctionDetailScreenView

import app.tracking.AnalyticsTracker
import app.analytics.BidTapEvent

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
    consentProvider: ConsentRepository,
    private val appConfigUseCase: GetRecentlyViewedAuctionsUseCase,
    private val relatedAuctionsUseCase: GetRelatedAuctionsUseCase,
    private val analyticsTracker: AnalyticsTracker,
    val analytics: Analytics,
    val userLocationUseCase: FetchUserLocationUseCase,
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
    private val appComponent: SettingsStorage,
    private val auctionDetailNavigationUseCase: GetAuctionProgressColor,
    val briviLioUseCase: BriviLioUseCase,
    val loadingIndicator: LoadingIndicator,
    val timeProvider: TimeProvider,
    private val duplicateLotListener: DuplicateLotListener,
    val reviewUseCase: TopFiveAuctionReviewsUseCase,
    private val appSettingsStore: AppSettingsLocalDataSource,
) : BaseViewModel() {

    var currentLotId: String? = null

    /** The auction's theme name; the screen tints its actions with it. */
    var theme: String? = null

    /** The auction the user tapped in a list, kept in the in-memory snapshot. */
    val selectedAuction = MutableLiveData(auctionsSnapshotUseUseCase.selectedAuction)

    /** Job tracking the Reopen countdown. */
    var reopenCountdownJob: Job? = null

    /** Job tracking the Laughing Second countdown. */
    var laughingSecondCountdownJob: Job? = null

    // No replay: an id emitted while auctionIdEvent is not observed is not delivered later.
    val auctionIdFlow = MutableSharedFlow<String?>()
    val auctionIdEvent = auctionIdFlow.map { ActionState(it) }.asLiveData()

    val appSettings = appComponent.dataStore.data
        .map { ActionState(it) }
        .asLiveData()

    // What the screen was opened for; each load of a lot id asks with its other ids.
    private var detailParameter: AuctionDetailParameter? = null

    // Replay 1 lets reload() read back the last requested lot id and gives a late collector the
    // current request.
    val auctionRequests = MutableSharedFlow<String?>(replay = 1)
    val refreshRequests = MutableSharedFlow<Unit>(replay = 1)
    val alarmToggleTrigger = MutableSharedFlow<Boolean?>(replay = 1)
    // The alarm's checked state once it is known.
    val alarmState = alarmToggleTrigger.filterNotNull()

    // Consent counts as accepted once it is no longer required.
    val consentState = consentProvider.consentSettingsFlow()
        .map { ActionState(!it.required) }
        .asLiveData()

    val duplicateLotParams = MutableSharedFlow<DuplicateLotParam>(replay = 1)
    val duplicateLots = duplicateLotParams.distinctUntilChanged()
        .flatMapLatest { param -> duplicateLotListener(param) }
    val duplicateLotEvent = duplicateLots.map { ActionState(it) }.asLiveData()

    // The load as the screen shows it (AuctionDetailsStateCollector): loading at each request, then
    // each result. The use case ends its flow without a result when the lot cannot be loaded; that
    // is the error state, whose reload button requests the lot again.
    val auctionDetailsState = auctionRequests
        .flatMapLatest { lotId ->
            val parameter = detailParameter
            loadAuctionDetailUseCase.getAuctionDetail(
                erpProductId = (parameter as? AuctionDetailParameter.Auction)?.erpProductId
                    ?: (parameter as? AuctionDetailParameter.Supplier)?.erpProductId,
                productId = (parameter as? AuctionDetailParameter.Auction)?.productId,
                lotId = lotId,
                supplierId = (parameter as? AuctionDetailParameter.Supplier)?.supplierId,
                directDeal = parameter == AuctionDetailParameter.DirectDeal,
            ).onEach { onEachAuctionDetailResult(it) }
                .map<AuctionDetailResult, MessageViewState<AuctionDetailResult>> { MessageLoadedState(it) }
                .onEmpty { emit(MessageErrorState(NoSuchElementException("Lot $lotId could not be loaded"))) }
                .onStart { emit(MessageLoadingState) }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    // Shared with replay 1 so stickyBidFlow and auctionDetailFlow use one load, and the onEach
    // side effects run once per result rather than once per collector. The load runs only while
    // something collects.
    val auctionDetailResultState = auctionDetailsState
        .mapNotNull { (it as? MessageLoadedState<AuctionDetailResult>)?.data }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    val loadingState = MutableSharedFlow<ImageGallery>(replay = 1)
    val loadingProgressState = loadingState.asLiveData()
    // The slider shows the gallery's images without a fade (duration 0, as SliderState starts).
    val imageSliderDataLiveData = loadingState.map { ImageSliderData(0, it.images) }.asLiveData()

    private val _loadingImageState = MutableSharedFlow<ImageResource?>(replay = 1)
    val loadingImageState = _loadingImageState

    private val _badgeState = MutableSharedFlow<FormattedResource?>(replay = 1)
    val badgeState = _badgeState
    val badge = badgeState.asLiveData()

    // Emits only once both a result and a session have arrived, then again whenever either
    // changes.
    val stickyBidFlow = combine(auctionDetailResultState, jsonParser.observeUser()) { result, session ->
        StickyBidState(result.auctionDetail, session, timeProvider)
    }.asLiveData()

    val auctionDetailFlow = auctionDetailResultState
        .flatMapLatest { result -> flowOf(result.auctionDetail) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    val auctionTitle = auctionDetailFlow.map { FormattedResource(R.string.auction_title, it.title) }.asLiveData()

    // The open duplicate of this lot, shown as a new lot: its last bid, bidder and end time.
    val newLotData = duplicateLots.filterIsInstance<DuplicateAuction.Open>()
        .map { duplicate ->
            val auction = duplicate.auction
            val lastBid = auction.bidHistory.maxByOrNull { it.price }
            NewLotData(
                lastBid = auction.maxBidAmount(),
                lastBidder = listOfNotNull(lastBid?.customer?.firstName, lastBid?.customer?.lastName).joinToString(" "),
                expireDate = auction.expireTime,
            )
        }
        .asLiveData()

    val loadState = MutableLiveData(LoadState.Idle)

    /** The remaining seconds of the Laughing Second countdown. */
    val countdownSecondsState = MutableLiveData(30)

    val bidResultEvent = MutableLiveData<ActionState<Unit>>()

    // Each remaining second gives the countdown its colour for the user's place in the bidding,
    // in the auction's theme when it has one.
    val auctionProgressColor = auctionDetailFlow
        .flatMapLatest { auctionDetail ->
            alarmUseCase.getRemainingSeconds(auctionDetail).map { seconds ->
                auctionDetailNavigationUseCase.getProgressState(seconds, auctionDetail, auctionDetail.themeName)
            }
        }

    val navigationEvent = MutableLiveData<ActionState<NavDirections>>()
    val shareEvent = MutableLiveData<ActionState<Intent>>()
    val errorEvent = MutableLiveData<ActionState<Unit>>()
    val briviLioEvent = MutableLiveData<ActionState<Unit>>()
    val paymentLinkEvent = MutableLiveData<ActionState<String>>()
    val auctionClosedEvent = MutableLiveData<ActionState<Unit>>()
    val reopenCountdownSeconds = MutableLiveData<Int?>()

    val session = jsonParser.observeUser().asLiveData()

    val erpProductIdRequests = MutableSharedFlow<String>(replay = 1)
    // The same ERP product id does not restart the request; a new one cancels the previous
    // request. The product on screen is left out of its own recently viewed list.
    val recentlyViewedAuctions = erpProductIdRequests.distinctUntilChanged()
        .flatMapLatest { erpProductId ->
            appConfigUseCase.getRecentlyViewed().map { auctions -> auctions.filter { it.erpProductId != erpProductId } }
        }

    // Emitted by loadAuctionPromos once the list has scrolled past the images; the recently
    // viewed carousel is loaded only from then on.
    val closedLotTrigger = MutableSharedFlow<Unit>(replay = 1)
    val auctionPromos = closedLotTrigger.take(1).flatMapLatest { recentlyViewedAuctions }

    val customerReviewsRequests = MutableSharedFlow<Boolean>(replay = 1)
    // Each request is paired with currentLotId as it is at that moment, so requests made before
    // the first result are dropped by the filter below.
    val customerReviewsFlow = customerReviewsRequests
        .map { force -> force to currentLotId }
        .filter { (_, lotId) -> lotId != null }
        // A forced request always passes, otherwise only a changed lot does.
        .distinctUntilChanged { old, new -> !new.first && old.second == new.second }
        .flatMapLatest { (_, lotId) ->
            flow { emit(CustomerReviewsLoader(this@SingleAuctionDetailViewModel, auctionDetailFlow.first())()) }
        }

    val relatedAuctions = erpProductIdRequests.distinctUntilChanged()
        .flatMapLatest { erpProductId -> relatedAuctionsUseCase.getRelatedAuctions(erpProductId) }
        .onEach { recommendedCache.cachedValue = it }

    val alarmToggleResult = MutableLiveData<Boolean>()
    val pushSettingState = MutableLiveData<Boolean>()
    val reviewsEvent = MutableLiveData<ActionState<Unit>>()

    /** An alarm that needs the notification permission first. */
    val notificationPermissionEvent = MutableLiveData<ActionState<Unit>>()
    /** What became of a tap on the bell, for the fragment's AlarmStateHandler (its banner, a refusal's message). */
    val alarmStateEvent = MutableLiveData<ActionState<AlarmToggleResult>>()
    /** The text of a rejected bid. */
    val bidNotifications = MutableLiveData<ActionState<String>>()
    /** A short confirmation for the user, as a string resource. */
    val messageEvent = MutableLiveData<ActionState<Int>>()
    /** The list position to scroll to. */
    val scrollPosition = MutableLiveData<Int>()
    /** The order id of a direct deal that was bought. */
    val directDealEvent = MutableLiveData<ActionState<String>>()
    /** Why a direct deal could not be bought. */
    val directDealErrorEvent = MutableLiveData<ActionState<UiText>>()

    // Open or closed, once per change of the lot's state.
    val auctionStatus = auctionDetailFlow.map { it.closed }.asLiveData()
    // The progress bar runs while the lot is open.
    val progressVisible = auctionDetailFlow.map { !it.closed }.asLiveData()
    // The seconds left on the lot's countdown.
    val progressState = auctionProgressColor.map { it.secondsRemaining }.asLiveData()
    // The sticky bid is shown while a bid can be placed (or placed after logging in).
    val stickyBidVisible = stickyBidFlow.mapLiveData { it is Open || it is NotLoggedIn }

    /** The related auctions last loaded for the lot on screen; dropped when another auction is opened. */
    val recommendedCache = RecommendedCache()

    /** Tracks the taps on the auctions the screen lists. */
    val locationProvider: AnalyticsTracker
        get() = analyticsTracker

    /** The recently viewed auctions the screen lists. */
    val closedLotFlow: Flow<List<Auction>>
        get() = recentlyViewedAuctions

    /** Whether a bid is placed with one tap, as stored in the app settings; the bidding section follows it. */
    val oneClickBidEnabled = appSettingsStore.getOneClickBidEnabled()

    /** The app settings that keep the one-click choice for every lot. */
    fun getAppSettingsStore(): AppSettingsLocalDataSource = appSettingsStore

    suspend fun setOneClickBidEnabled(enabled: Boolean) = SetOneClickBidEnabledLambda(this, enabled)()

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
        val lotId = auctionDetail.duplicateLotId
        // The duplicate check is keyed by lot id when there is one, otherwise by ERP product id;
        // distinctUntilChanged on duplicateLotParams keeps repeated results for the same key from
        // restarting the listener.
        if (lotId != null) {
            duplicateLotParams.emit(DuplicateLotParam.LotId(lotId))
        } else {
            duplicateLotParams.emit(DuplicateLotParam.ErpProductId(auctionDetail.erpProductId))
        }

        val auctionId = auctionDetail.lotId
        // The reviews and recently viewed requests read currentLotId when they fire, so they use
        // the id from the most recent result.
        currentLotId = auctionId
        auctionIdFlow.emit(auctionId)

        // Only the first result seeds the alarm state, from the alarm stored for the lot
        if (alarmToggleTrigger.replayCache.isEmpty()) {
            alarmToggleTrigger.tryEmit(getAuctionBidsUseCase.observeAlarmState(auctionId).first())
        }
        when (result) {
            is AuctionDetailResult.Closed -> {
                auctionClosedEvent.value = ActionState(Unit)
                laughingSecondCountdownJob?.cancel()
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
        if (!result.auctionDetail.map.isNullOrEmpty()) {
            fetchUserLocation()
        }

        val svg = auctionDetail.promoLabel?.let { ImageResource.Svg(it) }
        loadingState.emit(
            ImageGallery(
                auctionDetail.imageCollection.map { image ->
                    ImageResource.Cdn(
                        image
                    )
                },
            ),
        )
        // A result without svgImage emits null, which clears an SVG left from an earlier result.
        _loadingImageState.emit(svg)

        // Auction of the day takes precedence over almost over (the closing result, time run out
        // but not yet closed); null clears the badge.
        val auctionOfTheDayState = when {
            auctionDetail.auctionOfTheDay -> FormattedResource(2132083342)

            result is AuctionDetailResult.Closing -> FormattedResource(2132082800)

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
        snapshot.selectedAuction
            ?.takeIf { it.matches(erpProductId, productId, auctionListId) }
            ?.let { return it }

        return snapshot.auctions?.firstOrNull { it.matches(erpProductId, productId, auctionListId) }
    }

    // No seconds are counted here; the job only requests the next lot, and the completion handler
    // clears reopenCountdownSeconds whether the job finishes or is cancelled.
    private fun startReopenCountDown(nextLotId: String?) {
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
            userLocationUseCase.fetchLocation()
        }
    }

    fun loadCustomerReviews(force: Boolean) {
        viewModelScope.launch {
            customerReviewsRequests.emit(force)
        }
    }

    fun onClickPlaceBid(amount: Int, type: BiddingType) {
        viewModelScope.launch {
            // Maps the UI entry point to the source sent with the bid.
            val placeBidSource = when (type) {
                BiddingType.BID_BLOCK -> PlaceBidSource.AUCTION_DETAIL
                BiddingType.ONE_CLICK -> PlaceBidSource.FAST_BID
                BiddingType.STICKY_BID -> PlaceBidSource.STICKY_BID
            }
            when (val result = biddingUseCase.placeBid(auctionDetailFlow.first().toListItem(), amount, placeBidSource)) {
                is SuccessPlaceBid -> messageEvent.value = ActionState(R.string.bid_placed)
                // A rejected bid without a message from the server is not shown.
                is FailurePlaceBid -> result.message?.let { bidNotifications.value = ActionState(it) }
            }
        }
    }

    fun placeBid(amount: Int) = onClickPlaceBid(amount, BiddingType.STICKY_BID)

    /** A bid from the bid panel: a typed amount (BID_BLOCK) or a one-click button (ONE_CLICK). */
    fun placeBid(amount: Int, type: BiddingType) = onClickPlaceBid(amount, type)

    // The steps only record an analytics event; the sticky bid changes the amount itself.
    fun increaseBid() = analytics.track(BidTapEvent.INCREASE_BID)

    fun decreaseBid() = analytics.track(BidTapEvent.DECREASE_BID)

    fun login() = navigator.navigate(NavControllerAction(R.id.action_global_login))

    // Loads the lot the screen was opened for; the ERP product id also keys the related and recently
    // viewed lists.
    fun setDetailParams(parameter: AuctionDetailParameter) {
        detailParameter = parameter
        laughingSecondCountdownJob?.cancel()
        viewModelScope.launch {
            when (parameter) {
                is AuctionDetailParameter.Auction -> {
                    erpProductIdRequests.emit(parameter.erpProductId)
                    auctionRequests.emit(parameter.lotId)
                }
                is AuctionDetailParameter.Supplier -> {
                    erpProductIdRequests.emit(parameter.erpProductId)
                    auctionRequests.emit(null)
                }
                AuctionDetailParameter.DirectDeal -> auctionRequests.emit(null)
            }
        }
    }

    /**
     * Shows the list's data of the tapped auction until its details arrive: its images, its promo
     * label and the badge of its promotion.
     */
    fun setTransitionData(mini: AuctionMini) {
        theme = mini.theme
        viewModelScope.launch {
            // Without images nothing is shown from the list data.
            val images = mini.images ?: return@launch
            loadingState.emit(ImageGallery(images.filterIsInstance<CdnImage>().map { ImageResource.Cdn(it) }))
            _loadingImageState.emit(mini.promoLabel?.let { ImageResource.Svg(it) })
            // Ordinals 0 to 2 have a badge, ordinal 3 has none.
            val badge = when (mini.type.ordinal) {
                0 -> FormattedResource(2132082800)
                1 -> FormattedResource(2132083342)
                2 -> FormattedResource(2132083353)
                else -> null
            }
            if (badge != null) {
                _badgeState.emit(badge)
            }
        }
    }

    // Records the lot on screen as recently viewed, once its details are known.
    fun addToRecent() {
        viewModelScope.launch {
            val auctionDetail = auctionDetailFlow.first()
            appConfigUseCase.database.recentDao().insert(RecentEntity(auctionDetail.erpProductId, Date()))
        }
    }

    fun toggleFavorite(set: Boolean) {
        viewModelScope.launch {
            favoritesUseCase.setFavorite(
                productEntity = auctionDetailFlow.first().toListItem(),
                isFavorite = set,
                showFavoritesError = { errorMessage -> showFavoritesError(dialogController, errorMessage) },
                // Favorites need a logged-in user; the limit opens the favorites to make room.
                onErrorNavigation = { login() },
                onLimitNavigation = { navigator.navigate(NavControllerAction(R.id.fragment_my_favorites)) },
            )
        }
    }

    /** Adds another auction (a carousel's) to or removes it from the favorites. */
    suspend fun toggleFavorite(auction: Auction, set: Boolean) {
        favoritesUseCase.setFavorite(
            productEntity = auction,
            isFavorite = set,
            showFavoritesError = { errorMessage -> showFavoritesError(dialogController, errorMessage) },
            onErrorNavigation = { login() },
            onLimitNavigation = { navigator.navigate(NavControllerAction(R.id.fragment_my_favorites)) },
        )
    }

    // The screen view carries the lot's id, path, dates and whether it is still running.
    suspend fun trackAuctionDetailScreenView() {
        val auction = auctionDetailFlow.first()
        val screen = AnalyticsScreen.AUCTION_DETAIL
        analytics.setExtraData(
            mapOf(
                "app_page_title" to screen.screenName,
                "app_pagepath" to auction.path,
                "page_type" to screen.screenType,
            ),
        )
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val starts = auction.startTime
        // The lot's running time in whole seconds, empty when the start is unknown.
        val duration = if (starts != null) ((auction.expireTime.time - starts.time) / 1000L).toString() else ""
        analytics.track(
            AuctionDetailScreenView(
                id = auction.lotId,
                status = if (TimeUtils.isPast(timeProvider, auction.expireTime)) "0" else "1",
                isBriviLio = auction.briviLioOptions != null,
                startDate = if (starts != null) dateFormat.format(starts) else "",
                timeDiffInSeconds = duration,
                expireDate = dateFormat.format(auction.expireTime),
                url = auction.path,
                productInformation = auction.productInformation,
            ),
        )
    }

    fun shareAuction() {
        viewModelScope.launch {
            shareAuction(auctionDetailFlow.first())
        }
    }

    // Emits the last requested lot id again; flatMapLatest then cancels the running load and
    // starts a new one. Before any request the cache is empty and nothing happens.
    fun reload() {
        viewModelScope.launch {
            if (auctionRequests.replayCache.isNotEmpty()) auctionRequests.emit(auctionRequests.replayCache.last())
        }
    }

    fun reload(lotId: String?) {
        laughingSecondCountdownJob?.cancel()
        viewModelScope.launch {
            auctionRequests.emit(lotId)
        }
    }

    // Looks up the payment link of the order and posts it on paymentLinkEvent. Without a link
    // (the lookup failed) nothing is posted.
    fun payOrder(orderId: String) {
        viewModelScope.launch {
            (preferencesStore.getPaymentLink(orderId) as? OpenUrlEvent)?.let {
                paymentLinkEvent.value = ActionState(it.url)
            }
        }
    }

    fun updateAuctionSnapshot(auction: Auction?) {
        auctionsSnapshotUseUseCase.selectedAuction = auction?.toAuctionMini()
    }

    // Only IllegalArgumentException is caught and shown as a dialog; other exceptions are thrown
    // to the caller.
    fun shareAuction(auction: AuctionDetail) = try {
        shareEvent.value = ActionState(isOnlineFlow.buildShareIntent(auction.toListItem()))
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
        crashReporter.report(e)
        dialogController.dialogEvents.value = ActionState(
            DialogData(
                title = FormattedResource(2132082789),
                message = FormattedResource(2132082897),
                buttons = listOf(
                    DialogButton(
                        label = FormattedResource(2132082788),
                        handler = {},
                    ),
                ),
            ),
        )
    }

    fun toggleAlarm(enabled: Boolean) {
        viewModelScope.launch {
            val auction = auctionDetailFlow.first().toListItem()
            val result = if (enabled) getAuctionBidsUseCase.setAlarm(auction) else getAuctionBidsUseCase.removeAlarm(auction)
            // Emitted only after the alarm use case returns, so a call that throws leaves the
            // trigger unchanged; an alarm that could not be set emits false. Once this has emitted,
            // the replay cache is non-empty and later results no longer seed the alarm state.
            alarmToggleTrigger.emit(result is AlarmToggleResult.Enabled)
            if (result is AlarmToggleResult.PermissionRequired) {
                notificationPermissionEvent.value = ActionState(Unit)
            }
            // The permission is asked for through notificationPermissionEvent above; the other results are shown.
            if (result !is AlarmToggleResult.PermissionRequired) alarmStateEvent.value = ActionState(result)
        }
    }

    fun toggleAuctionOfTheDayPushSetting(enabled: Boolean) {
        viewModelScope.launch {
            // pushSettingState changes only after the preference update succeeds (null is a failure).
            auctionDetailFlowUseCase.updatePush(PushSubscriptionId.AUCTION_OF_THE_DAY, enabled)
                ?.let { pushSettingState.value = it }
        }
    }

    /** The category row's alarm switch, as its callback names it (CategoryAuctionsPushCallback). */
    fun setAlarmEnabled(enabled: Boolean) = toggleAlarm(enabled)
}
