/*
 * Models a JSON reply shaped results[].geometry.location, where location is a lng/lat pair; the
 * adapters skip every other field.
 */
package com.brasario.models.others.location.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationResponse(
    val results: List<LocationsItem>,
) {

    @JsonClass(generateAdapter = true)
    data class LocationsItem(
        val geometry: Geometry,
    ) {

        @JsonClass(generateAdapter = true)
        data class Geometry(
            val location: LatLngResponse,
        )
    }
}
