package com.brasario.compose.features.appsettings.model

import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

/**
 * What the app settings screen shows: the app information, whether recent endpoints exist and
 * whether the environment changed since the screen opened (the app must then be restarted).
 */
data class AppSettingsState(
    val overviewData: AppInformation,
    val hasRecentEndpoints: Boolean,
    val environmentChanged: Boolean,
) {
    val tealiumEnvironment: TealiumEnvironment get() = overviewData.environment

    /** Recent endpoints are offered only when there are some. */
    val isSettingsEnabled: Boolean get() = hasRecentEndpoints

    /** A changed environment needs a restart, which the screen asks for. */
    val isSyncEnabled: Boolean get() = environmentChanged
}
