package nl.brasario.auctionplatform.features.home.usecase

import banner.Banner
import com.brasario.domain.review.usecase.GetReviewInvitationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import nl.brasario.auctionplatform.banner.repository.BannerRepository
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import user.UserRepository

/**
 * Emits nothing until the home page, the dismissed banners and the review invitation have each emitted once.
 * After that it emits again whenever any one of them changes.
 */
class GetHomePageUseCase @Inject constructor(
    val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    private val auctionSocketListener: AuctionSocketListener,
    private val favoritesRepository: FavoritesRepository,
    val bannerRepository: BannerRepository,
    private val getReviewInvitationUseCase: GetReviewInvitationUseCase,
) {
    var homeFlowState: Banner? = null
    var homeLoaded = false
    var flowStarted = false

    /**
     * The page follows the lots' rooms on the socket, so a bid changes the price in place; the
     * favorite flags follow the customer's favorites, and dismissed banners and the review
     * invitation are applied by combineHomePage.
     */
    fun getHomePage(): Flow<HomePage> =
        combine(
            auctionSocketListener.listenForUpdates(
                fetch = { homeFlowSource() },
                lotIds = LotIdsSelector,
                resubscribe = true,
                completeOnClose = false,
                onBidUpdate = AuctionBidUpdater,
            )
                .onStart { flowStarted = true }
                .updateFavorites(
                    favoritesRepository,
                    userRepository
                ) { home, favorites ->
                    flowOf(updateAllAuctionsFor(home, favorites))
                }
                .repeat(),
            bannerRepository.dismissedBannerIds,
            getReviewInvitationUseCase()
        ) { home, dismissedBannerIds, reviewInvitation ->
            combineHomePage(home, dismissedBannerIds, reviewInvitation)
        }
}
