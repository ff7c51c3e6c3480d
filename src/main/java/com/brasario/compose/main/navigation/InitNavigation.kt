/*
 * Serializable singleton route that serves as the nav host's empty start destination before the
 * redirect.
 */
package com.brasario.compose.main.navigation

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
object InitNavigation : HammerNavigation
