/*
 * A progress spinner in the theme's primary colour, centred in a Box.
 */
package com.brasario.compose.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun HammerLoading(modifier: Modifier = Modifier) {
    // Centring only shows when the modifier makes the Box larger than the spinner.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}
