package com.brasario.compose.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icons.ToolbarIcons

@Composable
internal fun ComposableSingletonsToolbarKtLambda3() {
    // Same icon, description and tint as ComposableSingletonsToolbarKtLambda1; keep the two in
    // step.
    Icon(
        imageVector = ToolbarIcons.navigationIcon(),
        contentDescription = stringResource(2132082780),
        tint = MaterialTheme.colorScheme.primary,
    )
}
