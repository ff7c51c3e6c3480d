package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Replays AppSettingsLoading with the stored flags and the lowest bit forced on.
 */
internal class AppSettingsLoadingRecomposer(
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        AppSettingsLoading(
            modifier,
            composer,
            this.changed or 1,
        )
    }
}
