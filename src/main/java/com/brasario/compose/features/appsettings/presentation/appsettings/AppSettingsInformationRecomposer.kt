package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment
import com.brasario.compose.features.appsettings.model.AppInformation

/**
 * Replays AppSettingsInformation with the captured arguments. The stored flags are passed to the
 * wrapping lambda with the lowest bit set, and the incoming value is ignored.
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
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            AppSettingsInformation(
                information,
                onClick,
                modifier,
            )
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, this.changed or 1)
    }

    private companion object {
        const val KEY = -6_371_402
    }
}
