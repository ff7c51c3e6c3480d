/*
 * Builds the bids overview from one recent-auctions API response, split into active lots and past
 * bids. getRecentAuctions maps each active lot and its bid entries inline, then hands the same
 * response to extractHistoricBidAuctions. That function reads the current user from the user
 * repository's flow. It makes a second request, for lot summaries by ERP product id, only when at
 * least one historic entry with a running lot yields an id. Both steps suspend and throw when the
 * response data or the user is missing.
 */
package nl.brasario.auctionplatform.features.bids.repository

import app.auction2.Bid2
import app.auction2.UserBid
import com.brasario.models.auction.product.api.toSvgImage
import com.brasario.datalayer.user.repository.DefaultUserRepository
import com.brasario.models.auction.bids.api.RecentAuctionsResponse
import com.brasario.models.common.api.toCdnImage
import user.UserRepository
import mappers.toCustomer
import app.auction2.lotToSummary
import customer.LocalizedText
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.bids.model.HistoricBidAuction
import nl.brasario.auctionplatform.features.bids.model.RecentAuctions

/**
 * Holds only its three injected dependencies and keeps no cached state, so each call fetches fresh
 * data.
 */
class BidsRepository(
    private val apiServices: nl.brasario.auctionplatform.features.bids.BidsApiService,
    private val userRepository: UserRepository,
    private val auctionDetailRemoteDataSource: nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
) {

    suspend fun getRecentAuctions(): RecentAuctions {
        val service = apiServices
        // A response without data raises IllegalStateException with this message rather than
        // yielding empty lists.
        val response = checkNotNull(service.getRecentAuctions().data) { "Expected data was null" }
        
        // Active entries come from recentAuctions.lots and historic entries from historicalBids of
        // the same response, so both lists reflect one fetch.
        return RecentAuctions(
            active = response.recentAuctions.lots.map { bid ->
                val lot = bid.lot
                // Null product images become an empty list. The category uses the first child's
                // title and falls back to the tree's tag. Each bid gets the currency "EUR" and the
                // current time, not a time from the bid entry. Bids are sorted ascending by price,
                // so prices 30, 10, 20 end up as 10, 20, 30, with the highest last.
                ActiveBidAuction(
                    auction = app.auction2.Auction(
                        lotId = lot.lotId,
                        title = lot.product.title,
                        images = (lot.product.images ?: emptyList()).map { img ->
                            img.toCdnImage()
                        },
                        promoLabel = lot.product.promoLabel?.toSvgImage(),
                        erpProductId = lot.product.erpProductId,
                        productId = lot.product.productId,
                        price = bid.highestBid.price,
                        expireTime = lot.tsExpires,
                        path = lot.url,
                        promotionType = com.brasario.models.auction.PromotionType.fromFlags(
                            isBundled = false,
                            isConditionNew = lot.product.isNew == true,
                            briviLio = false
                        ),
                        productInformation = app.auction2.ProductInformation(
                            lot.product.productId,
                            lot.product.title,
                            lot.product.supplier?.supplierId,
                            lot.product.supplier?.name,
                            bid.categoryTree?.id,
                            bid.categoryTree?.tag,
                            bid.categoryTree?.children?.getOrNull(0)?.tag,
                            bid.categoryTree?.children?.getOrNull(0)?.id,
                            lot.product.sourceId,
                            bid.categoryTree?.tag,
                            bid.categoryTree?.children?.getOrNull(0)?.id
                        ),
                        allowBriviLio = lot.product.allowBriviLio == true,
                        fastBids = null,
                        category = bid.categoryTree?.children?.getOrNull(0)?.title ?: bid.categoryTree?.tag,
                        categoryId = bid.categoryTree?.id
                    ),
                    bids = bid.bidList.map { bidEntry ->
                        Bid2(
                            id = bidEntry.bidId,
                            lotId = lot.lotId,
                            price = bidEntry.price,
                            currency = "EUR",
                            customer = bidEntry.customer.toCustomer(),
                            time = java.util.Date()
                        )
                    }.sortedWith(compareBy { it.price })
                )
            },
            historic = extractHistoricBidAuctions(response)
        )
    }

    private suspend fun extractHistoricBidAuctions(response: RecentAuctionsResponse): List<HistoricBidAuction> {
        // The cast fails with ClassCastException for any other UserRepository implementation. Only
        // the flow's first emission is used, and a null user aborts the whole call.
        val user = (userRepository as DefaultUserRepository).getUserFlow().first() ?: throw IllegalStateException("Can't get recent auctions when user is null")

        // Only products that still have a running lot are looked up
        val erpProductIds = response.historicalBids
            .mapNotNull { bids -> bids.erpProductId.takeIf { bids.runningLot?.lotId !== null } }

        // With no ids the lookup is skipped, so auctionsInfo is empty and every historic entry
        // gets a null auction.
        val productResponse =
            if (erpProductIds.isNotEmpty()) {
                auctionDetailRemoteDataSource.apiService.getLotsByErpProductId(erpProductIds)
            } else null
        // A null response or null data also yields an empty list rather than an error.
        val auctionsInfo = productResponse?.data?.map { it.lotToSummary() } ?: emptyList()

        // Entries without customer bids are dropped. The remaining ones are matched to the first
        // lot summary with the same ERP product id.
        return response.historicalBids
            .filter { historicBid ->
                historicBid.customerBids.isNotEmpty()
            }
            .map { historicBid ->
                val auction = auctionsInfo.find { it.erpProductId == historicBid.erpProductId }
                // Every bid carries the signed-in user's id and names. winningOrderID is the
                // orderId of the first won bid, or null when none was won.
                HistoricBidAuction(
                    title = historicBid.title,
                    images = historicBid.image?.toCdnImage(),
                    auction = auction,
                    bids = historicBid.customerBids
                        .map { bid ->
                            UserBid(
                                lotId = bid.lotId,
                                price = bid.lastBidDollars,
                                customer = LocalizedText(user.customerId, user.firstName, user.lastName),
                                time = bid.lastBidDate,
                                isWinningBid = bid.isWonBid
                            )
                        },
                    winningOrderID = historicBid
                        .customerBids
                        .find { it.isWonBid }
                        ?.orderId
                )
            }

    }
}
