/*
 * Request body with one id, serialised by a Moshi-generated adapter.
 */
package nl.brasario.auctionplatform.features.main.model.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackSelligentRequest(
    val id: String
)
