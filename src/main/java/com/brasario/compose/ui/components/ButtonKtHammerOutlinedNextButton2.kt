/*
 * Passes the click handler and modifier straight through to HammerOutlinedNextButton, adding
 * nothing.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ButtonKtHammerOutlinedNextButton2(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    HammerOutlinedNextButton(onClick, modifier)
}
