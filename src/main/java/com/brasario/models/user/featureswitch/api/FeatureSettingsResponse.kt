/*
 * Feature switches from the server, each a required boolean that turns one part of the app on or
 * off.
 */
package com.brasario.models.user.featureswitch.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureSettingsResponse(
    val enableFreshDeskChat: Boolean,
    val enableGamification: Boolean,
    val enableShowAuctionsInYourArea: Boolean,
    val productReviewsShow: Boolean
)
