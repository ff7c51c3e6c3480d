/*
 * Lays out a centered button label with a trailing icon pinned to the end edge, both stacked in
 * one full-width box.
 */
package com.brasario.compose.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import theme.HammerTheme

@Composable
internal fun RowScope.ButtonKtHammerNextButton1(label: String) {
    // Filling the row lets the icon's CenterEnd alignment reach the far edge.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Full width plus centered alignment keeps the label centered over the whole box, so the
        // icon does not shift it.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = HammerTheme.typography.buttonPrimary,
        )
        // Trailing arrow drawn over the end of the centered label
        Icon(
            painter = painterResource(2131231079),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd),
        )
    }
}
