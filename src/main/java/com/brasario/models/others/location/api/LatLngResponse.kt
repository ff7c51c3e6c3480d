/*
 * Holds a longitude and latitude pair read from JSON keys "lng" and "lat".
 */
package com.brasario.models.others.location.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLngResponse(
    val lng: Double,
    val lat: Double
)
