package com.brasario.compose.ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlin.jvm.internal.Lambda

/**
 * Adapts the back callback to a zero-argument function that always returns Unit, whatever the
 * callback itself returns.
 */
internal class HammerLogoToolbarBackClick(val onBackClick: () -> Unit): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onBackClick.invoke()
    }
}

/**
 * Content lambda that takes the composer and the changed flags. A null onBackClick emits nothing,
 * so the toolbar then has no back button.
 */
internal class HammerLogoToolbarContent(val onBackClick: (() -> Unit)?): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips only when the changed flags allow it and the composer can skip
        if (((i and 11) != 2) || !composer.skipping) {
            // The Compose compiler supplies the composer to the calls inside the lambda.
            composableLambdaInstance(1187620932, true, content).invoke(composer, i)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private val content: @Composable () -> Unit = {
        val backAction: (() -> Unit)? = this@HammerLogoToolbarContent.onBackClick
        if (backAction != null) {
            // The "button_back" tag goes on the button's modifier whenever a button is
            // emitted.
            val modifier: Modifier = Modifier.testTag("button_back")
            // Reuses the remembered click handler unless the callback changed
            val onClick: () -> Unit = remember(backAction) { HammerLogoToolbarBackClick(backAction) }
            IconButton(onClick = onClick, modifier = modifier, content = ToolbarSingletons.logoBackButtonContent)
        }
    }
}
