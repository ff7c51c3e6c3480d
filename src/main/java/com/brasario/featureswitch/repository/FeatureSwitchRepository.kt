/*
 * Fetches feature settings through the lazily provided API client and maps them into a
 * BooleanResult of four flags. Network errors and a response without data reach the caller as
 * exceptions.
 */
package com.brasario.featureswitch.repository

import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.user.featureswitch.api.FeatureSettingsResponse
import model.BooleanResult

class FeatureSwitchRepository(private val apiProvider: Lazy<*>) {

    suspend fun getFeatureSettings(): BooleanResult {
        // The cast throws ClassCastException if the lazy value is not a FeatureSwitchApiService.
        val client = apiProvider.value as FeatureSwitchApiService
        val response: HammerObjectResponse<FeatureSettingsResponse> = client.getFeatureSettings()
        val featureSettings: FeatureSettingsResponse = response.data ?: error("FeatureSettings was null")
        return BooleanResult(
            enableFreshDeskChat = featureSettings.enableFreshDeskChat,
            enableShowAuctionsInYourArea = featureSettings.enableShowAuctionsInYourArea,
            enableGamification = featureSettings.enableGamification,
            enableProductReviews = featureSettings.productReviewsShow
        )
    }

}
