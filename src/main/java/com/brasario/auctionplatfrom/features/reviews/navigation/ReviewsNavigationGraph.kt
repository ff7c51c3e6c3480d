package com.brasario.auctionplatfrom.features.reviews.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brasario.auctionplatfrom.features.reviews.presentation.ui.ReviewsRoute
import com.brasario.compose.navigation.screens.ReviewNavigation
import com.brasario.models.common.Video

/**
 * A tap on a review's photo or video gives its position among the review's images and videos.
 */
fun NavGraphBuilder.addReviewsScreen(
    onReviewImageClick: (index: Int, images: List<String>, videos: List<Video>) -> Unit,
    onBack: () -> Unit,
) {
    // Registers the reviews screen for the ReviewNavigation route.
    composable<ReviewNavigation> {
        ReviewsRoute(onReviewImageClick, onBack)
    }
}
