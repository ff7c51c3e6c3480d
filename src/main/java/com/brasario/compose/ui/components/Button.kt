package com.brasario.compose.ui.components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.HammerTheme

/** Filled button; the label is dimmed while [enabled] is off (ButtonKtHammerButton1). */
@Composable
fun HammerButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        ButtonKtHammerButton1(text, enabled)
    }
}

/** Filled button with a trailing arrow over the centred label. */
@Composable
fun HammerNextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
) {
    Button(onClick = onClick, modifier = modifier) {
        ButtonKtHammerNextButton1(text)
    }
}

/** Outlined button with the fixed restart label. */
@Composable
fun HammerOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        ButtonKtHammerOutlinedButton1()
    }
}

/** Outlined button with the fixed "Go Back" label and a trailing arrow. */
@Composable
fun HammerOutlinedNextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        ButtonKtHammerOutlinedNextButton1()
    }
}

@Composable
fun HammerSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = HammerTheme.typography.buttonSecondary)
    }
}

@Composable
fun HammerTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = HammerTheme.typography.buttonSecondary)
    }
}
