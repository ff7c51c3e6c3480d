/*
 * Renders a label as text within a row, picking its style from the isAlternate flag.
 */
package com.brasario.compose.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.HammerTheme

@Composable
internal fun RowScope.ButtonKtHammerButton1(label: String, isAlternate: Boolean) {
    Text(
        text = label,
        style = when {
            // When the flag is true, the primary button style is used as is, with no alpha change
            // to its color.
            isAlternate -> HammerTheme.typography.buttonPrimary
            // Dimmed label when the flag is off
            else -> HammerTheme.typography.textStyles.button.copy(
                color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.75f)
            )
        }
    )
}
