/*
 * Builds the root Compose UI by creating a controller for the Compose graph and pairing it with
 * the fragment controller in NavigationActions. It then renders HammerNavHost inside AppTheme,
 * passing the same deeplink callback for both destination and image navigation and routing back
 * clicks to the actions object.
 */
package com.brasario.compose.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import appstate.NavigationActions
import com.brasario.compose.designsystem.theme.AppTheme
import com.brasario.compose.main.navigation.HammerNavHost
import com.brasario.compose.navigation.HammerNavigation
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Composable
fun HammerApp(
    navigation: HammerNavigation,
    fragmentNavController: NavController,
    content: (Deeplink) -> Unit,
    navigationActions: NavigationActions?
) {
    val rootNavController = rememberNavController()
    // Keyed on the root controller, so the actions object is rebuilt only when that controller
    // changes, not on every recomposition.
    val navActionsManager = remember(rootNavController) {
        NavigationActions(rootNavController, fragmentNavController)
    }
    AppTheme(false) {
        HammerNavHost(
            navController = rootNavController,
            onNavigateToDestination = content,
            onNavigateToImages = content,
            onClickBack = remember(navActionsManager) { navActionsManager::onBackClick },
            navigation = navigation,
        )
    }
}
