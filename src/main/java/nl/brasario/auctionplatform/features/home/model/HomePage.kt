/*
 * Models the home page as optional single auctions, optional banners and auction lists that
 * default to empty, plus a required list of HomeOrder values; getLotIds flattens every auction id
 * into one list.
 */
package nl.brasario.auctionplatform.features.home.model

import app.auction2.Auction
import banner.Banner
import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.models.auction.home.api.HomeOrder

data class HomePage(
    val auctionOfTheDay: Auction? = null,
    val recommendedAuction: Auction? = null,
    val promoAuction: Auction? = null,
    val topFiveLots: List<Auction> = emptyList(),
    val newAuctions: List<Auction> = emptyList(),
    val popularAuctionList: List<Auction> = emptyList(),
    val bidNoWinAndSimilar: List<Auction> = emptyList(),
    val favoriteAndSimilar: List<Auction> = emptyList(),
    val viewNoBidAndSimilar: List<Auction> = emptyList(),
    val neighbourhood: List<Auction> = emptyList(),
    val bestsellers: List<Auction> = emptyList(),
    val banner: Banner? = null,
    val homeBanner: Banner? = null,
    val siteWideBanner: Banner? = null,
    val order: List<HomeOrder>,
    val reviewInvitation: ReviewInvitation? = null,
) {
    /**
     * Null single auctions are dropped, then list ids follow in field order, and duplicates are
     * kept, so an auction in two sections gives its id twice; for example, only promoAuction plus
     * two topFiveLots yields three ids.
     */
    fun getLotIds(): List<String> {
        return listOfNotNull(
            auctionOfTheDay?.id,
            recommendedAuction?.id,
            promoAuction?.id
        ) +
                topFiveLots.map { it.id } +
                newAuctions.map { it.id } +
                popularAuctionList.map { it.id } +
                bidNoWinAndSimilar.map { it.id } +
                favoriteAndSimilar.map { it.id } +
                viewNoBidAndSimilar.map { it.id } +
                neighbourhood.map { it.id } +
                bestsellers.map { it.id }
    }
}
