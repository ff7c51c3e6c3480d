/*
 * Retrofit endpoint that fetches feature settings from system/features, wrapped in a
 * HammerObjectResponse.
 */
package com.brasario.featureswitch.repository

import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.user.featureswitch.api.FeatureSettingsResponse
import retrofit2.http.GET

interface FeatureSwitchApiService {

    @GET("system/features")
    suspend fun getFeatureSettings(): HammerObjectResponse<FeatureSettingsResponse>
}
