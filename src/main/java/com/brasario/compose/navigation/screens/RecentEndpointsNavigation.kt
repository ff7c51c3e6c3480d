/*
 * Argument-free recent endpoints destination, serializable through kotlinx.serialization as a
 * single object.
 */
package com.brasario.compose.navigation.screens

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
data object RecentEndpointsNavigation : HammerNavigation
