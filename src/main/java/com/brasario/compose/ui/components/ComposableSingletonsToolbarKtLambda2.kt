/*
 * Draws an icon from a drawable resource, tinted with the theme's primary icon color and given no
 * content description, so accessibility services treat it as decorative.
 */
package com.brasario.compose.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.HammerTheme

@Composable
internal fun ComposableSingletonsToolbarKtLambda2() {
    Icon(
        painter = painterResource(2131231222),
        contentDescription = null,
        modifier = Modifier,
        tint = HammerTheme.colors.iconPrimary,
    )
}
