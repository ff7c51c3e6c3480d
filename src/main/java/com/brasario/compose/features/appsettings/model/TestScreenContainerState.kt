/*
 * Immutable snapshot of what the test screen container shows: test and notification settings, plus
 * device and build identifiers held as strings.
 */
package com.brasario.compose.features.appsettings.model

import com.brasario.models.user.testscreen.model.TestScreenSettings
import nl.brasario.auctionplatform.settings.model.NotificationSettings

data class TestScreenContainerState(
    val testScreenSettings: TestScreenSettings,
    val notificationSettings: NotificationSettings,
    val advertisingId: String,
    val androidId: String,
    val appVersion: String,
    val flavorName: String,
)
