/*
 * Passes the click handler and modifier straight through to HammerOutlinedButton, adding nothing.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ButtonKtHammerOutlinedButton2(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    HammerOutlinedButton(onClick, modifier)
}
