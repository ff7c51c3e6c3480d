/*
 * Builds the Compose navigation host. It starts on an empty placeholder destination, then jumps to
 * the screen given by the navigation argument. The sandbox, app settings and reviews graphs are
 * registered on it. Back actions go to onClickBack, and app settings navigation stays inside this
 * controller. Review image clicks leave the host through onNavigateToImages as an
 * ImageCarouselDeeplink.
 */
package com.brasario.compose.main.navigation

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.brasario.auctionplatfrom.features.reviews.navigation.addReviewsScreen
import com.brasario.compose.features.appsettings.navigation.appSettingsGraph
import com.brasario.compose.features.sandbox.navigation.sandboxGraph
import com.brasario.compose.navigation.HammerNavigation
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.core.deeplinks.ImageCarouselDeeplink
import nl.brasario.auctionplatform.uibinding.ImageResource

@Composable
fun HammerNavHost(
    navController: NavHostController,
    onNavigateToDestination: (Deeplink) -> Unit,
    onNavigateToImages: (ImageCarouselDeeplink) -> Unit,
    onClickBack: () -> Unit,
    navigation: HammerNavigation,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = InitNavigation,
        modifier = modifier,
    ) {
        sandboxGraph(onClickBack = onClickBack)
        appSettingsGraph(onClickBack, onNavigateToDestination = { navController.navigate(it) })
        addReviewsScreen(
            onReviewImageClick = { initialImagePosition, images, videos ->
                onNavigateToImages(
                    ImageCarouselDeeplink(
                        queryParameters = null,
                        selectedPosition = initialImagePosition,
                        images = ArrayList<Parcelable>(buildList {
                            // Image URLs are wrapped first and video URLs after them, so with 3
                            // images and 2 videos the list holds images at 0 to 2 and videos at 3
                            // and 4.
                            addAll(images.map { ImageResource.Url(it) })
                            addAll(videos.map { ImageResource.Video(it) })
                        })
                    ))
            },
            onBack = onClickBack
        )
        // The start destination immediately replaces itself with the requested screen.
        composable<InitNavigation> {
            // Keyed on Unit, so the redirect runs once when this destination enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                navController.navigate(navigation) {
                    // Popping InitNavigation inclusively leaves the requested screen at the bottom
                    // of the back stack, so going back does not return to the empty start.
                    popUpTo(InitNavigation) {
                        inclusive = true
                    }
                }
            }
        }
    }
}
