package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import theme.Theme

val LAMBDA_1: @Composable () -> Unit =
    {
        val fillElement: Modifier = Modifier.fillMaxWidth()
        val typography = Theme.typography(Theme.typographyKey, currentComposer)
        // Only the body style and the secondaryText color are set here; every other argument
        // is left at its default.
        val spanStyle: TextStyle = typography.body.style.copy(
            color = Theme.colors(currentComposer).secondaryText,
        )
        Text(
            "Container Prefix",
            fillElement,
            textAlign = TextAlign.End,
            style = spanStyle,
        )
    }
