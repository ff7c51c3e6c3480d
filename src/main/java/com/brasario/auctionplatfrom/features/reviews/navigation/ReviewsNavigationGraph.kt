package com.brasario.auctionplatfrom.features.reviews.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brasario.auctionplatfrom.features.reviews.presentation.ui.ReviewScreen
import com.brasario.compose.navigation.screens.ReviewNavigation

/**
 * content may be null; it is passed through unchanged.
 */
fun NavGraphBuilder.addReviewsScreen(
    content: (@Composable (Modifier) -> Unit)?,
    onBackClick: () -> Unit,
) {
    // Registers ReviewScreen for the ReviewNavigation route; the third argument is always null
    // here.
    composable<ReviewNavigation> {
        ReviewScreen(content, onBackClick, null)
    }
}
