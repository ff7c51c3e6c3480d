/*
 * Forwards the modifier, message and action to HammerError unchanged and in the same order.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ErrorKtHammerError2(
    modifier: Modifier,
    message: String,
    action: () -> Unit,
) {
    HammerError(modifier, message, action)
}
