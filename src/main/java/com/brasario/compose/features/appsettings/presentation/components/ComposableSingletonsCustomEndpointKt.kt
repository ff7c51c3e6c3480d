package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import theme.HammerTheme

val LAMBDA_1: @Composable () -> Unit =
    {
        val fillElement: Modifier = Modifier.fillMaxWidth()
        val typography = HammerTheme.typography
        // Only the body style and the textSecondary color are set here; every other argument
        // is left at its default.
        val spanStyle: TextStyle = typography.body.regular.copy(
            color = HammerTheme.colors.textSecondary,
        )
        Text(
            "Container Prefix",
            fillElement,
            textAlign = TextAlign.End,
            style = spanStyle,
        )
    }
