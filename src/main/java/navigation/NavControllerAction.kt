/*
 * Navigation destination given by a destination id, with an optional argument Bundle and
 * NavOptions, both null by default.
 */
package navigation

import android.os.Bundle

data class NavControllerAction(
    val navigationId: Int,
    val args: android.os.Bundle? = null,
    val options: androidx.navigation.NavOptions? = null,
) : NavDestination() {
    override fun toString() = "NavController(id=$navigationId, args=$args, options=$options)"
}
