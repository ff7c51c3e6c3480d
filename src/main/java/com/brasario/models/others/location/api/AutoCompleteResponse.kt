/*
 * Models a JSON object holding a list of predictions, each with a required, non-null description
 * and placeId string.
 */
package com.brasario.models.others.location.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteResponse(
    @Json(name = "predictions") val predictions: List<PredictionsItem>,
) {

    @JsonClass(generateAdapter = true)
    data class PredictionsItem(
        @Json(name = "description") val description: String,
        @Json(name = "placeId") val placeId: String,
    )
}
