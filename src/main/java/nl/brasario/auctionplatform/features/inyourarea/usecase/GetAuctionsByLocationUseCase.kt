/*
 * Produces a flow of auctions near a chosen location: a quick first listing, then a fuller listing
 * kept current by socket events and favourite status. The first emission queries with 10 and is
 * flagged as still loading. The same query with 100 then becomes the refresh for listenForUpdates,
 * together with lambdas that rewrite auctions by lotId. The result is wrapped by updateFavorites
 * and repeat() and re-emitted inside one cold flow, so no query runs until collection.
 */
package nl.brasario.auctionplatform.features.inyourarea.usecase

import auctionmapping.mapAuctions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.updateFavorites
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import user.UserRepository

/**
 * Holds only read-only references to its collaborators, so concurrent collections of the returned
 * flows share no state kept by this class.
 */
class GetAuctionsByLocationUseCase(
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val categoryRepository: CategoriesRepository,
    private val auctionSocketListener: AuctionSocketListener
) {

    /** The auctions around [location], as [invoke] gives them. */
    fun getAuctionsByLocation(location: CategoryLocation): Flow<AuctionsByLocation> = invoke(location)

    /**
     * Each collection of the returned flow queries the repository again; latitude, longitude and
     * name are passed in the same order to both queries.
     */
    operator fun invoke(location: CategoryLocation): Flow<AuctionsByLocation> {

        // Emissions in a flow builder are sequential, so the first listing is always emitted
        // before any socket-driven update.
        return flow {
            // Quick first page, marked as still loading
            emit(
                categoryRepository
                    .getAuctionsByLocation(
                        location.latitude,
                        location.longitude,
                        location.name,
                        10
                    )
                    .copy(isLoadingMore = true)
            )

            // The refresh copies isLoadingMore as false, which clears the loading flag set on the
            // first emission once the fuller listing arrives.
            emitAll(
                updateFavorites(
                    flow = listenForUpdates(
                        auctionSocketListener,
                        refresh = {
                            categoryRepository
                                .getAuctionsByLocation(
                                    location.latitude,
                                    location.longitude,
                                    location.name,
                                    100
                                )
                                .copy(isLoadingMore = false)
                        },
                        getLotIds = { auctions ->
                            auctions.locationAuctions.map { it.auction.lotId }
                        },
                        onBidAccepted = { bidUpdateEvent, auctions ->
                            auctions.mapAuctions { auction ->
                                when (auction.lotId == bidUpdateEvent.bid.lotId) {
                                    // Only the price changes and lotId is kept, so later events
                                    // for that lot still match; for example, an accepted bid of 50
                                    // on lot 7 sets that auction's price to 50 and leaves every
                                    // other auction as it was.
                                    true -> auction.copy(
                                        price = bidUpdateEvent.bid.price,
                                    )
                                    else -> auction
                                }
                            }
                        },
                        onAuctionClosed = { auctionClosedEvent, auctions ->
                            auctions.mapAuctions { auction ->
                                when (auction.lotId == auctionClosedEvent.lotId) {
                                    // Both checks are needed, and the null check also lets nextLot
                                    // be used as non-null below; if hasNextLot is true but nextLot
                                    // is null, the closed auction still yields null.
                                    true -> when (auctionClosedEvent.hasNextLot && auctionClosedEvent.nextLot != null) {
                                        // The entry takes over the next lot's id, price and
                                        // expiry, so bid and tick events for the new lot match it
                                        // from then on.
                                        true -> auction.copy(
                                            lotId = auctionClosedEvent.nextLot.lotId,
                                            price = auctionClosedEvent.nextLot.highestBidAmount,
                                            expireTime = auctionClosedEvent.nextLot.tsExpires,
                                        )
                                        else -> null
                                    }
                                    else -> auction
                                }
                            }
                        },
                        onTick = { stopped, lotId, auctions ->
                            auctions.mapAuctions { auction ->
                                when (auction.lotId == lotId) {
                                    // isFavorite is the inverse of stopped, so a stopped flag
                                    // clears it.
                                    true -> auction.copy(
                                        isFavorite = !stopped,
                                    )
                                    else -> auction
                                }
                            }
                        },
                    ),
                    favoritesRepository = favoritesRepository,
                    userRepository = userRepository,
                    onFavoritesUpdated = { auctions, favorites ->
                        auctions.mapAuctions { auction ->
                            auction.copy(isFavorite = favorites?.contains(auction.erpProductId))
                        }
                    }
                ).repeat()
            )
        }
    }
}
