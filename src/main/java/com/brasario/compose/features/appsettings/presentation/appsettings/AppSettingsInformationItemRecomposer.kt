/*
 * Reruns AppSettingsInformationItem with the title, value and modifier captured at construction,
 * as a (Composer, Int) callback.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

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
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            AppSettingsInformationItem(
                title,
                value,
                modifier,
            )
        }
        // Uses the stored changed value with bit 0 forced on, not the incoming one; for example, a
        // stored 6 becomes 7.
        composableLambdaInstance(KEY, true, content).invoke(composer, this.changed or 1)
    }

    private companion object {
        const val KEY = 1_487_262_061
    }
}
