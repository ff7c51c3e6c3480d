/*
 * Argument-free destination for the app settings graph, serializable with kotlinx.serialization.
 */
package com.brasario.compose.navigation.screens

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
data object AppSettingsGraph : HammerNavigation
