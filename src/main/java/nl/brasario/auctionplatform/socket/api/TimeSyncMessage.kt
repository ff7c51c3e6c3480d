/*
 * A socket message carrying the server time, stored in JSON under "data".
 */
package nl.brasario.auctionplatform.socket.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeSyncMessage(
    @Json(name = "data")
    val serverTime: Long
) : SocketMessage()
