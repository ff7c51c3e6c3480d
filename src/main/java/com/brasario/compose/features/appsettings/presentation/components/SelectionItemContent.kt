package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

private class SelectionItemContent(
    private val text: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored. The rerun uses the captured arguments with bit 1 set on
        // changed.
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            LabelOption(
                text, selected, onClick, modifier)
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, changed or 1)
    }

    private companion object {
        const val KEY = -1_371_552_802
    }
}
