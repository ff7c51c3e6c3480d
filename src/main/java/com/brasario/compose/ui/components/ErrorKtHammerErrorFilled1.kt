/*
 * Builds a centered error panel in a column: an error-tinted icon, a title from a string resource,
 * the caller's message, then a button that calls onClick, with medium spacers after the icon and
 * before the button.
 */
package com.brasario.compose.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.HammerTheme

@Composable
internal fun ColumnScope.ErrorKtHammerErrorFilled1(message: String, onClick: () -> Unit) {
    // Filling the width lets CenterHorizontally center the children across the whole parent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(HammerTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 45 dp icon shares the error color with the title.
        Icon(
            painter = painterResource(2131231228),
            contentDescription = null,
            modifier = Modifier.size(45.dp),
            tint = HammerTheme.colors.error,
        )
        Spacer(modifier = Modifier.height(HammerTheme.spacing.medium))
        Text(
            text = stringResource(2132082793),
            color = HammerTheme.colors.error,
            style = HammerTheme.textStyles.title,
        )
        // The secondary color sets the message apart from the title.
        Text(
            text = message,
            color = HammerTheme.colors.textSecondary,
            style = HammerTheme.textStyles.body,
        )

        Spacer(modifier = Modifier.height(HammerTheme.spacing.medium))

        // The button label comes from a string resource, and clicking the button invokes onClick
        // directly.
        HammerButton(stringResource(2132082791), onClick)
    }
}
