/*
 * Fetches the auction of the day and maps the response data into a list item. A null data field
 * yields null.
 */
package nl.brasario.auctionplatform.features.main.repository

import app.auction2.Auction
import app.auction2.toAuctionDetail
import app.auction2.toListItem

class MainRepository(
    val api: MainApi
) {
    suspend fun getAuctionOfTheDay(): Auction? {
        val response = api.getAuctionOfTheDay()

        return response.data?.toAuctionDetail(false)?.toListItem()
    }
}
