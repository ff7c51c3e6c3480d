/*
 * Holds a status balance and a spin-wheel flag for a socket payload.
 */
package nl.brasario.auctionplatform.socket.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Scorecard(
    val statusBalance: Int,
    val canSpinWheel: Boolean
)
