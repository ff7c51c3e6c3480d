/*
 * Passes the label, click handler, modifier and enabled flag straight through to HammerButton,
 * adding nothing.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ButtonKtHammerButton2(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    HammerButton(label, onClick, modifier, enabled)
}
