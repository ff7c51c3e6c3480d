/*
 * Exposes HammerColors through a static composition local with a fresh default.
 */
package com.brasario.compose.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf
import hammertheme.HammerColors

/**
 * Used whenever LocalColors is read without an enclosing provider.
 */
val LocalColorsFactory = { HammerColors() }

val LocalColors = staticCompositionLocalOf(LocalColorsFactory)
