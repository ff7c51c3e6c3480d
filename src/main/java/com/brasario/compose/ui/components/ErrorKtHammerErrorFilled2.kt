/*
 * Forwards the modifier, message and click handler to HammerErrorFilled unchanged and in the same
 * order.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ErrorKtHammerErrorFilled2(
    modifier: Modifier,
    message: String,
    onClick: () -> Unit,
) {
    HammerErrorFilled(modifier, message, onClick)
}
