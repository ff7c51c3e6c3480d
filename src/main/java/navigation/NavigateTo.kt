package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Follows the action or goes to the destination [id] of [navController]'s graph, with no arguments set. */
fun navigateTo(@IdRes id: Int, navController: NavController) {
    navController.navigate(id, Bundle())
}
