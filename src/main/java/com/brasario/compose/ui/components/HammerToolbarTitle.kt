package com.brasario.compose.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda
import theme.HammerTheme

/**
 * Title content lambda. It renders the given string with the toolbarTitle type scale.
 */
internal class HammerToolbarTitle(val title: String): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips only when the changed flags allow it and the composer can skip
        if (((i and 11) != 2) || !composer.skipping) {
            // The Compose compiler supplies the composer to the call inside the lambda.
            composableLambdaInstance(-1_283_004_117, true, content).invoke(composer, i)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private val content: @Composable () -> Unit = {
        val it: Modifier = Modifier
        // The style is resolved through the composer on every run that does not skip. Only the
        // title, modifier, alignment, line limit and style are set here.
        Text(
            text = this@HammerToolbarTitle.title,
            modifier = it,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = HammerTheme.textStyles.toolbarTitle,
        )
    }
}
