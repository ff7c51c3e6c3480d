/*
 * Builds the home screen model from the remote API and keeps a local flag for the language dialog.
 * getHomePage requests the home payload for the current device type, then optionally the
 * recommendations, and turns every auction in both into a summary. It sorts most recommendation
 * lists with SortAuctionComparator. getContinueBidding is a separate request whose items are
 * sorted by closing date. The two data sources are the only state, so the methods need no call
 * order.
 */
package nl.brasario.auctionplatform.features.home.repository

import app.auction2.responseToSummary
import mapping.toBannerModel
import bidding.ContinueBiddingItem
import com.brasario.models.auction.home.api.HomeOrder
import com.brasario.models.common.api.toCdnImage
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.repository.datasource.HomeLocalDataSource
import nl.brasario.auctionplatform.features.home.repository.datasource.HomeRemoteDataSource

class HomeRepository(private val remoteDataSource: HomeRemoteDataSource, private val localDataSource: HomeLocalDataSource) {

    suspend fun getHomePage(shouldGetRecommendations: Boolean): HomePage {
        // The device type sent is "tablet" when the remote source reports a tablet, otherwise
        // "phone".
        val homeResponse = remoteDataSource.api.getHomePage(if (remoteDataSource.isTablet) "tablet" else "phone")
        // A response without data makes the whole call fail with IllegalStateException. Nothing
        // here catches it, so it reaches the caller and recommendations are never requested.
        val homeItem = homeResponse.data ?: throw IllegalStateException("Expected data is null")

        // When false, or when the recommendations response has no data, recommendations stays null
        // and every list built from it below becomes empty through orEmpty.
        val recommendations = if (shouldGetRecommendations) {
            remoteDataSource.api.getRecommendations().data
        } else {
            null
        }
        // Each featured auction stays null when the payload leaves it out, so the page model
        // carries nulls rather than placeholders.
        val auctionOfTheDay = homeItem.auctionOfTheDay?.responseToSummary()
        val suggestedAuction = homeItem.recommendedAuction?.responseToSummary()
        val promoAuction = homeItem.promoAuction?.responseToSummary()

        // A missing list becomes empty, and the response order is kept because no comparator is
        // applied.
        val topFiveLots = homeItem.topFiveLots.orEmpty().map { it.responseToSummary() }

        // Both banners are optional and stay null when absent.
        val marketingBanner = homeItem.marketingBanner?.toBannerModel()
        val textBanner = homeItem.textBanner?.toBannerModel()

        // Unknown order names are skipped
        val blocksOrder = homeItem.blocksOrder.mapNotNull {
            // valueOf needs an exact constant name, so a differently cased name is dropped as
            // well. Surviving names keep their response order, and duplicates are not removed.
            try {
                HomeOrder.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        // Continue bidding is not part of the page; getContinueBidding loads it. Each "no win",
        // favorites and "no bid" list joins the direct and "similar" results before sorting, so
        // the two sources end up interleaved by the comparator rather than kept in response order.
        return HomePage(
            auctionOfTheDay = auctionOfTheDay,
            recommendedAuction = suggestedAuction,
            promoAuction = promoAuction,
            topFiveLots = topFiveLots,
            newAuctions = recommendations?.newAuctions.orEmpty().map { it.responseToSummary() },
            popularAuctionList = recommendations?.popularAuctionList.orEmpty().map { it.responseToSummary() },
            bidNoWinAndSimilar = (recommendations?.bidNoWin.orEmpty().map { it.responseToSummary() } + recommendations?.similarBidNoWin.orEmpty().map { it.responseToSummary() }).sortedWith(SortAuctionComparator(SortAuctionEnum.BID_ON_NO_WIN)),
            favoriteAndSimilar = (recommendations?.favorite.orEmpty().map { it.responseToSummary() } + recommendations?.similarFavorites.orEmpty().map { it.responseToSummary() }).sortedWith(SortAuctionComparator(SortAuctionEnum.FAVORITES)),
            viewNoBidAndSimilar = (recommendations?.viewNoBid.orEmpty().map { it.responseToSummary() } + recommendations?.similarViewNoBid.orEmpty().map { it.responseToSummary() }).sortedWith(SortAuctionComparator(SortAuctionEnum.VIEW_ON_NO_BID)),
            neighbourhood = recommendations?.neighbourhood.orEmpty().map { it.responseToSummary() }.sortedWith(SortAuctionComparator(SortAuctionEnum.NEAR)),
            bestsellers = recommendations?.bestsellers.orEmpty().map { it.responseToSummary() }.sortedWith(SortAuctionComparator(SortAuctionEnum.BESTSELLERS)),
            banner = marketingBanner,
            homeBanner = textBanner,
            order = blocksOrder
        )
    }

    /**
     * True until the language dialog has been shown once on this device.
     */
    suspend fun shouldShowLanguageDialog(): Boolean = !localDataSource.dataStore.data.first().value

    /**
     * Records that the language dialog was shown, so it is not offered again.
     */
    suspend fun markLanguageDialogShown() {
        localDataSource.setLanguagePromoShown()
    }

    /**
     * The list is sorted ascending by closingDate, so the soonest-closing lot comes first.
     * sortedBy is stable, so lots with equal dates keep their response order.
     */
    suspend fun getContinueBidding(): List<ContinueBiddingItem> {
        return remoteDataSource.getContinueBidding().orEmpty().map {
            // bidId comes from the bid's customer and is null when the bid has none. Each item
            // starts with isLoading false.
            ContinueBiddingItem(
                lotId = it.lot.id,
                erpProductId = it.lot.product.erpProductId,
                productId = it.lot.product.productId,
                isFavorite = it.isFavorite,
                brandName = it.lot.product.brand,
                imageUrl = it.lot.product.images.toCdnImage(),
                bidPrice = it.bid.amount,
                bidId = it.bid.customer?.customerId,
                closingDate = it.lot.endDate,
                title = it.lot.product.name,
                productDescription = it.lot.product.description,
                label = it.lot.slug,
                isLoading = false
            )
        }.sortedBy { it.closingDate }
    }
}
