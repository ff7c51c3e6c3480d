/*
 * Draws a full-width HammerNextButton wired to the stored click handler, or skips its group when
 * the changed flags and the composer allow it.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brasario.compose.ui.components.HammerNextButton

internal class AppSettingsContentLambda1(
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * With changed = 2, the masked value is 2, so the group is skipped when composer.skipping is
     * true; with changed = 0 the button is always drawn.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 0xb != 2 || !composer.skipping) {
            HammerNextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
                composer = composer,
                changed = 0x6
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
