package com.brasario.compose.ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlin.jvm.internal.Lambda

internal class HammerToolbarBackClick(val onBackClick: () -> Unit): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onBackClick.invoke()
    }
}

/**
 * Same as the logo toolbar content, but it shows backButtonContent. When onBackClick is null,
 * nothing is emitted and no back button appears.
 */
internal class HammerToolbarBack(val onBackClick: (() -> Unit)?): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips only when the changed flags allow it and the composer can skip
        if (((i and 11) != 2) || !composer.skipping) {
            // The Compose compiler supplies the composer to the calls inside the lambda.
            composableLambdaInstance(439649413, true, content).invoke(composer, i)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private val content: @Composable () -> Unit = {
        val backAction: (() -> Unit)? = this@HammerToolbarBack.onBackClick
        // The tagged button exists only while a callback is supplied.
        if (backAction != null) {
            val modifier: Modifier = Modifier.testTag("button_back")
            // Reuses the remembered click handler unless the callback changed
            val onClick: () -> Unit = remember(backAction) { HammerToolbarBackClick(backAction) }
            IconButton(onClick = onClick, modifier = modifier, content = ToolbarSingletons.backButtonContent)
        }
    }
}
