package com.brasario.compose.designsystem.theme

import hammertheme.AppShapes
import hammertype.AppTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class AppThemeContent(
    private val isDark: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        val darkScheme = darkColorScheme(
            primary = Color(0xFFDB4045),
            onPrimary = Color(0xFFF3F3F3),
            background = Color(0xFF121212),
            onBackground = Color(0xFFF3F3F3),
            error = Color(0xFFFF575A),
        )

        val lightScheme = lightColorScheme(
            primary = Color(0xFFDF4247),
            onPrimary = Color(0xFFFFFFFF),
            background = Color(0xFFFFFFFF),
            onBackground = Color(0xFF000000),
            error = Color(0xFFD8292F),
        )

        MaterialTheme(
            colorScheme = if (isDark) darkScheme else lightScheme,
            typography = AppTypography,
            shapes = AppShapes,
            content = content
        )
    }
}
