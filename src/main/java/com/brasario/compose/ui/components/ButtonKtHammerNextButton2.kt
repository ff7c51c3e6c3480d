/*
 * Delegates to HammerNextButton, reordering the arguments so the label is passed last.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ButtonKtHammerNextButton2(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    HammerNextButton(onClick, modifier, label)
}
