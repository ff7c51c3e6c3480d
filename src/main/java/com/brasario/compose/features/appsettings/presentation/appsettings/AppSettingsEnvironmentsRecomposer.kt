package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.brasario.compose.features.appsettings.presentation.appsettings.AppSettingsEnvironments
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment

/**
 * Re-invokes AppSettingsEnvironments with the captured arguments. The incoming changed value is
 * ignored, and the stored flags are passed to the wrapping lambda with the lowest bit set.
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
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            AppSettingsEnvironments(
                environment,
                onSelect,
                modifier,
            )
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, this.changed or 1)
    }

    private companion object {
        const val KEY = -1_004_231_531
    }
}
