package com.brasario.compose.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icons.ToolbarIcons

@Composable
internal fun ComposableSingletonsToolbarKtLambda1() {
    // Tinted from the Material color scheme, unlike the HammerTheme tint used in
    // ComposableSingletonsToolbarKtLambda2.
    Icon(
        imageVector = ToolbarIcons.navigationIcon(),
        contentDescription = stringResource(2132082780),
        tint = MaterialTheme.colorScheme.primary,
    )
}
