/*
 * Registers the app settings feature as a nested navigation graph that opens on the settings
 * screen and also holds the custom endpoint and recent endpoints screens. All three screens share
 * the one back callback given by the caller, while the settings screen reaches the other two by
 * handing their destination objects to the navigation callback.
 */
package com.brasario.compose.features.appsettings.navigation

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.brasario.compose.features.appsettings.presentation.CustomEndPointRoute
import com.brasario.compose.features.appsettings.presentation.RecentEndpointsRoute
import com.brasario.compose.features.appsettings.presentation.appsettings.AppSettingsRoute
import com.brasario.compose.navigation.screens.AppSettingsGraph
import com.brasario.compose.navigation.screens.AppSettingsNavigation
import com.brasario.compose.navigation.screens.CustomEndpointNavigation
import com.brasario.compose.navigation.screens.RecentEndpointsNavigation

fun NavGraphBuilder.appSettingsGraph(
    onClickBack: () -> Unit,
    onNavigateToDestination: (Any) -> Unit,
) {
    navigation<AppSettingsGraph>(startDestination = AppSettingsNavigation) {
        composable<AppSettingsNavigation> { backStackEntry ->
            val context = LocalContext.current
            // Relaunches the launcher activity in a fresh task and ends the current process.
            val restartApp: () -> Unit = {
                val intent =
                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                intent?.component?.let {
                    // When the package has no launch intent, or that intent has no component,
                    // nothing runs and the app keeps going.
                    val mainIntent = Intent.makeRestartActivityTask(it)
                    mainIntent?.let { newIntent ->
                        context.startActivity(newIntent)
                        // Exit runs only after startActivity returns, so the new task is requested
                        // before this process ends.
                        Runtime.getRuntime().exit(0)
                    }
                }
            }
            // Arguments are positional: back, custom endpoint, recent endpoints, then restart.
            AppSettingsRoute(
                onClickBack,
                { onNavigateToDestination(CustomEndpointNavigation) },
                { onNavigateToDestination(RecentEndpointsNavigation) },
                restartApp,
            )
        }
        composable<CustomEndpointNavigation> { backStackEntry ->
            CustomEndPointRoute(
                onClickBack = onClickBack,
            )
        }
        composable<RecentEndpointsNavigation> { backStackEntry ->
            RecentEndpointsRoute(
                onClickBack = onClickBack,
            )
        }
    }
}
