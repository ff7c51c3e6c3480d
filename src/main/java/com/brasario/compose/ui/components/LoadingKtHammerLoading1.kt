/*
 * Passes the modifier straight through to HammerLoading, adding nothing.
 */
package com.brasario.compose.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LoadingKtHammerLoading1(modifier: Modifier) {
    HammerLoading(modifier)
}
