package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brasario.compose.features.appsettings.presentation.appsettings.AppSettingsEnvironments
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

/**
 * Re-invokes AppSettingsEnvironments with the captured arguments. The incoming changed value is
 * ignored, and the stored flags are passed with the lowest bit set.
 */
internal class AppSettingsEnvironmentsRecomposer(
    private val environment: TealiumEnvironment,
    private val onSelect: (TealiumEnvironment) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        AppSettingsEnvironments(
            environment,
            onSelect,
            modifier,
            composer,
            this.changed or 1,
        )
    }
}
