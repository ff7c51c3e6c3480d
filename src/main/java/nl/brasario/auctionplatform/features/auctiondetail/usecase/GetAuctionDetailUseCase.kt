package nl.brasario.auctionplatform.features.auctiondetail.usecase

import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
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
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.yield
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.withFavoriteState
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.SocketEventListeners
import nl.brasario.auctionplatform.socket.events.AuctionClosedEvent
import nl.brasario.auctionplatform.socket.events.BidUpdateEvent
import nl.brasario.auctionplatform.socket.listenForAuctionUpdates
import nl.brasario.auctionplatform.theme.usecase.GetThemeUseCase
import time.TimeProvider
import user.UserRepository

class GetAuctionDetailUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val auctionSocketListener: AuctionSocketListener,
    private val socketManager: SocketEventListeners,
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val timeProvider: TimeProvider,
    private val themeUseCase: GetThemeUseCase,
    private val featureSettingsUseCase: GetFeatureSettingsUseCase,
) {

    fun getAuctionDetail(
        catalogId: String,
        lotId: String,
        shortLotId: String,
        allegroOfferId: String,
        clearFirst: Boolean,
    ): Flow<AuctionDetailResult> {
        // Lot currently shown, so that the dependent flows follow it
        val currentLotId = MutableStateFlow<String?>(null)
        // Seeded with null so the combine below can emit before an order id exists. flatMapLatest
        // drops the lookup for a previous lot once the lot changes.
        val orderId = currentLotId.filterNotNull()
            .flatMapLatest { auctionDetailRepository.getOrderId(it) }
            .onStart { emit(null) }
        // Not seeded: the combine below emits nothing until the theme for the first lot arrives.
        val theme = currentLotId.filterNotNull()
            .flatMapLatest { themeUseCase.getTheme(it) }
        // Results of a laughing second offer replace the closed result
        val laughingSecondResults = MutableSharedFlow<AuctionDetailResult>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        // transformLatest cancels the expiry ticking in handleOpenState as soon as a newer result
        // arrives. currentLotId takes the id of the returned detail, not the lotId argument, so
        // order and theme follow the lot actually loaded.
        val auctionResult = auctionSocketListener.listenForAuctionUpdates(
            fetch = {
                auctionDetailRepository.getAuctionDetailById(
                    catalogId,
                    allegroOfferId,
                    clearFirst,
                    lotId,
                    shortLotId
                )
            },
            lotIds = ::getLotId,
            onBidUpdated = ::onBidUpdated,
            onAuctionClosed = ::onAuctionClosed,
            isFinished = { it is AuctionDetailResult.Closed },
        )
            .onEach { currentLotId.value = it.auctionDetail.id }
            .map { featureSettingsUseCase.applyTo(it) }
            .transformLatest { result ->
                when (result) {
                    is AuctionDetailResult.Open -> handleOpenState(this, result)
                    is AuctionDetailResult.Closed -> emit(handleClosedState(result, laughingSecondResults))
                    else -> emit(result)
                }
            }

        // combine waits for one value from each source, then re-emits when any of them changes.
        val resultWithOrder = combine(
            auctionResult,
            orderId,
            theme,
            userRepository.getUserFlow(),
        ) { result, order, currentTheme, user ->
            result.withDetails(order, currentTheme, user)
        }
            .withFavoriteState(favoritesRepository, userRepository) { result, favoriteIds ->
                result.withFavorite(catalogId in favoriteIds)
            }

        // A LaughingSecond result is replaced by the shared flow, which replays its latest value.
        // Every other result passes through as is. An upstream error completes the flow without a
        // value or an exception reaching the collector.
        return resultWithOrder
            .flatMapLatest { result ->
                if (result is AuctionDetailResult.LaughingSecond) laughingSecondResults else flowOf(result)
            }
            .catch { }
    }

    /**
     * Each result maps to exactly one lot id, its own.
     */
    private fun getLotId(result: AuctionDetailResult): Collection<String> =
        listOf(result.auctionDetail.id)

    private fun onBidUpdated(event: BidUpdateEvent, result: AuctionDetailResult): AuctionDetailResult =
        result.updatedWith(event)

    private fun onAuctionClosed(event: AuctionClosedEvent, result: AuctionDetailResult): AuctionDetailResult =
        result.closedWith(event)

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
        val closed = closedState.copy(user = user)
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
            // it.
            return AuctionDetailResult.LaughingSecond(
                closedState.auctionDetail,
                buyWithPrice,
                laughingSecondResults,
                closedState.hasNextLot,
                closedState.nextLotId,
            )
        }
        return closed
    }
}
