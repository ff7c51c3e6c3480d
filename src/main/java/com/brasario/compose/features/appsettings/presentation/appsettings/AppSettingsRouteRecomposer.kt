package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel

/**
 * Replays AppSettingsRoute with all captured callbacks and the view model. It passes the stored
 * flags with the lowest bit set and ignores the incoming changed value.
 */
internal class AppSettingsRouteRecomposer(
    private val onBackClick: () -> Unit,
    private val onInformationClick: () -> Unit,
    private val onEnvironmentClick: () -> Unit,
    private val onOtherClick: () -> Unit,
    private val viewModel: AppSettingsViewModel,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        AppSettingsRoute(
            onBackClick = onBackClick,
            onInformationClick = onInformationClick,
            onEnvironmentClick = onEnvironmentClick,
            onOtherClick = onOtherClick,
            viewModel = viewModel,
            composer = composer,
            changed = this.changed or 1,
        )
    }
}
