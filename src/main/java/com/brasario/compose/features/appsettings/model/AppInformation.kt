package com.brasario.compose.features.appsettings.model

import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

/**
 * The app information rows of the app settings screen. A null endpoint is the production URL.
 */
data class AppInformation(
    val name: String,
    val version: String,
    val endpoint: String?,
    val channel: String?,
    val environment: TealiumEnvironment,
    val advertisingId: String,
    val androidId: String,
)
