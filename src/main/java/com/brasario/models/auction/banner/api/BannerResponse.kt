/*
 * Holds one banner decoded from JSON by Moshi: bannerId, title and bannerUrl are required, and the
 * JSON key "imageUrl" fills images.
 */
package com.brasario.models.auction.banner.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerResponse(
    val bannerId: String,
    val title: String,
    val text: String?,
    val bannerUrl: String,
    @Json(name = "imageUrl") val images: Map<String, Images.Image>?
)
