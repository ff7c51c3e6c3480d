package com.brasario.compose.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import appstate.NavigationActions
import com.brasario.compose.designsystem.theme.AppTheme
import com.brasario.compose.main.navigation.HammerNavHost
import com.brasario.compose.navigation.HammerNavigation

@Composable
fun HammerApp(
    navigation: HammerNavigation,
    fragmentNavController: NavController,
    content: (Any?) -> Unit,
    navigationActions: NavigationActions
) {
    val rootNavController = rememberNavController()
    // Rebuilt only when rootNavController changes. A new fragmentNavController on its own does not
    // replace it.
    val navActionsManager = remember(rootNavController) {
        NavigationActions(rootNavController, fragmentNavController)
    }
    AppTheme(false) {
        // remember keeps the same callback references across recompositions and replaces them only
        // when navActionsManager changes.
        HammerNavHost(
            navController = rootNavController,
            onNavigate = remember(navActionsManager) { navActionsManager::navigate },
            onContent = content,
            onBackClick = remember(navActionsManager) { navActionsManager::onBackClick },
            hammerNavigation = navigation,
        )
    }
}
