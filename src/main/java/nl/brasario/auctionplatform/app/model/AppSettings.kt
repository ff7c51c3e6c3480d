/*
 * Stored user settings, with one-click bidding off by default.
 */
package nl.brasario.auctionplatform.app.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppSettings(val oneClickBidEnabled: Boolean = false)
