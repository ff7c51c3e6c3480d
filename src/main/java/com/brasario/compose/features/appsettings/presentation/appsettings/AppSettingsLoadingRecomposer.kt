package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * Replays AppSettingsLoading through a wrapping lambda that gets the stored flags with the lowest
 * bit forced on.
 */
internal class AppSettingsLoadingRecomposer(
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            AppSettingsLoading(
                modifier,
            )
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, this.changed or 1)
    }

    private companion object {
        const val KEY = -393_705_214
    }
}
