/*
 * Draws the same tinted, auto-mirrored back arrow as ComposableSingletonsToolbarKtLambda1, with
 * the same string resource as its description.
 */
package com.brasario.compose.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
internal fun ComposableSingletonsToolbarKtLambda3() {
    // Auto-mirroring flips the arrow in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(2132082780),
        tint = MaterialTheme.colorScheme.primary,
    )
}
