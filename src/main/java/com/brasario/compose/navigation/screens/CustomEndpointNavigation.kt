/*
 * Argument-free custom endpoint destination, serializable with kotlinx.serialization as a single
 * object.
 */
package com.brasario.compose.navigation.screens

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
data object CustomEndpointNavigation : HammerNavigation
