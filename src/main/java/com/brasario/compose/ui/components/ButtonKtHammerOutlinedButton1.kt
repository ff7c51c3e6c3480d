/*
 * Renders the fixed label "Restart the App" in the secondary button style, as content for a
 * row-scoped button.
 */
package com.brasario.compose.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.HammerTheme

@Composable
internal fun RowScope.ButtonKtHammerOutlinedButton1() {
    Text(text = "Restart the App", style = HammerTheme.typography.buttonSecondary)
}
