/*
 * Argument-free app settings destination, serializable through kotlinx.serialization as a
 * singleton.
 */
package com.brasario.compose.navigation.screens

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
data object AppSettingsNavigation : HammerNavigation
