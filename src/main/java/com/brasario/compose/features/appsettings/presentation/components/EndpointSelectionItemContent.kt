/*
 * Wraps RecentEndpointItem as a (Composer, Int) function object that holds its four arguments and
 * the changed flags, so composition can run the item again with the same values.
 */
package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

private class EndpointSelectionItemContent(
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            RecentEndpointItem(
                text, selected, onClick, modifier)
        }
        // The incoming i is ignored, and bit 1 is forced on in changed. The fixed KEY is passed
        // with the content to composableLambdaInstance.
        composableLambdaInstance(KEY, true, content).invoke(composer, changed or 1)
    }

    private companion object {
        const val KEY = 2_018_469_233
    }
}
