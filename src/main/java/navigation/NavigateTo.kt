package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Follows the action or goes to the destination [id] of [navController]'s graph. */
fun navigateTo(@IdRes id: Int, navController: NavController) {
    navController.navigate(id)
}
