/*
 * Pairs a formatted address and placeId with a non-null lng/lat geoCode.
 */
package com.brasario.models.others.location.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceNameResponse(
    val formattedAddress: String,
    val placeId: String,
    val geoCode: LatLngResponse,
)
