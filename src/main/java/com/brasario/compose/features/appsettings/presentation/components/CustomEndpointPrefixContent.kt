package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

private class CustomEndpointPrefixContent(
    private val modifier: Modifier,
    private val prefix: String,
    private val onPrefixChange: (String) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming i is ignored. The stored changed gets bit 1 set. The captured arguments already
     * hold any defaults, so defaults is not needed for the rerun.
     */
    override fun invoke(composer: Composer, i: Int) {
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            EndpointPrefixField(
                modifier, prefix, onPrefixChange)
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, changed or 1)
    }

    private companion object {
        const val KEY = 1_136_740_911
    }
}
