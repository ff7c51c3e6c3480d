package appstate

import androidx.navigation.NavController

/**
 * Back handling of the compose screens: back goes through the compose back stack first, and
 * leaves the hosting fragment once the first compose screen is shown.
 */
class NavigationActions(
    private val rootNavController: NavController,
    private val fragmentNavController: NavController,
) {
    fun onBackClick() {
        if (rootNavController.previousBackStackEntry != null) {
            rootNavController.popBackStack()
        } else {
            fragmentNavController.popBackStack()
        }
    }
}
