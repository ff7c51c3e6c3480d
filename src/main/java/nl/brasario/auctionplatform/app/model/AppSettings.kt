package nl.brasario.auctionplatform.app.model

import Z9.t_2

/**
 * oneClickBidEnabled is false whenever the value is absent.
 */
@t_2(generateAdapter = true)
data class AppSettings(val oneClickBidEnabled: Boolean = false)
