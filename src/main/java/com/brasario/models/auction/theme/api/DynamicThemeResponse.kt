/*
 * Holds a theme payload: a name plus light and dark palettes of identical shape.
 */
package com.brasario.models.auction.theme.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicThemeResponse(
    val name: String,
    val lightColors: DynamicColors,
    val darkColors: DynamicColors,
) {
    /**
     * Holds nine shade strings keyed dynamic_100 through dynamic_900 in JSON and exposed as
     * dynamic100 through dynamic900. All nine are non-null constructor parameters.
     */
    @JsonClass(generateAdapter = true)
    data class DynamicColors(
        @Json(name = "dynamic_100") val dynamic100: String,
        @Json(name = "dynamic_200") val dynamic200: String,
        @Json(name = "dynamic_300") val dynamic300: String,
        @Json(name = "dynamic_400") val dynamic400: String,
        @Json(name = "dynamic_500") val dynamic500: String,
        @Json(name = "dynamic_600") val dynamic600: String,
        @Json(name = "dynamic_700") val dynamic700: String,
        @Json(name = "dynamic_800") val dynamic800: String,
        @Json(name = "dynamic_900") val dynamic900: String,
    )
}
