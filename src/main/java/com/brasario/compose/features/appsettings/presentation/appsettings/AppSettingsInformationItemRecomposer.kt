package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Replays AppSettingsInformationItem with the captured title, value and modifier. The incoming
 * changed value is ignored.
 */
internal class AppSettingsInformationItemRecomposer(
    private val title: String,
    private val value: String,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        AppSettingsInformationItem(
            title,
            value,
            modifier,
            composer,
            this.changed or 1,
        )
    }
}
