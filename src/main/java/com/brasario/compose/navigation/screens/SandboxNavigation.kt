/*
 * Destination carrying a currentTime string, which kotlinx.serialization encodes with the object.
 */
package com.brasario.compose.navigation.screens

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
data class SandboxNavigation(
    val currentTime: String
) : HammerNavigation
