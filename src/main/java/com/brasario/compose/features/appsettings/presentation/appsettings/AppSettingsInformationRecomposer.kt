package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment
import state.AppInformation

/**
 * Replays AppSettingsInformation with the captured arguments. The stored flags are passed with the
 * lowest bit set, and the incoming value is ignored.
 */
internal class AppSettingsInformationRecomposer(
    private val information: AppInformation,
    private val onClick: (TealiumEnvironment) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        AppSettingsInformation(
            information,
            onClick,
            modifier,
            composer,
            this.changed or 1,
        )
    }
}
