/*
 * Destination carrying an erpProductId and a list of category ids, both encoded by
 * kotlinx.serialization.
 */
package com.brasario.compose.navigation.screens

import com.brasario.compose.navigation.HammerNavigation
import kotlinx.serialization.Serializable

@Serializable
data class ReviewNavigation(
    val erpProductId: String,
    val categoryIds: List<String>
) : HammerNavigation
