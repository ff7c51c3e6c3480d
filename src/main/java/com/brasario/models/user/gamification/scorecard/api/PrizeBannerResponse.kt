package com.brasario.models.user.gamification.scorecard.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonClass

/**
 * One prize banner of gamification/prizes: its title and CDN image.
 */
@JsonClass(generateAdapter = true)
data class PrizeBannerResponse(
    val title: String,
    val image: Images,
)
