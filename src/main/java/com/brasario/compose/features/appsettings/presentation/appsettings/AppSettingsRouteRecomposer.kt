package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel

/**
 * Replays AppSettingsRoute with all captured callbacks and the view model. It passes the stored
 * flags with the lowest bit set to the wrapping lambda and ignores the incoming changed value.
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
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            AppSettingsRoute(
                navigateBack = onBackClick,
                navigateToCustomEp = onInformationClick,
                navigateToRecentEp = onEnvironmentClick,
                onOtherClick = onOtherClick,
                viewModel = viewModel,
            )
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, this.changed or 1)
    }

    private companion object {
        const val KEY = 702_145_379
    }
}
