package nl.brasario.auctionplatform.features.auctiondetail.usecase

import time.TimeUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.yield
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.features.auctiondetail.model.copy
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import app.auction2.AuctionDetail
import app.events.AuctionClosedEvent
import app.events.BidUpdateEvent
import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.socket.listenForUpdates
import nl.brasario.auctionplatform.socket.SocketEventListeners
import app.auction.MappedCollector
import app.channel.FilteringFlowCollector
import nl.brasario.auctionplatform.theme.usecase.GetThemeUseCase
import time.TimeProvider
import user.UserRepository

class GetAuctionDetailUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val auctionSocketListener: AuctionSocketListener,
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val timeProvider: TimeProvider,
    private val themeUseCase: GetThemeUseCase,
    private val socketEventListeners: SocketEventListeners,
) {

    /**
     * A direct deal loads the current deal; a supplier loads the product's preview; a product alone
     * (a product link) loads its lot; a lot loads by all three ids when they are known, else by lot
     * id alone.
     */
    fun getAuctionDetail(
        erpProductId: String?,
        productId: String?,
        lotId: String?,
        supplierId: String?,
        directDeal: Boolean,
    ): Flow<AuctionDetailResult> {
        // Lot currently shown, so that the dependent flows follow it
        val currentLotId = MutableStateFlow<String?>(null)
        // The lot's theme is fetched once per lot, before the result is passed on.
        val themedLots = mutableSetOf<String>()
        // Replay 1 with DROP_OLDEST: the latest laughing second (or its closing) is kept for the
        // collector.
        val laughingSecondResults = MutableSharedFlow<AuctionDetailResult>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        val auctionResult = auctionSocketListener.listenForUpdates(
            fetch = { toResult(fetch(erpProductId, productId, lotId, supplierId, directDeal)) },
            lotIds = ::getLotId,
            resubscribe = false,
            completeOnClose = true,
            onAuctionClosed = ::onAuctionClosed,
            onBidUpdate = ::onBidUpdated,
        )
            .onEach { result ->
                currentLotId.value = result.auctionDetail.lotId
                val themeName = result.auctionDetail.themeName
                if (themeName != null && themedLots.add(result.auctionDetail.lotId)) {
                    themeUseCase.fetchAndAddTheme(themeName)
                }
            }
            .transformLatest { result ->
                when (result) {
                    is AuctionDetailResult.Open -> handleOpenState(this, result)
                    is AuctionDetailResult.Closed -> emit(handleClosedState(result, laughingSecondResults))
                    else -> emit(result)
                }
            }

        // combine waits for one value from each source, then re-emits when the user changes.
        val resultWithUser = combine(
            auctionResult,
            userRepository.getUserFlow(),
        ) { result, user ->
            result.withUser(user)
        }
            .updateFavorites(favoritesRepository, userRepository) { result, favoriteIds ->
                // Favorites are kept by lot id, as the lists key them (Auction.id).
                flowOf(result.withFavorite(favoriteIds?.contains(result.auctionDetail.lotId) == true))
            }

        // A LaughingSecond result is replaced by the shared flow, which replays its latest value.
        // Every other result passes through as is. An upstream error completes the flow without a
        // value or an exception reaching the collector.
        // The order of a lot the customer won is told on the customer's room (orderCreated); its id
        // is what the winner's pay button pays.
        val wonOrderIds = combine(currentLotId.filterNotNull(), userRepository.getUserFlow()) { shownLotId, user -> shownLotId to user }
            .flatMapLatest { (shownLotId, user) ->
                if (user == null) {
                    flowOf(null)
                } else {
                    flow<String?> {
                        emit(null)
                        socketEventListeners.orders(user).collect(FilteringFlowCollector(MappedCollector<String?, Any?>(this, 1), shownLotId, 2))
                    }
                }
            }
            .onStart { emit(null) }
        return combine(resultWithUser, wonOrderIds) { result, orderId -> result.withOrder(orderId) }
            .flatMapLatest { result ->
                if (result is AuctionDetailResult.LaughingSecond) laughingSecondResults else flowOf(result)
            }
            .catch { }
    }

    private suspend fun fetch(
        erpProductId: String?,
        productId: String?,
        lotId: String?,
        supplierId: String?,
        directDeal: Boolean,
    ): AuctionDetail = when {
        directDeal -> auctionDetailRepository.getCurrentDeal()
        lotId == null && supplierId == null -> auctionDetailRepository.getAuctionDetail(
            auctionDetailRepository.getAuctionsByErpProductIds(listOfNotNull(erpProductId)).first().lotId,
        )
        lotId == null -> auctionDetailRepository.getAuctionDetailPreview(
            requireNotNull(erpProductId) { "A supplier detail needs a product id" },
            requireNotNull(supplierId) { "A supplier detail needs a supplier id" },
        )
        erpProductId != null && productId != null ->
            auctionDetailRepository.getAuctionDetail(erpProductId, productId, lotId)
        else -> auctionDetailRepository.getAuctionDetail(lotId)
    }

    /**
     * A lot already over when it is loaded (the response has no closed flag: its end has passed)
     * starts as Closed with its highest bidder as the winner; any other lot as Open.
     */
    private fun toResult(auctionDetail: AuctionDetail): AuctionDetailResult =
        if (auctionDetail.closed || TimeUtils.isPast(timeProvider, auctionDetail.expireTime)) {
            AuctionDetailResult.Closed(
                auctionDetail = auctionDetail.copy(closed = true),
                customer = auctionDetail.bidHistory.maxByOrNull { it.price }?.customer,
                currentUser = null,
                hasNextLot = false,
            )
        } else {
            AuctionDetailResult.Open(auctionDetail)
        }

    private fun AuctionDetailResult.withUser(user: User?): AuctionDetailResult =
        if (this is AuctionDetailResult.Closed) copy(currentUser = user) else this

    private fun AuctionDetailResult.withOrder(orderId: String?): AuctionDetailResult =
        if (this is AuctionDetailResult.Closed && this.orderId == null && orderId != null && didWinAuction) copy(orderId = orderId) else this

    private fun AuctionDetailResult.withFavorite(favorite: Boolean): AuctionDetailResult =
        copy(auctionDetail = auctionDetail.copy(favorite = favorite))

    /**
     * Each result maps to exactly one lot id, its own.
     */
    private fun getLotId(result: AuctionDetailResult): Collection<String> =
        listOf(result.auctionDetail.lotId)

    /**
     * The new bid joins the history and becomes the highest amount; the fast bids the lot offered
     * move up with it, keeping their gaps, so that the first is again the least next bid (the new
     * highest bid plus the lot's minimum increase). The state is kept.
     */
    private fun onBidUpdated(event: BidUpdateEvent, result: AuctionDetailResult): AuctionDetailResult {
        val detail = result.auctionDetail
        val firstFastBid = detail.fastBids?.firstOrNull { it != null }
        val rise = if (firstFastBid == null) 0 else (event.bid.price + (detail.minOnBid ?: 1) - firstFastBid).coerceAtLeast(0)
        return result.copy(
            auctionDetail = detail.copy(
                bidHistory = detail.bidHistory + event.bid,
                highestBidAmount = event.bid.price,
                fastBids = detail.fastBids?.map { it?.plus(rise) },
            ),
        )
    }

    /**
     * The lot closes with the event's bids and winner; its laughing second eligibility and next
     * lot come from the event too. The detail itself stays as loaded (closed marks a lot that was
     * already over when it was opened), so the page keeps its bidding row for the outcome.
     */
    private fun onAuctionClosed(event: AuctionClosedEvent, result: AuctionDetailResult): AuctionDetailResult =
        AuctionDetailResult.Closed(
            auctionDetail = result.auctionDetail.copy(bidHistory = event.bids),
            customer = event.customer,
            currentUser = null,
            hasNextLot = event.hasNextLot,
            nextLotId = event.nextLot?.lotId,
            laughingSecondEligible = event.allowLaughingSecond,
        )

    /**
     * An open result that has already expired is not emitted. It goes straight to Closing.
     * Otherwise the open state is emitted once, then Closing follows at expiry.
     */
    private suspend fun handleOpenState(
        collector: FlowCollector<AuctionDetailResult>,
        openState: AuctionDetailResult.Open,
    ) {
        if (!TimeUtils.isPast(timeProvider, openState.auctionDetail.expireTime)) {
            collector.emit(openState)
        }
        // Tick until the auction has expired, then report it as closing
        while (!TimeUtils.isPast(timeProvider, openState.auctionDetail.expireTime)) {
            // Waits until remaining time is a multiple of 500 ms. For example, 1,234 ms left gives
            // a 234 ms wait. A past expiry counts as 0.
            val delayTime =
                (openState.auctionDetail.expireTime.time - timeProvider.now().time).coerceAtLeast(0L) % 500L
            // delay returns at once for 0 without suspending, so yield keeps the loop cooperative
            // and cancellable.
            if (delayTime <= 0L) {
                yield()
            }
            delay(delayTime)
        }
        collector.emit(AuctionDetailResult.Closing(openState.auctionDetail))
    }

    private suspend fun handleClosedState(
        closedState: AuctionDetailResult.Closed,
        laughingSecondResults: MutableSharedFlow<AuctionDetailResult>,
    ): AuctionDetailResult {
        // Reads the current user once; later user changes do not redo this decision.
        val user = userRepository.getUserFlow().first()
        val closed = closedState.copy(currentUser = user)
        // A laughing second offer needs all three: available, a bid placed, and the auction not
        // won.
        if (closed.laughingSecondAvailable && closed.didPlaceBid && !closed.didWinAuction) {
            // Precondition: an eligible closed auction has a non-empty bid history. If it is empty
            // this throws, and the catch at the end ends the stream.
            val maxBid = closedState.auctionDetail.bidHistory.maxByOrNull { it.price }
                ?: throw IllegalStateException("Should have a max bid")
            // The offer price is the highest bid plus 2, so a top bid of 40 gives 42.
            val buyWithPrice = maxBid.price + 2
            // The shared flow travels with this result, and the stream returned above switches to
            // it; it starts with this offer.
            return AuctionDetailResult.LaughingSecond(
                closedState.auctionDetail,
                buyWithPrice,
                laughingSecondResults,
                closedState.hasNextLot,
                closedState.nextLotId,
            ).also { laughingSecondResults.tryEmit(it) }
        }
        return closed
    }
}
