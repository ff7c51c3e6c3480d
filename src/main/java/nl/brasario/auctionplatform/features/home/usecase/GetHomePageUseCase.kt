package nl.brasario.auctionplatform.features.home.usecase

import banner.Banner
import com.brasario.domain.review.usecase.GetReviewInvitationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import nl.brasario.auctionplatform.banner.repository.BannerRepository
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import user.UserRepository

/**
 * Emits nothing until the home page, banner progress and review invitation have each emitted once.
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
        private set
    var flowStarted = false

    fun getHomePage() =
        combine(
            auctionSocketListener.listenForUpdates(
                { homeRepository.getHomePage() },
                { it.auctions },
                { home, auction -> home.updateAuction(auction) },
                transform = { it },
            )
                .updateFavorites(
                    favoritesRepository,
                    userRepository
                ) { home, favorites ->
                    home.withFavorites(favorites)
                }
                .repeat(),
            bannerRepository.progressActive,
            getReviewInvitationUseCase()
        ) { home, banner, reviewInvitation ->
            home.copy(banner = banner, reviewInvitation = reviewInvitation)
        }
}
