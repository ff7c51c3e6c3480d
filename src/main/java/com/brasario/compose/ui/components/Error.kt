/*
 * Two error views built on one shared body that takes the message and the retry callback; they
 * differ only in the Column wrapped around it, so a change to that body shows in both.
 */
package com.brasario.compose.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.HammerTheme

/** Error icon, title, [message] and a retry button calling [onClickRetry]. */
@Composable
fun HammerError(
    modifier: Modifier = Modifier,
    message: String = "",
    onClickRetry: () -> Unit,
) {
    Column(modifier = modifier) {
        ErrorKtHammerErrorFilled1(message, onClickRetry)
    }
}

/** [HammerError] on a card background. */
@Composable
fun HammerErrorFilled(
    modifier: Modifier = Modifier,
    message: String = "",
    onClick: () -> Unit,
) {
    // The background comes after the caller's modifier, so any padding the caller set lies outside
    // the card colour and medium shape.
    Column(modifier = modifier.background(HammerTheme.colors.cardBackground, MaterialTheme.shapes.medium)) {
        ErrorKtHammerErrorFilled1(message, onClick)
    }
}
